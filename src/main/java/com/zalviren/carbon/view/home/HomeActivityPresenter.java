package com.zalviren.carbon.view.home;

import android.os.Bundle;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

/**
 * Presenter contract driven by HomeActivity's lifecycle, search intents and network callbacks.
 */
public interface HomeActivityPresenter extends BaseActivityPresenter<HomeActivityView> {

    void onSearchQuery(String queryString);

    void setNetworkConnected(boolean networkConnected);

    void refreshData();

    void restoreState(Bundle pendingBundle);

    void onViewStart();
}
