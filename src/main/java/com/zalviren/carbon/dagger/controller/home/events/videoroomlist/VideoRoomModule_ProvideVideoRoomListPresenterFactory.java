/*
 * Supplies a VideoRoomListPresenter to the dependency graph by delegating to VideoRoomModule. The
 * constructor only stores the module and two providers. get() pulls one EventInteractor and one
 * VideoChatInteractor from them and hands both, with the module, to the static helper, which calls
 * the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRoomModule_ProvideVideoRoomListPresenterFactory implements Provider<VideoRoomListPresenter> {
  private final VideoRoomModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoRoomModule_ProvideVideoRoomListPresenterFactory(VideoRoomModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  // Both interactors are fetched from their providers on every call, so whether instances are
  // reused depends only on how those providers are bound.
  @Override
  public VideoRoomListPresenter get() {
    return provideVideoRoomListPresenter(module, eventInteractorProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoRoomListPresenter provideVideoRoomListPresenter(VideoRoomModule instance,
      EventInteractor eventInteractor, VideoChatInteractor videoChatInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomListPresenter(eventInteractor, videoChatInteractor));
  }
}
