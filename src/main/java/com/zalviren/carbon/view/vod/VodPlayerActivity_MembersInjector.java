/*
 * Dagger member injector for VodPlayerActivity that fills its presenter, telemetry listener and
 * player interactor fields from three providers. injectMembers pulls each dependency once and
 * writes it through one static helper per field.
 */
package com.zalviren.carbon.view.vod;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodPlayerActivity_MembersInjector implements MembersInjector<VodPlayerActivity> {
  private final Provider<VodPlayerActivityPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<VodPlayerInteractor> vodPlayerInteractorProvider;

  public VodPlayerActivity_MembersInjector(Provider<VodPlayerActivityPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<VodPlayerInteractor> vodPlayerInteractorProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
    this.vodPlayerInteractorProvider = vodPlayerInteractorProvider;
  }

  @Override
  public void injectMembers(VodPlayerActivity instance) {
    // Each provider is queried once per injection, in the order presenter, telemetry, interactor.
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectVodPlayerInteractor(instance, vodPlayerInteractorProvider.get());
  }

  /**
   * Static helpers like this one let other generated code set a single field without a full
   * injection; each writes its field directly, so the field must stay reachable from this package.
   */
  public static void injectPresenter(VodPlayerActivity instance,
      VodPlayerActivityPresenter presenter) {
    instance.presenterVodPlayer=presenter;
  }

  public static void injectTelemetry(VodPlayerActivity instance,
      CarbonTelemetryListener telemetry) {
    // Telemetry listener written straight into the activity's telemetry field.
    instance.telemetry=telemetry;
  }

  public static void injectVodPlayerInteractor(VodPlayerActivity instance,
      VodPlayerInteractor vodPlayerInteractor) {
    // Interactor written straight into the vodPlayerInteractor field.
    instance.vodPlayerInteractor=vodPlayerInteractor;
  }
}
