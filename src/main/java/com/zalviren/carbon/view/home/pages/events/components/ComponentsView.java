/*
 * View contract for the component list, adding a loading indicator to the base list view.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface ComponentsView extends BaseListFragmentView<Component> {
    void showLoading();
}
