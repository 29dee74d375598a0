/*
 * Implements Provider for LinkedVideoRoomListPresenter. get obtains a VideoChatInteractor from its
 * provider and passes it, with the module, to the static proxy, which builds the presenter and
 * null-checks it.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider<LinkedVideoRoomListPresenter> {
  private final CustomItemDetailModule instance;
  /**
   * Supplies the single dependency and is consulted once per get call.
   */
  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(CustomItemDetailModule instance, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.instance = instance;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public LinkedVideoRoomListPresenter get() {
    return proxyProvideLinkedVideoRoomListPresenter(instance, videoChatInteractorProvider.get());
  }

  public static LinkedVideoRoomListPresenter proxyProvideLinkedVideoRoomListPresenter(CustomItemDetailModule instance, VideoChatInteractor videoChatInteractor) {
    // Public and static, so a caller that holds a module and an interactor can build the presenter
    // without a factory instance. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkedVideoRoomListPresenter(videoChatInteractor));
  }
}
