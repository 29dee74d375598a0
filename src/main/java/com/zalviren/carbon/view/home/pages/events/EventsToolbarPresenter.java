/*
 * Toolbar presenter contract for the events page, bound to EventsToolbarView.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventsToolbarPresenter extends BaseToolbarFragmentPresenter<EventsToolbarView> {
}
