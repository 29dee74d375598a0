/*
 * Static helper that gets a WallPostDetailPresenter from
 * WallPostDetailModule.createWallPostDetailPresenter, passing the event, wall, connection and
 * attendee interactors on unchanged. Preconditions.checkNotNullFromProvides throws a
 * NullPointerException if the module returns null, so a returned presenter is always non-null.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideWallPostDetailPresenterFactory {
  public static WallPostDetailPresenter create(WallPostDetailModule module,
      EventInteractor eventInteractor, WallInteractor wallInteractor,
      ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
    return Preconditions.checkNotNullFromProvides(module.createWallPostDetailPresenter(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
