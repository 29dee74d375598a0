package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideHappeningNowFragmentPresenterFactory implements Provider {
  /**
   * Forwards four dependencies in the module method's order: event, session, meeting, then the URI
   * provider. Keep this order in step with AgendaModule.
   */
  public static HappeningNowFragmentPresenter proxyProvideHappeningNowFragmentPresenter(
      AgendaModule instance, EventInteractor eventInteractor,
      SessionInteractor sessionInteractor, MeetingInteractor meetingInteractor,
      OpenUriProvider openUriProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHappeningNowFragmentPresenter(eventInteractor,sessionInteractor,meetingInteractor,openUriProvider));
  }
}
