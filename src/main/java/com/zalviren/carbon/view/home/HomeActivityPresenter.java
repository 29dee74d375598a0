/*
 * Lists the presenter calls HomeActivity makes: lifecycle and network-state updates, data refresh,
 * search queries and restoring saved extras once the layout exists.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

import io.reactivex.rxjava3.core.Completable;

public interface HomeActivityPresenter extends BaseActivityPresenter<HomeActivityView> {

    void onSearchQuery(String queryString);

    void setNetworkConnected(boolean networkConnected);

    void refreshData();

    void restoreState(Bundle pendingBundle);

    void onViewStart();

    Completable observeEvent(long eventId);
}
