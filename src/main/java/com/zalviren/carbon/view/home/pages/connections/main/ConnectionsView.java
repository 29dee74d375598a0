/*
 * Contract the connections screen implements: besides the base list calls, it takes all
 * connections, the user's events and a request to open connection requests.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface ConnectionsView extends BaseListFragmentView<Connection> {

  void setAllConnections(ArrayList<Connection> items);

  void showEvents(ArrayList<Event> items);

  void openConnectionRequests();
}
