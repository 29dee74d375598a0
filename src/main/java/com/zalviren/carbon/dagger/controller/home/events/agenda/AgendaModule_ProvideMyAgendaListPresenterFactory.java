package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideMyAgendaListPresenterFactory implements Provider {
  /**
   * Takes the same dependencies as the all-sessions list factory. The module instance decides
   * which MyAgendaListPresenter is built.
   */
  public static MyAgendaListPresenter proxyProvideMyAgendaListPresenter(AgendaModule instance,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyAgendaListPresenter(eventInteractor,sessionInteractor,openUriProvider));
  }
}
