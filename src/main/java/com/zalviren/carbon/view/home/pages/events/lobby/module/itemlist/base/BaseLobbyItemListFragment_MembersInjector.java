package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * Generic over the binding type so that one injector serves the base list fragment for any
 * ViewBinding. The type parameter plays no part in the assignments.
 */
public final class BaseLobbyItemListFragment_MembersInjector<ViewBindingType extends ViewBinding> implements MembersInjector<BaseLobbyItemListFragment<ViewBindingType>> {
  public static <ViewBindingType extends ViewBinding> void injectOpenUriProvider(BaseLobbyItemListFragment<ViewBindingType> instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static <ViewBindingType extends ViewBinding> void injectTelemetry(BaseLobbyItemListFragment<ViewBindingType> instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
