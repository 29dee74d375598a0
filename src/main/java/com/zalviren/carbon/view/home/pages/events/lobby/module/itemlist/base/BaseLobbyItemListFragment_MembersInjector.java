/*
 * Injects the URI opener and telemetry listener into a BaseLobbyItemListFragment of any
 * ViewBinding type. The type parameter only carries the fragment's generic argument through, so
 * one injector class fits every parametrization. injectMembers pulls from both stored providers in
 * turn and hands each value to a static setter.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLobbyItemListFragment_MembersInjector<ViewBindingType extends ViewBinding> implements MembersInjector<BaseLobbyItemListFragment<ViewBindingType>> {
  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public void injectMembers(BaseLobbyItemListFragment<ViewBindingType> instance) {
    injectOpenUriProvider(instance, openUriProviderProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Declares its own type parameter because a static method cannot use the class's; the type is
   * inferred from the fragment passed in.
   */
  public static <ViewBindingType extends ViewBinding> void injectOpenUriProvider(BaseLobbyItemListFragment<ViewBindingType> instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static <ViewBindingType extends ViewBinding> void injectTelemetry(BaseLobbyItemListFragment<ViewBindingType> instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
