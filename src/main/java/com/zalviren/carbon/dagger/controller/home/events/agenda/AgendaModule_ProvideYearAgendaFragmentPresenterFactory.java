/*
 * Supplies a YearAgendaFragmentPresenter through AgendaModule.provideYearAgendaFragmentPresenter.
 * That method takes no dependencies, so the factory stores just the module. Each get() asks the
 * module again and returns its new presenter after a not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideYearAgendaFragmentPresenterFactory implements Provider<YearAgendaFragmentPresenter> {
  private final AgendaModule module;

  public AgendaModule_ProvideYearAgendaFragmentPresenterFactory(AgendaModule module) {
    this.module = module;
  }

  @Override
  public YearAgendaFragmentPresenter get() {
    return proxyProvideYearAgendaFragmentPresenter(module);
  }

  /**
   * Usable directly with a module instance, bypassing the factory.
   */
  public static YearAgendaFragmentPresenter proxyProvideYearAgendaFragmentPresenter(
      AgendaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideYearAgendaFragmentPresenter());
  }
}
