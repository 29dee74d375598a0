/*
 * View side of the events toolbar, which the presenter asks to display an event.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface EventsToolbarView extends BaseToolbarFragmentView {

    void showEvent(Event event);

}
