/*
 * Delegates to ChatModule.provideConversationListToolbarPresenter with the Firestore interactor
 * and the telemetry listener, then null-checks the result. Because the call binds by method name
 * and argument order, renaming or reordering that module method's parameters needs the same change
 * here.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideConversationsToolbarPresenterFactory {
    public static ConversationListToolbarPresenter provideConversationListToolbarPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, CarbonTelemetryListener carbonTelemetryListener) {
        return Preconditions.checkNotNullFromProvides(instance.provideConversationListToolbarPresenter(firestoreInteractor, carbonTelemetryListener));
    }
}
