/*
 * Binds the presenters for the event landing screen and the parts embedded in it: banners,
 * components, the landing page itself, the live-stream detail toolbar and the what's-up feed. Each
 * method constructs a new implementation from interactors and managers supplied by the parent
 * graph. The banner and components presenters need only the EventInteractor, while the live-stream
 * toolbar needs no interactor at all. EventLandingSubComponent installs this module, so every
 * fragment it injects can receive any of these presenters.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class EventLandingModule {

    /**
     * The banner and components presenters share the same single dependency but have separate
     * bindings, and each injection gets its own new instance.
     */
    @Provides
    BannerPresenter provideBannerPresenter(EventInteractor eventInteractor) {
        return new BannerPresenterImpl(eventInteractor);
    }

    @Provides
    ComponentsPresenter provideComponentsPresenter(EventInteractor eventInteractor) {
        return new ComponentsPresenterImpl(eventInteractor);
    }

    /**
     * OpenUriProvider comes from the com.drarerex.frame package, not from this app's provider
     * packages, so it must be bound somewhere in the parent graph.
     */
    @Provides
    EventLandingPresenter provideEventLandingPresenter(EventInteractor eventInteractor, CarbonReviewManager reviewManager, OpenUriProvider openUriProvider, CarbonTelemetryListener telemetryListener) {
        return new EventLandingPresenterImpl(eventInteractor, reviewManager, openUriProvider, telemetryListener);
    }

    @Provides
    LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(OpenUriProvider openUriProvider, CarbonTelemetryListener telemetry) {
        return new LiveStreamDetailToolbarPresenterImpl(openUriProvider, telemetry);
    }

    /**
     * Arguments reach the constructor in the order event, connection, attendee.
     */
    @Provides
    WhatsUpPresenter provideWhatsUpPresenter(EventInteractor eventInteractor, ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
        return new WhatsUpPresenterImpl(eventInteractor, connectionInteractor, attendeeInteractor);
    }
}
