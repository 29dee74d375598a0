/*
 * Static helper that asks VideoChatModule for the video room grid presenter from a Gson instance
 * and a VideoChatInteractor, returning it only if it is not null.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory {
  public static VideoRoomVideoChatGridPresenter provideVideoRoomVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // A null from the module surfaces as NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomVideoChatGridPresenter(gson, videoChatInteractor));
  }
}
