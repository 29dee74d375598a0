/*
 * Contract the user-info presenter drives: it binds profile and terms, receives photo URLs, and
 * hears when a profile update or provider sign-up ends; upload feedback comes from UploadingView.
 */
package com.zalviren.carbon.view.welcome.info

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface UserInfoFragmentView : BaseToolbarFragmentView, UploadingView {
    fun onSignUpComplete()
    fun showProfileAndTos(profile: Profile?, tos: TosDetail?, privacy: TosDetail?)
    fun onProfileUpdated()
    fun showPhotoUrl(pictureUrl: String?)
}
