/*
 * Binds the generic list presenter base to Property items and PropertyListView, and adds no
 * behaviour of its own.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.Property
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

@StabilityInferred(parameters = 1)
class PropertyListPresenterImpl constructor() :
    BaseListFragmentPresenterImpl<Property, PropertyListView>(), PropertyListPresenter {
}
