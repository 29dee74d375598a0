/*
 * Request list presenter contract, adding accept or create and remove of a connection by user id
 * to the base list presenter.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface RequestListPresenter extends BaseListFragmentPresenter<Connection, RequestListView> {
    void addConnection(long userId);

    void removeConnection(long userId);
}
