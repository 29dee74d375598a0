/*
 * Supplies an AgendaToolbarPresenter by resolving an EventInteractor and calling
 * AgendaModule.provideAgendaToolbarPresenter with it. Resolution happens inside get() rather than
 * at construction, and the static proxy checks the module result for null before returning it.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaToolbarPresenterFactory implements Provider<AgendaToolbarPresenter> {
  private final AgendaModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public AgendaModule_ProvideAgendaToolbarPresenterFactory(AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AgendaToolbarPresenter get() {
    return proxyProvideAgendaToolbarPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Callable without a factory instance when the EventInteractor has already been obtained.
   */
  public static AgendaToolbarPresenter proxyProvideAgendaToolbarPresenter(AgendaModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgendaToolbarPresenter(eventInteractor));
  }
}
