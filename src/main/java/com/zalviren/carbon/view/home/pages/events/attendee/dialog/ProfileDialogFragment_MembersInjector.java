/*
 * Fills the profile dialog fragment's presenter and telemetry listener from two Providers.
 * injectMembers sets the presenter first and calls get() on each Provider once per call. The
 * static methods each assign one field and work without an injector instance.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDialogFragment_MembersInjector implements MembersInjector<ProfileDialogFragment> {
    private final Provider<ProfileDialogPresenter> presenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

    public ProfileDialogFragment_MembersInjector(Provider<ProfileDialogPresenter> presenterProvider,
            Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        // Only stores the Providers; values are requested later, in injectMembers.
        this.presenterProvider = presenterProvider;
        this.telemetryListenerProvider = telemetryListenerProvider;
    }

    @Override
    public void injectMembers(ProfileDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectTelemetryListener(instance, telemetryListenerProvider.get());
    }


    public static void injectPresenter(ProfileDialogFragment instance, ProfileDialogPresenter presenter) {
        instance.presenterProfileDialog = presenter;
    }

    public static void injectTelemetryListener(ProfileDialogFragment instance, CarbonTelemetryListener telemetryListener) {
        // The listener is stored in the dialog's telemetry field.
        instance.telemetry = telemetryListener;
    }

}
