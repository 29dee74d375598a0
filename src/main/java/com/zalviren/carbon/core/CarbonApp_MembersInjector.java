/*
 * Dagger members injector for CarbonApp. It holds one provider for each @Inject field, and
 * injectMembers pulls a value from each and assigns it to the matching protected field. Each
 * static inject helper sets a single field and can be called on its own; it can reach the
 * protected fields because this class is in CarbonApp's package. Instances come only from create,
 * because the constructor is private.
 */
package com.zalviren.carbon.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarbonApp_MembersInjector implements MembersInjector<CarbonApp> {
  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FrameActivityManager> activityManagerProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  /**
   * Private, so create is the only way to build one; it keeps each provider for later get calls.
   */
  private CarbonApp_MembersInjector(Provider<RealmInteractor> realmInteractorProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FrameActivityManager> activityManagerProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.realmInteractorProvider = realmInteractorProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.openUriProvider = openUriProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAuthInteractorProvider = firebaseAuthInteractorProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  /**
   * All nine provider types differ, so passing arguments in the wrong order fails to compile.
   */
  public static MembersInjector<CarbonApp> create(
      Provider<RealmInteractor> realmInteractorProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<FrameActivityManager> activityManagerProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new CarbonApp_MembersInjector(realmInteractorProvider, contextProvider, gsonProvider, activityManagerProvider, openUriProvider, reviewManagerProvider, dialogManagerProvider, firebaseAuthInteractorProvider, telemetryListenerProvider);
  }

  /**
   * Fields are set in declaration order, and each get may return a new or a shared object
   * depending on how that provider is scoped. If a provider throws, the fields before it stay set
   * and the rest stay unset.
   */
  public void injectMembers(CarbonApp instance) {
    injectRealmInteractor(instance, realmInteractorProvider.get());
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectFirebaseAuthInteractor(instance, firebaseAuthInteractorProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  /**
   * Plain field writes with no null check; a null from a provider is stored as it is.
   */
  public static void injectRealmInteractor(CarbonApp instance, RealmInteractor realmInteractor) {
    instance.realmInteractor = realmInteractor;
  }

  public static void injectContext(CarbonApp instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(CarbonApp instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectActivityManager(CarbonApp instance,
      FrameActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  public static void injectOpenUriProvider(CarbonApp instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  /**
   * reviewManager must be set before CarbonApp.onCreate builds the lifecycle handler that uses it.
   */
  public static void injectReviewManager(CarbonApp instance, CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectDialogManager(CarbonApp instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectFirebaseAuthInteractor(CarbonApp instance,
      FirebaseAuthInteractor firebaseAuthInteractor) {
    // CarbonApp passes this value to the network manager builder.
    instance.firebaseAuthInteractor = firebaseAuthInteractor;
  }

  public static void injectTelemetryListener(CarbonApp instance,
      CarbonTelemetryListener telemetryListener) {
    // Set last; CarbonApp.onCreate later calls initialize on it.
    instance.telemetryListener = telemetryListener;
  }
}
