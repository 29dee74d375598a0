package com.zalviren.carbon.view.home.pages.events.announcements;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * Fills three fields. The presenter and telemetry use names that differ from the method names.
 */
public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {

    public static void injectUriProvider(AnnouncementListFragment instance, OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectPresenter(AnnouncementListFragment instance, AnnouncementListPresenter presenter) {
        // The presenter is stored in presenterAnnouncementList.
        instance.presenterAnnouncementList = presenter;
    }

    public static void injectTelemetryListener(AnnouncementListFragment instance, CarbonTelemetryListener telemetryListener) {
        // The listener is stored in the field named telemetry.
        instance.telemetry = telemetryListener;
    }

}
