/*
 * Contract for the connections list presenter, adding connection removal by user id and invitation
 * sending to the base list presenter.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface ConnectionsPresenter extends BaseListFragmentPresenter<Connection, ConnectionsView> {

  void removeConnection(long userId);

  void sendInvitation(String email);
}
