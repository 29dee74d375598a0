package com.zalviren.carbon.view.home.pages.events.customdetail.property

import com.zalviren.carbon.model.entity.Property
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * List view contract whose items are the properties of an item or session.
 */
interface PropertyListView : BaseListFragmentView<Property>
