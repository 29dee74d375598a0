/*
 * Callbacks the fragment implements for its presenter. One delivers the loaded connection, and two
 * deliver shared events, the second for lists shown with the own-profile flag.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface ConnectionDetailView extends BaseToolbarFragmentView {

  void showConnection(Connection connection);

  void showTogetherEvents(ArrayList<Event> events);

  void showTogetherEventsWithMeeting(ArrayList<Event> events);
}
