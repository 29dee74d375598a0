/*
 * Supplies the conversation detail presenter by calling
 * ChatModule.provideConversationDetailPresenter with the Firestore, connection and telemetry
 * dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideMessagesDetailPresenterFactory {
    public static ConversationDetailPresenter provideConversationDetailPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, ConnectionInteractor connectionInteractor, CarbonTelemetryListener carbonTelemetryListener) {
        // The argument order is Firestore, connection, telemetry, matching the module method. A
        // null result raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideConversationDetailPresenter(firestoreInteractor, connectionInteractor, carbonTelemetryListener));
    }
}
