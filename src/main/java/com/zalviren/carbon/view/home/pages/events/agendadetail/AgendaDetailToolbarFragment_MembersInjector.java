/*
 * Fills two fields of the agenda detail toolbar fragment, its presenter and its telemetry
 * listener, from Providers passed to the constructor. injectMembers sets the presenter before the
 * listener and calls get() on each Provider once per call. The static methods each assign one
 * field, so a caller can supply values directly.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaDetailToolbarFragment_MembersInjector implements MembersInjector<AgendaDetailToolbarFragment> {
    private final Provider<AgendaDetailToolbarPresenter> presenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

    public AgendaDetailToolbarFragment_MembersInjector(Provider<AgendaDetailToolbarPresenter> presenterProvider,
            Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        this.presenterProvider = presenterProvider;
        this.telemetryListenerProvider = telemetryListenerProvider;
    }

    @Override
    public void injectMembers(AgendaDetailToolbarFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectTelemetryListener(instance, telemetryListenerProvider.get());
    }

    public static void injectPresenter(AgendaDetailToolbarFragment instance, AgendaDetailToolbarPresenter presenter) {
        instance.presenterAgendaDetail = presenter;
    }

    public static void injectTelemetryListener(AgendaDetailToolbarFragment instance, CarbonTelemetryListener telemetryListener) {
        // The listener is stored in the fragment field named telemetry, not telemetryListener.
        instance.telemetry = telemetryListener;
    }

}
