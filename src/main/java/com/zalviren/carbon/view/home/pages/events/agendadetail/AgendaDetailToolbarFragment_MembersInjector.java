package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * Each method sets one field and depends on no other, so the call order does not matter.
 */
public final class AgendaDetailToolbarFragment_MembersInjector implements MembersInjector<AgendaDetailToolbarFragment> {


    public static void injectPresenter(AgendaDetailToolbarFragment instance, AgendaDetailToolbarPresenter presenter) {
        instance.presenterAgendaDetail = presenter;
    }

    /**
     * The listener is stored in the field named telemetry.
     */
    public static void injectTelemetryListener(AgendaDetailToolbarFragment instance, CarbonTelemetryListener telemetryListener) {
        instance.telemetry = telemetryListener;
    }

}
