/*
 * Dagger members injector for CommentListFragment that writes a CommentListPresenter into its
 * presenter field and a CarbonTelemetryListener into its telemetry field. The constructor stores
 * the two providers; injectMembers reads them at call time, presenter before telemetry, and routes
 * each value through its static setter, which other code can call to set a single field.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider2;

  public CommentListFragment_MembersInjector(
      Provider<CommentListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider2) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider2 = telemetryListenerProvider2;
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider2.get());
  }

  public static void injectPresenter(CommentListFragment instance, CommentListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetryListener(CommentListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }
}
