/*
 * Lists what the home presenter can ask the screen to do: build the layout, select tabs, replace
 * the first page, open detail screens or the splash screen, and show the terms dialog.
 */
package com.zalviren.carbon.view.home;

import android.view.View;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.TosDetail;
import com.drarerex.frame.view.activity.BaseActivityView;

import io.reactivex.rxjava3.core.Completable;

public interface HomeActivityView extends BaseActivityView {

    /**
     * Index follows the pager order: 0 events, 1 connections, 2 shake, 3 messages, 4 me.
     */
    void selectTab(int index);

    void openAgendaDetail(long agendaId);

    void openWall(long componentId, long eventId, String timezone);

    /**
     * Passing -1 builds the layout without an event, the same as setupDefaultLayout.
     */
    void setupLayout(long eventId);

    void setupDefaultLayout();

    void setEventMenuItemState(boolean isEventLandingFragment);

    void openSplashScreen();

    void openAnnouncement(long eventId, String eventTimezone);

    Completable openAnnouncementUrl(Announcement announcement);

    void openEventLanding(long eventId);

    void openEventsHome();

    void showTermsDialog(String title, String message, TosDetail tosDetail, View.OnClickListener acceptListener);

}
