/*
 * Implements Provider for CustomComponentListPresenter. get fetches an EventInteractor from its
 * provider and passes it, with the held CustomListModule, to the static proxy, which calls the
 * module and null-checks the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomListModule_ProvideCustomComponentListPresenterFactory implements Provider<CustomComponentListPresenter> {
  private final CustomListModule instance;
  private final Provider<EventInteractor> eventInteractorProvider;

  public CustomListModule_ProvideCustomComponentListPresenterFactory(CustomListModule instance, Provider<EventInteractor> eventInteractorProvider) {
    this.instance = instance;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CustomComponentListPresenter get() {
    // The event interactor is requested again on every get call.
    return proxyProvideCustomComponentListPresenter(instance, eventInteractorProvider.get());
  }

  public static CustomComponentListPresenter proxyProvideCustomComponentListPresenter(CustomListModule instance, EventInteractor eventInteractor) {
    // Throws NullPointerException rather than returning a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomComponentListPresenter(eventInteractor));
  }
}
