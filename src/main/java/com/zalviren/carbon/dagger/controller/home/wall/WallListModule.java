/*
 * Supplies the wall list presenter to the Dagger graph by building a WallListPresenterImpl from
 * event, wall, connection and attendee interactors taken from the graph; the method is unscoped,
 * so each request creates a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class WallListModule {

  @Provides
  WallListPresenter provideWallListPresenter(EventInteractor eventInteractor,
      WallInteractor wallInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor interactor) {
    // Arguments must stay in the constructor's order: event, wall, connection, attendee.
    return new WallListPresenterImpl(eventInteractor, wallInteractor, connectionInteractor,
        interactor);
  }
}
