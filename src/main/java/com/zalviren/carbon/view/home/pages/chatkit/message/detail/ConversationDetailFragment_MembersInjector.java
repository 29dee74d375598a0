/*
 * Fills two fields of a ConversationDetailFragment through Dagger's MembersInjector contract:
 * presenterConversationDetail with a ConversationDetailPresenter and telemetry with a
 * CarbonTelemetryListener. injectMembers asks the presenter Provider first and the telemetry
 * Provider second, and passes each value to its own static setter. Each setter assigns exactly one
 * field and does nothing else, so either field can be set alone, for example in a test, without
 * the other Provider.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationDetailFragment_MembersInjector
        implements MembersInjector<ConversationDetailFragment> {
    private final Provider<ConversationDetailPresenter> presenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

    public ConversationDetailFragment_MembersInjector(Provider<ConversationDetailPresenter> presenterProvider, Provider<CarbonTelemetryListener> telemetryListenerProvider) {
        this.presenterProvider = presenterProvider;
        this.telemetryListenerProvider = telemetryListenerProvider;
    }

    @Override
    public void injectMembers(ConversationDetailFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectTelemetryListener(instance, telemetryListenerProvider.get());
    }

    public static void injectPresenter(ConversationDetailFragment instance,
                                       ConversationDetailPresenter presenter) {
        instance.presenterConversationDetail = presenter;
    }

    public static void injectTelemetryListener(ConversationDetailFragment instance,
            CarbonTelemetryListener telemetryListener) {
        instance.telemetry = telemetryListener;
    }
}
