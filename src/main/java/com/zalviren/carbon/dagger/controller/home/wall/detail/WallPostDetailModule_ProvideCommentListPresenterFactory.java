/*
 * Static helper that gets a CommentListPresenter from
 * WallPostDetailModule.createCommentListPresenter, using the wall, connection and attendee
 * interactors the caller supplies. Preconditions.checkNotNullFromProvides turns a null result from
 * the module into a NullPointerException, so callers never receive null.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideCommentListPresenterFactory {
  public static CommentListPresenter create(WallPostDetailModule module,
      WallInteractor wallInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    return Preconditions.checkNotNullFromProvides(module.createCommentListPresenter(wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
