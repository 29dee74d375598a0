/*
 * Declares the view contract for a list fragment whose items are Map entities.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface MapListView : BaseListFragmentView<Map>
