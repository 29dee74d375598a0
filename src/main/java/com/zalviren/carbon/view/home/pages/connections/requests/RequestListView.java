package com.zalviren.carbon.view.home.pages.connections.requests;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * Adds nothing to the base list view. setItems receives the incoming requests, and updateItem
 * tells the presenter whether a changed request was in the list.
 */
public interface RequestListView extends BaseListFragmentView<Connection> {
}
