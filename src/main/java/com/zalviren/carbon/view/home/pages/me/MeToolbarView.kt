/*
 * Calls the presenter uses to show a profile and switch on edit mode.
 */
package com.zalviren.carbon.view.home.pages.me

import com.zalviren.carbon.model.entity.Profile
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface MeToolbarView : BaseToolbarFragmentView {

	fun showProfile(profile: Profile)

	fun enableEditMode()

}
