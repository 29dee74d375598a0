/*
 * Builds a HappeningNowFragmentPresenter, the presenter with the most dependencies in
 * AgendaModule. It resolves an EventInteractor, a SessionInteractor, a MeetingInteractor and an
 * OpenUriProvider and passes them to AgendaModule.provideHappeningNowFragmentPresenter. The
 * factory keeps one Provider per dependency and resolves all four only when get() runs, so none is
 * obtained while the factory is merely being set up. The static proxy calls the module and
 * enforces the not-null rule on its result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideHappeningNowFragmentPresenterFactory implements Provider<HappeningNowFragmentPresenter> {
  private final AgendaModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  public AgendaModule_ProvideHappeningNowFragmentPresenterFactory(AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  @Override
  public HappeningNowFragmentPresenter get() {
    // Resolution runs event, session, meeting, then open-URI. An exception from any provider stops
    // the chain before the presenter is built.
    return proxyProvideHappeningNowFragmentPresenter(module,
        eventInteractorProvider.get(),
        sessionInteractorProvider.get(),
        meetingInteractorProvider.get(),
        openUriProviderProvider.get());
  }

  /**
   * Static, so a caller that already has all four dependencies resolved can skip the providers.
   */
  public static HappeningNowFragmentPresenter proxyProvideHappeningNowFragmentPresenter(
      AgendaModule instance, EventInteractor eventInteractor,
      SessionInteractor sessionInteractor, MeetingInteractor meetingInteractor,
      OpenUriProvider openUriProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHappeningNowFragmentPresenter(eventInteractor,sessionInteractor,meetingInteractor,openUriProvider));
  }
}
