/*
 * Provides a SessionInteractor by passing a Single that yields the network manager, together with
 * an AttendeeHolderInteractor, to HomeControllerModule.sessionInteractor. The two providers are
 * resolved afresh on each get() and routed through the static provideSessionInteractor. That
 * method refuses a null result and can also be called directly with already-resolved values.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideSessionInteractorFactory implements Provider<SessionInteractor> {
  private final HomeControllerModule module;

  /**
   * Supplies the Single, not the manager, so this factory never subscribes and the module receives
   * the deferred source.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  /**
   * The event interactor factory takes a provider of this same type, so sharing one attendee
   * holder between the two depends entirely on that provider's scoping.
   */
  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public HomeControllerModule_ProvideSessionInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public SessionInteractor get() {
    // Both providers are queried in the order the module method expects, network Single first; no
    // result is stored.
    return provideSessionInteractor(module, networkManagerSingleProvider.get(), attendeeHolderInteractorProvider.get());
  }

  public static HomeControllerModule_ProvideSessionInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new HomeControllerModule_ProvideSessionInteractorFactory(module, networkManagerSingleProvider, attendeeHolderInteractorProvider);
  }

  public static SessionInteractor provideSessionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // A null from sessionInteractor surfaces as a NullPointerException instead of a null
    // SessionInteractor.
    return Preconditions.checkNotNullFromProvides(instance.sessionInteractor(networkManagerSingle, attendeeHolderInteractor));
  }
}
