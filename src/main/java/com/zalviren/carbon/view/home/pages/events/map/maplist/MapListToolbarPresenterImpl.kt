/*
 * Sets the map-list toolbar title from a locally looked-up component and closes the screen when no
 * component matches.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

/**
 * @see MapListToolbarFragment
 */
class MapListToolbarPresenterImpl : BaseToolbarFragmentPresenterImpl<MapListToolbarFragmentView>(), MapListToolbarPresenter {
    override fun initTitle(componentId: Long) {
        Logger.debug(tag, "initTitle() is called with: componentId = $componentId")
        val component: Component? = ComponentHelper.findComponent(componentId)
        // A null lookup leaves no name for the title, so the user sees an error snackbar and the
        // activity is sent back instead.
        if (component != null) {
            view.setTitle(component.getName())
        } else {
            Logger.error(tag, "initTitle: component couldn't be found")
            view.showSnackbarRes(R.string.E3)
            view.pressActivityBack()
        }
    }
}
