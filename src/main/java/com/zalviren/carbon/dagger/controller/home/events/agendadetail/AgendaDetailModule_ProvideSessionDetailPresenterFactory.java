package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideSessionDetailPresenterFactory
  implements Provider
{
  /**
   * The event and session interactors are passed in the order provideSessionDetailPresenter
   * declares them. Both signatures must change together.
   */
  public static SessionDetailPresenter provideSessionDetailPresenter(AgendaDetailModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideSessionDetailPresenter(eventInteractor, sessionInteractor));
  }
}
