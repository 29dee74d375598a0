/*
 * Offers only a static route to HomeControllerModule.shakeInteractor, taking an already-built
 * EventInteractor and RealTimeManager. It has no fields or get(), and it throws a
 * NullPointerException if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;

import dagger.internal.Preconditions;

public final class HomeControllerModule_ProvideShakeInteractorFactory {
  public static ShakeInteractor provideShakeInteractor(HomeControllerModule instance,
      EventInteractor eventInteractor, RealTimeManager realTimeManager) {
    return Preconditions.checkNotNullFromProvides(instance.shakeInteractor(eventInteractor, realTimeManager));
  }
}
