/*
 * Fills the session detail fragment's URI opener, presenter and telemetry listener from three
 * Providers. injectMembers assigns them in that order and calls get() once per Provider per call.
 * Each static method writes one field, so values can be supplied without the Providers.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionDetailFragment_MembersInjector implements MembersInjector<SessionDetailFragment> {
    private final Provider<OpenUriProvider> uriProviderProvider;

    private final Provider<SessionDetailPresenter> presenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

    /**
     * The constructor only stores the Providers; no value is requested until injectMembers runs.
     */
    public SessionDetailFragment_MembersInjector(Provider<OpenUriProvider> uriProviderProvider,
            Provider<SessionDetailPresenter> presenterProvider,
            Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        this.uriProviderProvider = uriProviderProvider;
        this.presenterProvider = presenterProvider;
        this.telemetryListenerProvider = telemetryListenerProvider;
    }

    @Override
    public void injectMembers(SessionDetailFragment instance) {
        // No field depends on another here, so the order only decides which Provider's get() runs
        // first.
        injectUriProvider(instance, uriProviderProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectTelemetryListener(instance, telemetryListenerProvider.get());
    }

    public static void injectUriProvider(SessionDetailFragment instance, OpenUriProvider uriProvider) {
        instance.openUriProvider = uriProvider;
    }

    public static void injectPresenter(SessionDetailFragment instance, SessionDetailPresenter presenter) {
        instance.presenterSessionDetail = presenter;
    }

    public static void injectTelemetryListener(SessionDetailFragment instance, CarbonTelemetryListener telemetryListener) {
        // This fragment's field is named telemetryListener, while the agenda detail, announcement
        // and profile dialog injectors set a field named telemetry.
        instance.telemetryListener = telemetryListener;
    }

}
