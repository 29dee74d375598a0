/*
 * Sends a request for the message list toolbar presenter to ChatModule, passing all five
 * interactors the presenter needs and guaranteeing a non-null result.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideMessagesPresenterFactory {
    /**
     * The parameters after the module instance match ChatModule.provideMessageListToolbarPresenter
     * one for one: Firestore, Firebase storage, meeting, video chat, upload.
     */
    public static MessageListToolbarPresenter provideMessageListToolbarPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, FirebaseStorageInteractor firebaseStorageInteractor, MeetingInteractor meetingInteractor, VideoChatInteractor videoChatInteractor, UploadInteractor uploadInteractor) {
        // If the module returns null, Preconditions.checkNotNullFromProvides throws
        // NullPointerException here instead of passing null on.
        return Preconditions.checkNotNullFromProvides(instance.provideMessageListToolbarPresenter(firestoreInteractor, firebaseStorageInteractor, meetingInteractor, videoChatInteractor, uploadInteractor));
    }
}
