/*
 * Builds a SplashActivityPresenter by passing eight already-resolved dependencies to
 * AppModule.provideSplashActivityPresenter and rejecting a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;

import dagger.internal.Preconditions;

/**
 * Holds only a static method and implements no Provider, so there is no get; callers must obtain
 * all eight dependencies themselves before calling it.
 */
public final class AppModule_ProvideSplashScreenPresenterFactory {
  public static SplashActivityPresenter provideSplashScreenPresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      CryptoInteractor cryptoInteractor, CarbonReviewManager reviewManager,
      CarbonTelemetryListener telemetryListener, FirebaseAuthInteractor firebaseAuthInteractor) {
    // Forwards the arguments in the same order they are received, and throws NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashActivityPresenter(sessionManager, userInteractor, eventInteractor, connectionInteractor, cryptoInteractor, reviewManager, telemetryListener, firebaseAuthInteractor));
  }
}
