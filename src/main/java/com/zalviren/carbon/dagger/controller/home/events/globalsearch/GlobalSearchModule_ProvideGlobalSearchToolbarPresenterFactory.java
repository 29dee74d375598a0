package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory implements Provider {
  /**
   * This method mirrors the module method's parameters one for one and forwards them in the same
   * order. If a parameter is added there, it has to be added here too, or this call stops
   * compiling.
   */
  public static GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(
      GlobalSearchModule instance,
      EventInteractor eventInteractor,
      SessionInteractor sessionInteractor,
      ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor,
      CarbonTelemetryListener telemetry) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchToolbarPresenter(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor, telemetry));
  }
}
