/*
 * Presenter contract for the splash screen, adding a sign-out action to the base activity
 * presenter.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface SplashActivityPresenter extends BaseActivityPresenter<SplashActivityView> {
  void signOut();
}
