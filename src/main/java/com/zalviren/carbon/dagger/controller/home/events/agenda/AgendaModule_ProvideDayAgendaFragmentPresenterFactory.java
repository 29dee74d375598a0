/*
 * Supplies a DayAgendaFragmentPresenter by calling AgendaModule.provideDayAgendaFragmentPresenter.
 * That method needs no dependencies, so the factory keeps only the module. Each get() returns the
 * new instance that method builds.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideDayAgendaFragmentPresenterFactory implements Provider<DayAgendaFragmentPresenter> {
  private final AgendaModule module;

  public AgendaModule_ProvideDayAgendaFragmentPresenterFactory(AgendaModule module) {
    this.module = module;
  }

  @Override
  public DayAgendaFragmentPresenter get() {
    return proxyProvideDayAgendaFragmentPresenter(module);
  }

  /**
   * A null from the module raises a NullPointerException instead of being returned.
   */
  public static DayAgendaFragmentPresenter proxyProvideDayAgendaFragmentPresenter(
      AgendaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDayAgendaFragmentPresenter());
  }
}
