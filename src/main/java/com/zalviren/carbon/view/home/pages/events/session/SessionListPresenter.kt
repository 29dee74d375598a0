/*
 * Fixes the base session list presenter's view type to SessionListView and adds no members.
 */
package com.zalviren.carbon.view.home.pages.events.session

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter

interface SessionListPresenter : BaseSessionListPresenter<SessionListView>
