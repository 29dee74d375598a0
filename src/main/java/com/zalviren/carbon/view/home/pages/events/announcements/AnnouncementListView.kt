package com.zalviren.carbon.view.home.pages.events.announcements

import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * List view contract whose items are the announcements of one component.
 */
interface AnnouncementListView : BaseListFragmentView<Announcement>
