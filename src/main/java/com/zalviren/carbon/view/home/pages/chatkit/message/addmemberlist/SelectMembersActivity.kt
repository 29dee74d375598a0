/*
 * Hosts the member picker. It reads a form mode, the ids of participants already added and a
 * request code from the launching intent's extras. When state is restored, it places an
 * AddMemberListFragment built from those values into fragment_container. The nested Builder writes
 * formMode and addedParticipantList under the same keys initExtras2 reads, so those keys must stay
 * in step. The up button closes the activity.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivitySelectParticipantsBinding
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class SelectMembersActivity : SimpleToolbarActivity<ActivitySelectParticipantsBinding>() {
    /**
     * 1 is the default when the extra is absent. 1 and any other value give different toolbar
     * titles here and different member limits in the fragment.
     */
    private var formMode = 1
    private var addedParticipants: ArrayList<String> = arrayListOf()
    /**
     * Stays -1 unless the extras carry requestCode. It is passed to the fragment, which puts it
     * back into its result intent.
     */
    private var requestCode = -1


    /**
     * Builds and attaches a new list fragment on every restore, using whatever the three fields
     * hold at that moment (1, empty and -1 if the extras have not been read).
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        attachMemberListFragment()
    }

    override fun onHomeClicked() {
        super.onHomeClicked()
        finish()
    }

    /**
     * Supplying the icon also sets the navigation button's content description as a side effect.
     */
    override fun getHomeAsUpIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.content_description_navigation)
        return R.drawable.ic_navigation
    }
    /**
     * formMode 1 gives the select-participants string; any other value, such as 2, gives the
     * add-participants string.
     */
    override fun getToolbarTitle(): String {
        return ResourceHelper.getStringRes(if (formMode == 1)
            R.string.af_select_participants
        else
            R.string.an_add_participants
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySelectParticipantsBinding {
        return ActivitySelectParticipantsBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        requestCode = extras.getInt("requestCode", -1)
        formMode = extras.getInt("formMode", 1)
        // A missing list becomes an empty one, so the fragment never receives null here.
        addedParticipants = extras.getStringArrayList("addedParticipantList") ?: arrayListOf()
    }

    /**
     * Attach a connection list to this activity layout
     */
    private fun attachMemberListFragment() {
        // The chat component is fetched from MessageListToolbarFragment so the fragment can inject
        // its presenter from the same component.
        val addMemberFragment = AddMemberListFragment.Builder()
                .setRetainState(true)
                .setAddedParticipants(addedParticipants)
                .setChatComponent(MessageListToolbarFragment.obtainChatComponent())
                .setFormMode(formMode)
                .setRequestCode(requestCode)
                .build2()
        replaceFragment(R.id.fragment_container, addMemberFragment)
    }



    class Builder  constructor() : BaseActivity.CoreBuilder<Builder, SelectMembersActivity>() {
        private var formMode = 1
        private var addedParticipants = arrayListOf<String>()

        fun setFormMode(formMode: Int): Builder {
            this.formMode = formMode
            return this
        }

        /**
         * Some participants might already in the creating group, this function add them into the list
         */
        fun setAddedParticipants(addedParticipantIds: ArrayList<String>): Builder {
            // Stores the caller's list reference, not a copy, so changes to it before
            // configureIntent still reach the extras.
            this.addedParticipants = addedParticipantIds
            return this
        }

        override fun getActivityClass(): Class<SelectMembersActivity> =
            SelectMembersActivity::class.java

        /**
         * Adds the two values this builder keeps to the intent produced by the base builder.
         */
        override fun configureIntent(extras: Intent): Intent {
            return super.configureIntent(extras).apply {
                putExtra("formMode", formMode)
                putStringArrayListExtra("addedParticipantList", addedParticipants)
            }
        }
    }
}
