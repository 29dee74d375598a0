/*
 * Shows one conversation's messages and hosts a toolbar fragment built from the conversation id, a
 * minimum creation time and an open reason. The nested Builder writes those three values into the
 * launch intent. initExtras2 reads them back with defaults, and createVariableHolders keeps them
 * across recreation. onRestoreState then adds the toolbar fragment and switches the multi-state
 * layout to content. A companion field tracks the latest created or resumed instance, so a new
 * launch through the Builder can finish the old one first.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityMessagesBinding
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout

class MessageListActivity : SimpleActivity<ActivityMessagesBinding>() {

    /**
     * Holds "-1" when the intent carried no id or a null one, for example when withConversationId
     * was never called.
     */
    private var conversationId: String = ""

    /**
     * Stays 0 when the extra is absent, because getLong falls back to 0.
     */
    private var minCreatedAt: Long = 0

    /**
     * Becomes "SHOW" when the Builder never set a reason: a null extra makes getString return its
     * default.
     */
    private var openReason: String? = null

    /**
     * Null until onRestoreState runs addToolbarFragment; handleBackPress2 passes it to
     * FragmentHelper as it stands.
     */
    private var toolbarFragment: MessageListToolbarFragment? = null

    class Builder : BaseActivity.CoreBuilder<Builder, MessageListActivity>() {

        private val tag2 = Builder::class.java.simpleName
        private var conversationId: String? = null
        private var minCreatedAt: Long = 0
        private var openReason: String? = null

        @Synchronized
        override fun start2(context: Context) {
            // The old instance is asked to finish before super.start2 runs, while currentInstance
            // still points at it.
            clearPreviousInstance2()
            super.start2(context)
        }

        // Finishes an already open message list so only one stays on the stack
        @Synchronized
        private fun clearPreviousInstance2() {
            Logger.debug(tag2, "clearPreviousInstance() called")
            try {
                val instance = currentInstance
                // Skips an instance that is already destroyed, so finishSelf is not called on it.
                if (instance != null && !instance.isDestroyed) {
                    instance.finishSelf()
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag2, "clearPreviousInstance: ", e)
            }

        }

        override fun configureIntent(extras: Intent): Intent {
            val intent = super.configureIntent(extras)
            // This may be null; initExtras2 then reads "-1".
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("minCreatedAt", minCreatedAt)
            intent.putExtra("openReason", openReason)
            return intent
        }

        override fun getActivityClass(): Class<MessageListActivity> {
            return MessageListActivity::class.java
        }

        fun withConversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun withOpenReason(conversationOpenReason: String): Builder {
            this.openReason = conversationOpenReason
            return this
        }

        fun withMinCreatedAt(minCreatedAt: Long): Builder {
            this.minCreatedAt = minCreatedAt
            return this
        }
    }

    private fun addToolbarFragment() {
        // The toolbar fragment gets the same three values this activity read from its extras or
        // restored holders.
        toolbarFragment = MessageListToolbarFragment.Builder().setSavedViewState(R.id.frame_layout_messages_toolbar)
                .withConversationId(conversationId)
                .withInitialTime(minCreatedAt)
                .withPendingAction(openReason)
                .build2()
        // The !! cannot fail here, since the field was assigned on the previous line.
        replaceFragment(R.id.frame_layout_messages_toolbar, toolbarFragment!!)
    }

    override fun createVariableHolders(): MutableList<VariableHolder> {
        val holders = super.createVariableHolders()
        // Restores these fields on recreation; each restored value must match its field's type, and
        // openReason may be null.
        holders.addVariable(conversationId) { input -> conversationId = input }
        holders.addVariable(minCreatedAt) { input -> minCreatedAt = input }
        holders.addVariable(openReason) { value -> openReason = value }
        return holders
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMessagesBinding {
        return ActivityMessagesBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        conversationId = extras.getString("conversationId","-1")
        minCreatedAt = extras.getLong("minCreatedAt")
        openReason = extras.getString("openReason","SHOW")
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateFrameLayoutMessagesActivity
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        addToolbarFragment()
        // Shows the content state only after the toolbar fragment has been added.
        showContentState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentInstance = this
    }

    override fun onDestroy() {
        // The identity check matters when instance A's onDestroy runs after a newer instance B has
        // set currentInstance; without it, A would clear the reference to B.
        if (currentInstance === this) {
            currentInstance = null
        }
        KeyboardUtils.hideSoftKeyboard2(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reassigned here as well as in onCreate, so the reference follows whichever instance was
        // resumed last.
        currentInstance = this
    }

    public override fun handleBackPress2() {
        // Returns early when the toolbar fragment handled the back press; otherwise the base
        // handling runs.
        if (FragmentHelper.dispatchBackPressed(toolbarFragment)) {
            return
        }
        super.handleBackPress2()
    }

    companion object {
        /**
         * A static reference that outlives single instances; onDestroy clears it only for its own
         * instance.
         */
        private var currentInstance: MessageListActivity? = null
    }
}
