/*
 * Bridges the dependency graph to HomeControllerModule.homeActivityPresenter through one static
 * method. Unlike the neighbouring factories, it declares no fields, no create method and no get(),
 * so whoever calls it must already hold the module and all seven resolved dependencies.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.HomeActivityPresenter;

import dagger.internal.Preconditions;

public final class HomeControllerModule_ProvideHomeActivityPresenterFactory {
  public static HomeActivityPresenter provideHomeActivityPresenter(HomeControllerModule instance,
      EventInteractor eventInteractor, UserInteractor userInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonReviewManager reviewManager, SessionManager sessionManager,
      CarbonTelemetryListener telemetryListener) {
    // Passes the arguments through in the same order they arrive, then throws a
    // NullPointerException if homeActivityPresenter returns null, so a null presenter never
    // escapes.
    return Preconditions.checkNotNullFromProvides(instance.homeActivityPresenter(eventInteractor, userInteractor, connectionInteractor, firestoreInteractor, reviewManager, sessionManager, telemetryListener));
  }
}
