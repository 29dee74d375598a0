/*
 * Presenter contract for the announcement list: the base list presenter plus a load request for
 * one component id.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface AnnouncementListPresenter : BaseListFragmentPresenter<Announcement, AnnouncementListView> {
    fun loadByComponentId(componentId: Long)
}
