/*
 * Implements Provider for SessionListPresenter. get draws an EventInteractor and a
 * SessionInteractor from their providers and hands them, with the held module, to the static
 * proxy, which builds the presenter and null-checks it.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideSessionListPresenterFactory implements Provider<SessionListPresenter> {
  private final CustomItemDetailModule instance;
  /**
   * Providers rather than instances are stored, so each get call resolves the interactors anew.
   */
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<SessionInteractor> sessionInteractorProvider;

  public CustomItemDetailModule_ProvideSessionListPresenterFactory(CustomItemDetailModule instance, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
    this.instance = instance;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public SessionListPresenter get() {
    // The argument order must match provideSessionListPresenter: event interactor first, session
    // interactor second.
    return proxyProvideSessionListPresenter(instance, eventInteractorProvider.get(), sessionInteractorProvider.get());
  }

  public static SessionListPresenter proxyProvideSessionListPresenter(CustomItemDetailModule instance, EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
    // Throws NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionListPresenter(eventInteractor, sessionInteractor));
  }
}
