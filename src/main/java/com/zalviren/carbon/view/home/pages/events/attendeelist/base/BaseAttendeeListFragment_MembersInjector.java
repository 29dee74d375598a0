/*
 * Dagger members injector for the attendee list base fragment. injectMembers fetches a
 * CarbonTelemetryListener from the provider and stores it in the fragment's telemetryListener
 * field. The static injectTelemetryListener performs that assignment and can also be called on its
 * own; it can reach the protected field because both classes share a package.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAttendeeListFragment_MembersInjector<ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> implements MembersInjector<BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> {
  /**
   * Queried again on every injectMembers call; whether it returns the same instance depends on the
   * provider's binding.
   */
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public BaseAttendeeListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(
      BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance) {
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static <ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> void injectTelemetryListener(
      BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance,
      CarbonTelemetryListener telemetryListener) {
    // Overwrites any listener already set, so after two injections the fragment keeps the latest
    // one.
    instance.telemetryListener = telemetryListener;
  }
}
