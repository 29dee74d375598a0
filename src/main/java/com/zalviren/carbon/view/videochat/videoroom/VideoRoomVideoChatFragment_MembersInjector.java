/*
 * Dagger member injector that fills the video room chat fragment's presenter field from a
 * provider.
 */
package com.zalviren.carbon.view.videochat.videoroom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRoomVideoChatFragment_MembersInjector implements MembersInjector<VideoRoomVideoChatFragment> {
  private final Provider<VideoRoomVideoChatPresenter> presenterProvider;

  public VideoRoomVideoChatFragment_MembersInjector(Provider<VideoRoomVideoChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoRoomVideoChatFragment instance) {
    // Asks the provider once per injection and assigns the result through the static helper below.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VideoRoomVideoChatFragment instance,
      VideoRoomVideoChatPresenter presenter) {
    // Plain field assignment: presenterVideoRoomVideoChat has to keep this name and stay
    // non-private for this to compile.
    instance.presenterVideoRoomVideoChat=presenter;
  }
}
