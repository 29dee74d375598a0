/*
 * Static helper that gets a LikerListPresenter from WallPostDetailModule.createLikerListPresenter,
 * passing the wall, event, attendee and connection interactors in that order. If the module
 * returns null, Preconditions.checkNotNullFromProvides throws a NullPointerException rather than
 * passing null on to the caller.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideLikerListPresenterFactory {
  public static LikerListPresenter create(WallPostDetailModule module,
      WallInteractor wallInteractor, EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
    return Preconditions.checkNotNullFromProvides(module.createLikerListPresenter(wallInteractor, eventInteractor,
        attendeeInteractor, connectionInteractor));
  }
}
