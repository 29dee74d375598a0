/*
 * Creates an AgendaStateFragmentPresenter from an EventInteractor through
 * AgendaModule.provideAgendaStateFragmentPresenter. The interactor is resolved on every get()
 * call, and the static proxy turns a null module result into a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaStateFragmentPresenterFactory implements Provider<AgendaStateFragmentPresenter> {
  private final AgendaModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Stores references only; no dependency is resolved here.
   */
  public AgendaModule_ProvideAgendaStateFragmentPresenterFactory(AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AgendaStateFragmentPresenter get() {
    // Each call yields a new presenter, since the module method constructs one with new.
    return proxyProvideAgendaStateFragmentPresenter(module, eventInteractorProvider.get());
  }

  public static AgendaStateFragmentPresenter proxyProvideAgendaStateFragmentPresenter(AgendaModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgendaStateFragmentPresenter(eventInteractor));
  }
}
