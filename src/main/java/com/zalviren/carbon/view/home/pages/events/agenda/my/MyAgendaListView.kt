/*
 * Another agenda list view contract with no members beyond BaseAgendaListView, so that its
 * presenter can be typed on it.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView

interface MyAgendaListView : BaseAgendaListView
