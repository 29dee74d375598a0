package com.zalviren.carbon.view.home.pages.events.customdetail.property

import com.zalviren.carbon.model.entity.Property
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/**
 * Adds nothing to the list presenter; the fragment hands it the properties it shows.
 */
interface PropertyListPresenter : BaseListFragmentPresenter<Property, PropertyListView>
