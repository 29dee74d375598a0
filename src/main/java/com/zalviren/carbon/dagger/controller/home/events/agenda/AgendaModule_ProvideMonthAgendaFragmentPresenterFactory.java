/*
 * Supplies a MonthAgendaFragmentPresenter by calling
 * AgendaModule.provideMonthAgendaFragmentPresenter. That method takes no arguments, so the module
 * is the factory's only state. Every get() goes back to the module and so receives a new
 * presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideMonthAgendaFragmentPresenterFactory implements Provider<MonthAgendaFragmentPresenter> {
  private final AgendaModule module;

  public AgendaModule_ProvideMonthAgendaFragmentPresenterFactory(AgendaModule module) {
    this.module = module;
  }

  @Override
  public MonthAgendaFragmentPresenter get() {
    return proxyProvideMonthAgendaFragmentPresenter(module);
  }

  /**
   * Rejects a null module result with a NullPointerException.
   */
  public static MonthAgendaFragmentPresenter proxyProvideMonthAgendaFragmentPresenter(
      AgendaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonthAgendaFragmentPresenter());
  }
}
