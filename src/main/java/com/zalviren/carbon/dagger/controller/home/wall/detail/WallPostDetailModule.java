/*
 * Dagger module for the wall post detail screens that supplies three presenters: post detail,
 * liker list and comment list. Each method builds a new implementation from interactors that
 * Dagger resolves elsewhere in the graph. None of the methods is scoped, so each injection request
 * gets its own instance. The detail and liker list presenters take all four interactors, and the
 * comment list presenter has no EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenterImpl;

import dagger.Provides;

@dagger.Module
public class WallPostDetailModule {

    /**
     * Dagger matches these parameters by type, so their order is free; only the argument order in
     * the constructor call has to fit WallPostDetailPresenterImpl.
     */
    @Provides
    WallPostDetailPresenter createWallPostDetailPresenter(EventInteractor eventInteractor,
                                                          WallInteractor wallInteractor,
                                                          ConnectionInteractor connectionInteractor,
                                                          AttendeeInteractor attendeeInteractor) {
        return new WallPostDetailPresenterImpl(eventInteractor,
                wallInteractor, connectionInteractor, attendeeInteractor);
    }

    /**
     * The argument order differs from the detail presenter's: wall, event, attendee, connection.
     * The arguments pass straight through to LikerListPresenterImpl.
     */
    @Provides
    LikerListPresenter createLikerListPresenter(WallInteractor wallInteractor,
                                                EventInteractor eventInteractor,
                                                AttendeeInteractor attendeeInteractor,
                                                ConnectionInteractor connectionInteractor) {
        return new LikerListPresenterImpl(wallInteractor, eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Takes only three interactors; unlike the other two presenters in this module, it needs no
     * EventInteractor.
     */
    @Provides
    CommentListPresenter createCommentListPresenter(WallInteractor wallInteractor,
                                                    ConnectionInteractor connectionInteractor,
                                                    AttendeeInteractor attendeeInteractor) {
        return new CommentListPresenterImpl(wallInteractor, connectionInteractor, attendeeInteractor);
    }
}
