package com.zalviren.carbon.view.home.pages.events.agenda.base

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView

/**
 * View side shared by the agenda lists (all sessions, my agenda, happening now).
 */
interface BaseAgendaListView : BaseSessionListView
