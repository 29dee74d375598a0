/*
 * Declares the Dagger subcomponent that injects the lobby fragments, taking presenters from
 * LobbyModule and AgendaModule and everything else from its parent component. Each inject method
 * fills the @Inject members of one fragment type. A new lobby fragment needs its own overload
 * here, because Dagger chooses the method by the argument's declared type, and an overload for a
 * supertype would not see the subclass's fields.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment
import dagger.Subcomponent

/**
 * AgendaModule is installed here as well, so its bindings are visible to the lobby fragments and
 * must not clash with those in LobbyModule.
 */
@Subcomponent(modules = [LobbyModule::class, AgendaModule::class])
interface LobbySubComponent {

    fun inject(fragment: CarouselLobbyItemListFragment)

    fun inject(fragment: GridLobbyItemListFragment)

    fun inject(fragment: LobbyAgendaFragment)

    fun inject(fragment: LobbyCountdownFragment)

    fun inject(fragment: LobbyDescriptionFragment)

    fun inject(fragment: LobbyHappeningNowFragment)

    fun inject(fragment: LobbyImageFragment)

    fun inject(fragment: LobbyLiveStreamListFragment)

    fun inject(fragment: LobbyToolbarFragment)

}
