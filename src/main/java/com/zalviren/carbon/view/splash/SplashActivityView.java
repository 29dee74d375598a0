/*
 * Screens the splash presenter can move to: login, home, a migration prompt, or an update prompt
 * whose returned Completable holds back the rest of the launch checks until it completes.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityView;

import io.reactivex.rxjava3.core.Completable;

public interface SplashActivityView extends BaseActivityView {

  void openLoginScreen();

  void openHomeScreen();

  Completable showUpdateDialog(String storeUrl);

  void showMigrationDialog();
}
