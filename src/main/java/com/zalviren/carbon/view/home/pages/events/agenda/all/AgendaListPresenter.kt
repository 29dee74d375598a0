/*
 * Gives the shared agenda presenter contract the AgendaListView type, with no members of its own.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface AgendaListPresenter : BaseAgendaListPresenter<AgendaListView>
