/*
 * Supplies a MeetingListPresenter by calling ConnectionDetailModule.provideMeetingListPresenter.
 * That method takes no dependencies, so the factory holds only the module. Each get() yields the
 * new instance that method builds, after a not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionDetailModule_ProvideMeetingListPresenterFactory implements Provider<MeetingListPresenter> {
  private final ConnectionDetailModule module;

  public ConnectionDetailModule_ProvideMeetingListPresenterFactory(ConnectionDetailModule module) {
    this.module = module;
  }

  @Override
  public MeetingListPresenter get() {
    return proxyProvideMeetingListPresenter(module);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static MeetingListPresenter proxyProvideMeetingListPresenter(ConnectionDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingListPresenter());
  }
}
