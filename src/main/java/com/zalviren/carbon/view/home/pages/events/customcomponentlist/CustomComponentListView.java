/*
 * View contract the component-list presenter drives: header with categories and filter flag,
 * not-found state, hiding loading and refresh indicators, and the component id used to filter bus
 * events.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface CustomComponentListView extends BaseListFragmentView<Item> {
    void showComponentNotFound();

    void showComponentHeader(String title, ArrayList<Category> items, boolean showFilter);

    void hideLoading();

    long getComponentId();

    void hideRefreshing();
}
