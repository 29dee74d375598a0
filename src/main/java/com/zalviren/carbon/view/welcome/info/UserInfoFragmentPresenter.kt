/*
 * Contract the user info fragment calls: forwarding non-place activity results, the three photo
 * actions from the bottom sheet, and submitting a profile either alone or together with provider
 * info.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface UserInfoFragmentPresenter : BaseToolbarFragmentPresenter<UserInfoFragmentView> {

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onChoosePhoto()

    fun onTakePhoto()

    fun onRemovePhoto()

    fun submitProfile(profile: Profile)

    fun submitProfileForProvider(profile: Profile, providerInfo: ProviderInfo)
}
