/*
 * Builds the presenters behind the lobby page's fragments for Dagger, pairing each presenter
 * interface with its Impl class and passing in the interactors and URI provider that class needs.
 * None of the provider methods carries a scope annotation, so Dagger calls the method again for
 * every injection request and each fragment gets its own presenter instead of one shared with
 * other screens. EventInteractor, SessionInteractor, MeetingInteractor and OpenUriProvider are not
 * created here. The graph that installs this module, LobbySubComponent or its parent, must bind
 * them, or the component fails to compile.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenterImpl
import com.drarerex.frame.provider.manager.OpenUriProvider
import dagger.Module
import dagger.Provides

/**
 * Installed in LobbySubComponent next to AgendaModule. A second binding for any of these presenter
 * types in that graph would be rejected by Dagger as a duplicate.
 */
@Module
class LobbyModule {

    /**
     * Carousel and grid lists are bound under distinct interface types, which keeps them as
     * separate Dagger keys even though both are built from EventInteractor alone.
     */
    @Provides
    fun provideCarouselLobbyItemListPresenter(eventInteractor: EventInteractor): CarouselLobbyItemListPresenter {
        return CarouselLobbyItemListPresenterImpl(eventInteractor)
    }

    @Provides
    fun provideGridLobbyItemListPresenter(eventInteractor: EventInteractor): GridLobbyItemListPresenter {
        return GridLobbyItemListPresenterImpl(eventInteractor)
    }

    /**
     * Dagger supplies the three parameters by type, so their order in this signature is free. Only
     * the order in the constructor call has to match LobbyAgendaPresenterImpl.
     */
    @Provides
    fun provideLobbyAgendaPresenter(
        eventInteractor: EventInteractor,
        sessionInteractor: SessionInteractor,
        openUriProvider: OpenUriProvider
    ): LobbyAgendaPresenter {
        return LobbyAgendaPresenterImpl(eventInteractor, sessionInteractor, openUriProvider)
    }

    /**
     * The countdown, description and image presenters take no dependencies, so these bindings need
     * nothing from the parent graph.
     */
    @Provides
    fun provideLobbyCountdownPresenter(): LobbyCountdownPresenter {
        return LobbyCountdownPresenterImpl()
    }

    @Provides
    fun provideLobbyDescriptionPresenter(): LobbyDescriptionPresenter {
        return LobbyDescriptionPresenterImpl()
    }

    /**
     * This provider has the widest dependency set in the module and is the only one here that
     * needs MeetingInteractor. Removing that interactor's binding from the graph breaks this
     * provider alone among the lobby presenters.
     */
    @Provides
    fun provideLobbyHappeningNowPresenter(
        eventInteractor: EventInteractor,
        sessionInteractor: SessionInteractor,
        meetingInteractor: MeetingInteractor,
        openUriProvider: OpenUriProvider
    ): LobbyHappeningNowPresenter {
        return LobbyHappeningNowPresenterImpl(
            eventInteractor,
            sessionInteractor,
            meetingInteractor,
            openUriProvider
        )
    }

    @Provides
    fun provideLobbyImagePresenter(): LobbyImagePresenter {
        return LobbyImagePresenterImpl()
    }

    @Provides
    fun provideLobbyLiveStreamListPresenter(eventInteractor: EventInteractor): LobbyLiveStreamListPresenter {
        return LobbyLiveStreamListPresenterImpl(eventInteractor)
    }

    /**
     * The toolbar presenter is bound in the same way as the list presenters, from EventInteractor
     * alone.
     */
    @Provides
    fun provideLobbyToolbarPresenter(eventInteractor: EventInteractor): LobbyToolbarPresenter {
        return LobbyToolbarPresenterImpl(eventInteractor)
    }

}
