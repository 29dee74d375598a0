package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * Sets the presenter and telemetry fields. The listener is stored as telemetry, not
 * telemetryListener.
 */
public final class ProfileDialogFragment_MembersInjector implements MembersInjector<ProfileDialogFragment> {

    public static void injectPresenter(ProfileDialogFragment instance, ProfileDialogPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTelemetryListener(ProfileDialogFragment instance, CarbonTelemetryListener telemetryListener) {
        instance.telemetry = telemetryListener;
    }

}
