/*
 * Binds the global search toolbar presenter by combining the event, session, connection and
 * attendee interactors with the telemetry listener into one GlobalSearchToolbarPresenterImpl. All
 * five inputs come from the parent graph, and this module adds no other bindings.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GlobalSearchModule {

    /**
     * Each call builds a new presenter and nothing here caches it, so two injections get two
     * instances.
     */
    @Provides
    GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(EventInteractor eventInteractor, SessionInteractor sessionInteractor, ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor, CarbonTelemetryListener telemetry) {
        return new GlobalSearchToolbarPresenterImpl(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor, telemetry);
    }
}
