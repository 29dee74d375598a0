/*
 * Handles a bus request to open an event inside the events home. If the stored copy of that event
 * is in the user's stored my-events list, it posts a request to open the event landing in the home
 * activity. Otherwise it asks the view to show the event.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class EventsToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventsToolbarView>
        implements EventsToolbarPresenter {

    /**
     * Called by the Guava event bus; synchronized so that posts arriving on different threads run
     * this lookup one at a time.
     */
    @Subscribe
    protected synchronized void handleOpenEventInsideEventHome(OpenEventInsideEventsHomeEvent openEventInsideEventsHomeEvent) {
        Logger.debug(tag, "handleOpenEventInsideEventHome() called with: openEventInsideEventsHomeEvent = ["
                + openEventInsideEventsHomeEvent + "]");

        // opens the event landing if the event is in the user's my events, otherwise shows the event

        Event event = openEventInsideEventsHomeEvent.getEvent();

        // Try-with-resources closes the Realm on every exit, including the early return after
        // posting.
        try (Realm realm = Realm.getDefaultInstance()) {

            // find the stored events with the clicked event's id
            RealmResults<Event> results = RealmInteractorImpl.findAllById(realm, Event.class, event.getId());

            if (ListUtils.isNotEmpty(results)) {

                // When several stored rows share the id, only the last one is compared against my
                // events.
                final Event lastEvent = results.last();

                if(lastEvent != null) {

                    // get user's my events list
                    RealmMyEvents realmMyEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);

                    if(realmMyEvents != null) {

                        final List<Event> myEvents = realmMyEvents.getEvents();

                        // verify found event is inside user's my events list
                        if (ListUtils.isNotEmpty(myEvents) && myEvents.contains(lastEvent)) {

                            BasePresenterImpl.eventBus.post(new OpenEventLandingInHomeActivityEvent(event.getId()));

                            return;
                        }

                    }

                }

            }

        }

        // Reached whenever any lookup step is empty or null, or the event is not in my events. It
        // shows the event from the bus, not the stored copy, after the Realm has been closed.
        view.showEvent(event);
    }

}
