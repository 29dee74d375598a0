/*
 * Creates a MeetingDetailPresenter from a MeetingInteractor that is resolved at the moment of each
 * get() call, and delegates construction to ConnectionDetailModule.provideMeetingDetailPresenter.
 * The static proxy wraps the module result in a not-null check, so a null from the module surfaces
 * here as a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionDetailModule_ProvideMeetingDetailPresenterFactory implements Provider<MeetingDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  /**
   * Only stores its arguments; nothing is resolved until get() runs.
   */
  public ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(ConnectionDetailModule module,
      Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public MeetingDetailPresenter get() {
    return proxyProvideMeetingDetailPresenter(module, meetingInteractorProvider.get());
  }

  public static MeetingDetailPresenter proxyProvideMeetingDetailPresenter(ConnectionDetailModule instance,
      MeetingInteractor meetingInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingDetailPresenter(meetingInteractor));
  }
}
