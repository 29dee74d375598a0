/*
 * Callbacks the presenter drives on the profile dialog; profile exposes what is currently
 * displayed so connection updates can be matched against it.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Profile
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView

interface ProfileDialogView : BaseDialogFragmentView {
    fun showAttendee(attendee: Attendee?)
    fun showProfile(profile: Profile?)
    val profile: Profile?
}
