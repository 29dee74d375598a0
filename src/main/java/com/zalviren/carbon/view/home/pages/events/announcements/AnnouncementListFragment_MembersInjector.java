/*
 * Fills the announcement list fragment's presenter, URI opener and telemetry listener from three
 * Providers. Besides the constructor, a static create method builds the injector from the same
 * three Providers in the same argument order. injectMembers calls get() on each Provider once per
 * call, presenter first. Each static inject method assigns one field, so callers that already hold
 * values can skip the Providers.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {
    private final Provider<AnnouncementListPresenter> presenterProvider;

    private final Provider<OpenUriProvider> openUriProviderProvider;

    private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

    public AnnouncementListFragment_MembersInjector(Provider<AnnouncementListPresenter> presenterProvider,
            Provider<OpenUriProvider> openUriProviderProvider,
            Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        this.presenterProvider = presenterProvider;
        this.openUriProviderProvider = openUriProviderProvider;
        this.telemetryListenerProvider = telemetryListenerProvider;
    }

    public static MembersInjector<AnnouncementListFragment> create(Provider<AnnouncementListPresenter> presenterProvider,
            Provider<OpenUriProvider> openUriProviderProvider,
            Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        // Returns the interface type, so callers see only injectMembers.
        return new AnnouncementListFragment_MembersInjector(presenterProvider, openUriProviderProvider, telemetryListenerProvider);
    }

    @Override
    public void injectMembers(AnnouncementListFragment instance) {
        // The injection order here is presenter, then URI opener, then telemetry. It differs from
        // the order of the static methods below, which list the URI opener first; only these calls
        // decide the order.
        injectPresenter(instance, presenterProvider.get());
        injectUriProvider(instance, openUriProviderProvider.get());
        injectTelemetryListener(instance, telemetryListenerProvider.get());
    }

    public static void injectUriProvider(AnnouncementListFragment instance, OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectPresenter(AnnouncementListFragment instance, AnnouncementListPresenter presenter) {
        instance.presenterAnnouncementList = presenter;
    }

    public static void injectTelemetryListener(AnnouncementListFragment instance, CarbonTelemetryListener telemetryListener) {
        instance.telemetry = telemetryListener;
    }

}
