/*
 * Dagger members injector for the generic session-list fragment: it fills the fragment's telemetry
 * field with a CarbonTelemetryListener taken from the provider given at construction.
 * injectMembers pulls one instance from the provider on each call and hands it to the static
 * injectTelemetryListener, which other code can also call directly with an instance it already
 * holds.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The four type parameters repeat the fragment's own, so one injector serves every
 * parameterisation; they play no part in the assignment itself.
 */
public final class BaseSessionListFragment_MembersInjector<ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> implements MembersInjector<BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>> {
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public BaseSessionListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(
      BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType> instance) {
    // The provider is read at injection time, not at construction, so each call gets whatever
    // instance the binding supplies at that moment.
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static <ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> void injectTelemetryListener(
      BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType> instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }
}
