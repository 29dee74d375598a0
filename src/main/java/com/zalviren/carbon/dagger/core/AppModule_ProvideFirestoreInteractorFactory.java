/*
 * Supplies a FirestoreInteractor by passing three dependencies to
 * AppModule.provideFirestoreInteractor: a Single of the network manager, a UserInteractor and a
 * CryptoInteractor. get resolves the three providers and forwards them to the static method, which
 * rejects a null module result. Nothing is cached between calls.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideFirestoreInteractorFactory implements Provider<FirestoreInteractor> {
  private final AppModule module;

  /**
   * Yields the network manager as an RxJava Single; nothing here subscribes to it, so any
   * subscription happens in the module's code.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  public AppModule_ProvideFirestoreInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
  }

  @Override
  public FirestoreInteractor get() {
    // Providers are resolved left to right (network manager, user, crypto), so a failure in an
    // earlier one means the later ones are never queried.
    return provideFirestoreInteractor(module, networkManagerSingleProvider.get(), userInteractorProvider.get(), cryptoInteractorProvider.get());
  }

  public static AppModule_ProvideFirestoreInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    return new AppModule_ProvideFirestoreInteractorFactory(module, networkManagerSingleProvider, userInteractorProvider, cryptoInteractorProvider);
  }

  public static FirestoreInteractor provideFirestoreInteractor(AppModule instance,
      Single<CarbonNetworkManager> networkManagerSingle, UserInteractor userInteractor,
      CryptoInteractor cryptoInteractor) {
    // Returns the module's value unchanged when it is non-null and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreInteractor(networkManagerSingle, userInteractor, cryptoInteractor));
  }
}
