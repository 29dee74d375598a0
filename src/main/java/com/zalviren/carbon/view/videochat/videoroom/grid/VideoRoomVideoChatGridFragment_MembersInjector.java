/*
 * Dagger member injector that sets the video room grid fragment's presenter from a provider.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRoomVideoChatGridFragment_MembersInjector implements MembersInjector<VideoRoomVideoChatGridFragment> {
  private final Provider<VideoRoomVideoChatGridPresenter> presenterProvider;

  public VideoRoomVideoChatGridFragment_MembersInjector(Provider<VideoRoomVideoChatGridPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoRoomVideoChatGridFragment instance) {
    // One provider call per injection, and its result is passed to injectPresenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static helper that writes presenterVideoRoomVideoChatGrid directly; renaming the field or
   * making it private breaks this class.
   */
  public static void injectPresenter(VideoRoomVideoChatGridFragment instance,
      VideoRoomVideoChatGridPresenter presenter) {
    instance.presenterVideoRoomVideoChatGrid=presenter;
  }
}
