/*
 * Static helper that obtains the wall list presenter from WallListModule, forwarding the event,
 * wall, connection and attendee interactors in that order. Because the module builds a new
 * WallListPresenterImpl on each call, every call returns a fresh presenter, and the not-null check
 * never fails for that module.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallListModule_ProvideWallListPresenterFactory {
  public static WallListPresenter provideWallListPresenter(WallListModule instance,
      EventInteractor eventInteractor, WallInteractor wallInteractor,
      ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWallListPresenter(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
