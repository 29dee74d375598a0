/*
 * Holds only a static helper, which calls GroupChatModule's provider method with dependencies the
 * caller already has and null-checks the result. It does not implement Provider, so it neither
 * stores upstream providers nor resolves them lazily.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupChatModule_ProvideGroupChatToolbarPresenterFactory {
  public static GroupChatPresenter provideGroupChatToolbarPresenter(GroupChatModule instance,
      EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonTelemetryListener telemetry) {
    // A null return from the module raises NullPointerException here instead of reaching the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupChatToolbarPresenter(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetry));
  }
}
