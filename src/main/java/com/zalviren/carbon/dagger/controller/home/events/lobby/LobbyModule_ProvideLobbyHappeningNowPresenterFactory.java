/*
 * Assembles a LobbyHappeningNowPresenter from four dependencies: event, session and meeting
 * interactors plus an OpenUriProvider. The constructor only records the four providers. Each get()
 * resolves them in the order event, session, meeting, URI opener and hands the values to the
 * static helper. That helper calls the module and rejects null, so get() and direct use of the
 * static method end in the same checked call.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyHappeningNowPresenterFactory implements Provider<LobbyHappeningNowPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  /**
   * Each provider is queried once per get(), so four lookups happen for every presenter produced.
   */
  public LobbyModule_ProvideLobbyHappeningNowPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.openUriProvider = openUriProvider;
  }

  @Override
  public LobbyHappeningNowPresenter get() {
    return provideLobbyHappeningNowPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), meetingInteractorProvider.get(), openUriProvider.get());
  }

  public static LobbyHappeningNowPresenter provideLobbyHappeningNowPresenter(LobbyModule instance,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      MeetingInteractor meetingInteractor, OpenUriProvider openUriProvider) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyHappeningNowPresenter(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider));
  }
}
