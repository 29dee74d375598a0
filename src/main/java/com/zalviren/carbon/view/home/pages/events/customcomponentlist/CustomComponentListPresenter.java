/*
 * Presenter contract for one component's item list, adding a load by component id and a second
 * refresh entry point to the base list presenter.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface CustomComponentListPresenter extends BaseListFragmentPresenter<Item, CustomComponentListView> {
    void loadComponent(long componentId);

    void refresh2();
}
