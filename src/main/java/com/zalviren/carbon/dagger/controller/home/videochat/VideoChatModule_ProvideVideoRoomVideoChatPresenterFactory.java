/*
 * Static helper that gets the video room chat presenter from VideoChatModule, forwarding the
 * Firestore, video chat and event interactors in that order, and returns it after Dagger's
 * not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory {
  public static VideoRoomVideoChatPresenter provideVideoRoomVideoChatPresenter(
      VideoChatModule instance, FirestoreInteractor firestoreInteractor,
      VideoChatInteractor videoChatInteractor, EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws NullPointerException rather than let a null presenter reach
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomVideoChatPresenter(firestoreInteractor, videoChatInteractor, eventInteractor));
  }
}
