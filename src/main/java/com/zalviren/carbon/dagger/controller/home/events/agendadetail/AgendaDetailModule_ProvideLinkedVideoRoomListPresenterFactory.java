/*
 * Wraps the module's linked video room list presenter method as a Provider. Each get() resolves a
 * video chat interactor from the stored provider at that moment, so that interactor's binding
 * decides whether presenters share one instance. get() then passes the interactor to the static
 * method, which calls the module and throws if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider<LinkedVideoRoomListPresenter> {
  private final AgendaDetailModule module;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(AgendaDetailModule module,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public LinkedVideoRoomListPresenter get() {
    return provideLinkedVideoRoomListPresenter(module, videoChatInteractorProvider.get());
  }

  public static LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(AgendaDetailModule module, VideoChatInteractor videoChatInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideLinkedVideoRoomListPresenter(videoChatInteractor));
  }
}
