/*
 * Dagger member injector that sets the video room participant list fragment's presenter from a
 * provider.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRoomParticipantListFragment_MembersInjector implements MembersInjector<VideoRoomParticipantListFragment> {
  private final Provider<VideoRoomParticipantListPresenter> presenterProvider;

  public VideoRoomParticipantListFragment_MembersInjector(Provider<VideoRoomParticipantListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoRoomParticipantListFragment instance) {
    // Takes one presenter from the provider for each injection and assigns it through the static
    // helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so generated code can set just this field; it writes presenterVideoRoomParticipantList
   * directly, which needs the field to keep its name and package visibility.
   */
  public static void injectPresenter(VideoRoomParticipantListFragment instance,
      VideoRoomParticipantListPresenter presenter) {
    instance.presenterVideoRoomParticipantList=presenter;
  }
}
