/*
 * Supplies the presenters for the agenda lists, the day, month and year calendar views, the state
 * and happening-now views, and the agenda toolbar. Three of them take no dependencies. The rest
 * receive some mix of EventInteractor, SessionInteractor, MeetingInteractor and OpenUriProvider,
 * none of which this module binds, so the surrounding graph must provide them. No method is
 * scoped, so every injection builds a new presenter. AgendaSubComponent installs the module, and
 * the AgendaModule_ factory classes call each method through a static proxy with a not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Provides;

@dagger.Module
public class AgendaModule {
    /**
     * Needs no dependencies, like the month and year providers below.
     */
    @Provides
    DayAgendaFragmentPresenter provideDayAgendaFragmentPresenter() {
        return new DayAgendaFragmentPresenterImpl();
    }

    /**
     * Takes the same three dependencies, in the same order, as the my-agenda provider below; the
     * two differ only in the implementation class they construct.
     */
    @Provides
    AgendaListPresenter provideAgendaListPresenter(EventInteractor eventInteractor,
                                                   SessionInteractor sessionInteractor,
                                                   OpenUriProvider openUriProvider) {
        return new AgendaListPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    @Provides
    MyAgendaListPresenter provideMyAgendaListPresenter(EventInteractor eventInteractor,
                                                       SessionInteractor sessionInteractor,
                                                       OpenUriProvider openUriProvider) {
        return new MyAgendaListPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    /**
     * Like the toolbar provider, it depends on the EventInteractor alone.
     */
    @Provides
    AgendaStateFragmentPresenter provideAgendaStateFragmentPresenter(EventInteractor eventInteractor) {
        return new AgendaStateFragmentPresenterImpl(eventInteractor);
    }

    @Provides
    MonthAgendaFragmentPresenter provideMonthAgendaFragmentPresenter() {
        return new MonthAgendaFragmentPresenterImpl();
    }

    @Provides
    YearAgendaFragmentPresenter provideYearAgendaFragmentPresenter() {
        return new YearAgendaFragmentPresenterImpl();
    }

    /**
     * The only provider here that takes a MeetingInteractor; it also takes the three dependencies
     * used by the agenda list providers, making four in all.
     */
    @Provides
    HappeningNowFragmentPresenter provideHappeningNowFragmentPresenter(EventInteractor eventInteractor,
                                                                       SessionInteractor sessionInteractor,
                                                                       MeetingInteractor meetingInteractor,
                                                                       OpenUriProvider openUriProvider) {
        return new HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor,
                                                     meetingInteractor,
                                                     openUriProvider);
    }

    /**
     * The toolbar presenter needs only the EventInteractor, so its factory resolves a single
     * dependency.
     */
    @Provides
    AgendaToolbarPresenter provideAgendaToolbarPresenter(EventInteractor eventInteractor) {
        return new AgendaToolbarPresenterImpl(eventInteractor);
    }
}
