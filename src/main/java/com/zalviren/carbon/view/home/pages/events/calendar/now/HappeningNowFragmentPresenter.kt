/*
 * Presenter contract for the happening-now list, reusing the base agenda list presenter.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface HappeningNowFragmentPresenter : BaseAgendaListPresenter<HappeningNowFragmentView>
