/*
 * Declares a subcomponent whose inject method fills an AttendeeListFragment's @Inject members from
 * AttendeeListModule and the parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = AttendeeListModule.class)
public interface AttendeeListSubComponent {
    void inject(AttendeeListFragment attendeeListFragment);
}
