/*
 * This subcomponent injects ProfileDialogFragment using ProfileDialogModule plus the bindings it
 * inherits from its parent.
 */
package com.zalviren.carbon.dagger.controller.home.user

import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [ProfileDialogModule::class])
interface ProfileDialogSubComponent {

    fun inject(fragment: ProfileDialogFragment)

}
