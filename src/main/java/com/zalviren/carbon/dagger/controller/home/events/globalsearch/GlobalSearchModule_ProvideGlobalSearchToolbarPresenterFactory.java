/*
 * Wraps GlobalSearchModule's provider method as a javax.inject Provider for the toolbar presenter.
 * The constructor and create() only keep the module and five upstream providers. get() asks each
 * provider for its value in the order event, session, connection, attendee, telemetry, then hands
 * them to the static method, which calls the module and rejects a null result. Code that already
 * holds the five dependencies can call the static method directly.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory implements Provider<GlobalSearchToolbarPresenter> {
  /**
   * Module instance whose provideGlobalSearchToolbarPresenter does the actual construction.
   */
  private final GlobalSearchModule module;

  /**
   * Upstream providers, one per presenter constructor argument; none of them is called until
   * get().
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(GlobalSearchModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public GlobalSearchToolbarPresenter get() {
    // All five upstream get() calls run on each invocation. A provider that builds new instances
    // therefore yields fresh ones for each presenter, and an exception from any provider aborts
    // the call before the module method runs.
    return provideGlobalSearchToolbarPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get(), telemetryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the same references and resolves nothing.
   */
  public static GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory create(GlobalSearchModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider, telemetryProvider);
  }

  public static GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(
      GlobalSearchModule instance,
      EventInteractor eventInteractor,
      SessionInteractor sessionInteractor,
      ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor,
      CarbonTelemetryListener telemetry) {
    // Throws NullPointerException if the module method returns null, so a null presenter never
    // reaches an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchToolbarPresenter(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor, telemetry));
  }
}
