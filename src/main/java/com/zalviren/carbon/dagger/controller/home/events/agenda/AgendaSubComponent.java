/*
 * Declares members injection for the eight agenda and calendar fragments. Their presenters come
 * from AgendaModule, while the interactors and OpenUriProvider come from the graph above this
 * subcomponent. It also opens a child subcomponent for the agenda detail screens, which inherits
 * every binding visible here.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;

import dagger.Subcomponent;

@Subcomponent(modules = AgendaModule.class)
public interface AgendaSubComponent {
    void inject(DayAgendaFragment dayAgendaFragment);

    void inject(AgendaListFragment agendaListFragment);

    void inject(MyAgendaListFragment myAgendaListFragment);

    void inject(AgendaStateFragment agendaStateFragment);

    void inject(MonthAgendaFragment monthAgendaFragment);

    void inject(YearAgendaFragment yearAgendaFragment);

    void inject(HappeningNowFragment happeningNowFragment);

    void inject(AgendaToolbarFragment agendaToolbarFragment);

    /**
     * The caller passes in the AgendaDetailModule instance that the child will use.
     */
    AgendaDetailSubComponent agendaDetail(AgendaDetailModule agendaDetailModule);
}
