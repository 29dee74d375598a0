/*
 * Hosts a group chat screen by placing a GroupChatToolbarFragment in R.id.container. The nested
 * Builder writes ids into intent extras, and initExtras2 reads them back into fields.
 * onRestoreState then builds the fragment from those fields, so it depends on the extras having
 * been read first. When no component id is held, the activity shows an error toast and finishes.
 * Back presses go to the fragment first and reach the base activity only when the fragment does
 * not handle them.
 */
package com.zalviren.carbon.view.event.groupchat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityGroupChatBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class GroupChatActivity : SimpleActivity<ActivityGroupChatBinding>() {

    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var itemId: Long? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String? = null
    private var toolbarFragment: GroupChatToolbarFragment? = null

    // Each holder pairs a current value with the setter that writes it back
    override fun createVariableHolders(): MutableList<VariableHolder> {
        val list = super.createVariableHolders()
        // Each holder captures the field's value at the moment this list is built, and its setter
        // casts the input to Long, so any other type throws ClassCastException. Only componentId,
        // sessionId and liveStreamId are held; itemId, videoRoomId and videoRoomName are not.
        list.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
        list.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                sessionId = input as Long
            }
        }))
        list.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                liveStreamId = input as Long
            }
        }))
        return list!!
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityGroupChatBinding.inflate(inflater)

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        // A missing or null extra yields the default, so an id never set on the Builder arrives
        // here as -1 and a missing name arrives as "-1", not null.
        componentId = extras.getLong("componentId", -1L)
        sessionId = extras.getLong("sessionId", -1L)
        liveStreamId = extras.getLong("liveStreamId", -1L)
        itemId = extras.getLong("itemId", -1L)
        videoRoomId = extras.getLong("videoRoomId", -1L)
        videoRoomName = extras.getString("videoRoomName", "-1")
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // The fragment is built only when componentId is non-null. The extras map onto differently
        // named builder setters: sessionId to creator, liveStreamId to chat, itemId to group,
        // videoRoomId to thread and videoRoomName to draft text.
        componentId?.also { componentId ->
            val fragment = GroupChatToolbarFragment.Builder().apply {
                setEventLandingComponent(EventLandingFragment.getComponent())
                setComponentId(componentId)
                setCreatorId(sessionId)
                setChatId(liveStreamId)
                setGroupId(itemId)
                setThreadId(videoRoomId)
                setDraftText(videoRoomName)
            }.build2()
            // Kept so that handleBackPress2 can offer back presses to this fragment.
            toolbarFragment = fragment
            replaceFragment(R.id.container, fragment)

        } ?: run {
            showToastRes(R.string.errorInvalidComponent_carbon)
            finishSelf()
        }
    }

    override fun handleBackPress2() {
        // If no fragment is held, or FragmentHelper.handleBackPressed returns false, takeIf yields
        // null and the elvis falls through to the base back handling.
        toolbarFragment?.takeIf {
            FragmentHelper.handleBackPressed(it)
        } ?: super.handleBackPress2()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, GroupChatActivity>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var videoRoomId: Long? = null
        private var videoRoomName: String? = null
        private var itemId: Long? = null

        override fun getActivityClass() = GroupChatActivity::class.java

        /**
         * Fields left unset are written as null extras, which initExtras2 then turns into its
         * defaults.
         */
        override fun configureIntent(intent: Intent): Intent {
            return super.configureIntent(intent).apply {
                putExtra("componentId", componentId)
                putExtra("sessionId", sessionId)
                putExtra("liveStreamId", liveStreamId)
                putExtra("itemId", itemId)
                putExtra("videoRoomId", videoRoomId)
                putExtra("videoRoomName", videoRoomName)
            }
        }

        /**
         * Each setter returns this Builder so that calls can be chained.
         */
        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        fun itemId(itemId: Long) = apply { this.itemId = itemId }

        fun liveStreamId(liveStreamId: Long) = apply { this.liveStreamId = liveStreamId }

        fun sessionId(sessionId: Long) = apply { this.sessionId = sessionId }
    }
}
