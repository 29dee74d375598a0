package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * Fills three independent fields. Each field name differs from its parameter name.
 */
public final class SessionDetailFragment_MembersInjector implements MembersInjector<SessionDetailFragment> {

    public static void injectUriProvider(SessionDetailFragment instance, OpenUriProvider uriProvider) {
        instance.openUriProvider = uriProvider;
    }

    public static void injectPresenter(SessionDetailFragment instance, SessionDetailPresenter presenter) {
        // The presenter is stored in presenterSessionDetail, not in a field named presenter.
        instance.presenterSessionDetail = presenter;
    }

    public static void injectTelemetryListener(SessionDetailFragment instance, CarbonTelemetryListener telemetryListener) {
        // The telemetry listener keeps the name telemetryListener.
        instance.telemetryListener = telemetryListener;
    }

}
