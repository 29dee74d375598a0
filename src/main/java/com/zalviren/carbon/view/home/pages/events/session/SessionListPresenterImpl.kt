package com.zalviren.carbon.view.home.pages.events.session

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl

/**
 * The sessions come with the fragment's builder; the base class handles joins and session updates.
 */
class SessionListPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor
) : BaseSessionListPresenterImpl<SessionListView>(eventInteractor, sessionInteractor),
    SessionListPresenter
