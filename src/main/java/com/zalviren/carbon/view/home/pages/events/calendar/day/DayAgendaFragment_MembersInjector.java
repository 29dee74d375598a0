/*
 * Implements Dagger's MembersInjector for DayAgendaFragment, setting its presenterDayAgenda field
 * from the provider each time injectMembers runs.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DayAgendaFragment_MembersInjector implements MembersInjector<DayAgendaFragment> {
  private final Provider<DayAgendaFragmentPresenter> presenterProvider;

  public DayAgendaFragment_MembersInjector(Provider<DayAgendaFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DayAgendaFragment instance) {
    DayAgendaFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DayAgendaFragment instance, DayAgendaFragmentPresenter presenter) {
    // A plain field write, so presenterDayAgenda must stay visible to this package.
    instance.presenterDayAgenda = presenter;
  }
}
