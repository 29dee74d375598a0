/*
 * Shows one live stream's header: the stream component's name and image, plus up to four action
 * rows for chat, Q&A, polls and the first custom tab. Each row appears only when the stream flags
 * that feature active. The Builder supplies componentId, liveStreamId, referrer and eventId. Those
 * fields, together with initialLoadPending, are handed to the base class through collectVariables,
 * each paired with a setter. On view creation the fragment asks the presenter to load the stream,
 * and the presenter calls back into showLiveStream; if either id is missing, the fragment shows a
 * message and presses back instead. Tapping the header passes opening to the presenter, while the
 * rows start their own activities or open a URL.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLiveStreamDetailBinding
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Displays a LiveStream detail header
 */
class LiveStreamDetailToolbarFragment : BaseToolbarFragment<FragmentLiveStreamDetailBinding, LiveStreamDetailToolbarView, LiveStreamDetailToolbarPresenter>(), LiveStreamDetailToolbarView {

    /**
     * Filled by the injection in onPreInit and returned by createPresenter; elsewhere the fragment
     * calls the base class's presenter property.
     */
    @Inject
    lateinit var presenterLiveStreamDetail: LiveStreamDetailToolbarPresenter

    /**
     * Used here only to track custom tab taps, passing the builder's liveStreamId rather than the
     * id of the loaded stream.
     */
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    /**
     * Both ids must be non-null by onViewCreated, or the fragment shows a not-found message and
     * leaves at once.
     */
    private var componentId: Long? = null

    private var liveStreamId: Long? = null

    /**
     * Used only by telemetryEventReferrer; with a null referrer no referrer object is built, even
     * when eventId is set.
     */
    private var referrer: String? = null

    private var eventId: Long? = null

    /**
     * Holds the stream last passed to showLiveStream; the open methods check it to choose between
     * launching and the not-loaded snackbar.
     */
    private var liveStream: LiveStream? = null

    /**
     * Sent to the presenter as autoOpen on the first load and then cleared, so only that first
     * load may open the stream automatically.
     */
    private var initialLoadPending = true

    override fun onPreInit() {
        super.onPreInit()
        // Fills the three lateinit fields; reading any of them before this call throws
        // UninitializedPropertyAccessException.
        EventLandingFragment.getComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding!!.multiState
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentLiveStreamDetailBinding {
        return FragmentLiveStreamDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override val telemetryEventReferrer: TelemetryEventReferrer?
        get() = referrer?.let { TelemetryEventReferrer(eventId, it) }

    override fun getPresenterView(): LiveStreamDetailToolbarView =
            this

    override fun createPresenter(): LiveStreamDetailToolbarPresenter? {
        return presenterLiveStreamDetail
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // Every success report, including the one onViewCreated makes when an id is missing,
        // closes this screen by pressing back.
        pressActivityBack()
    }

    override fun showLiveStream(liveStream: LiveStream) {
        // Stored before the listeners are wired, so the open methods act on the same stream the
        // rows were built from.
        this.liveStream = liveStream
        val relativeLayout = binding!!.relativeLayout
        // showLiveStream can run again when the presenter receives update events, so the header
        // listener is cleared first; a stream without a component then leaves a header that does
        // nothing.
        relativeLayout.setOnClickListener(null)
        val component = liveStream.component
        if (component != null) {
            binding!!.textView.text = component.name
            val liveStreamImage = binding!!.imageTwo
            AccessibilityHelper.loadImageWithAltText(liveStreamImage.context, liveStreamImage,
                    AccessibilityImageUrlHolder(component.pictureUrl, component.pictureAltText, component.pictureIsDecorative),
                    RequestOptions.placeholderOf(R.drawable.placeholder_live_stream))
            relativeLayout.setOnClickListener { presenter!!.openLiveStream(liveStream) }
        }
        // Each row follows a reset-then-enable pattern: hide it and drop its listener, then show
        // it only when its flag is set. This way an update that turns a feature off hides that
        // row.
        val chatButton = binding!!.rowsBinding.firstText
        chatButton.setOnClickListener(null)
        chatButton.visibility = View.GONE
        if (liveStream.isChatActive) {
            chatButton.setOnClickListener { openGroupChat() }
            chatButton.visibility = View.VISIBLE
        }
        val qandAButton = binding!!.rowsBinding.secondText
        qandAButton.setOnClickListener(null)
        qandAButton.visibility = View.GONE
        if (liveStream.isQandAActive) {
            qandAButton.setOnClickListener { openQandA() }
            qandAButton.visibility = View.VISIBLE
        }
        val pollButton = binding!!.rowsBinding.thirdText
        pollButton.setOnClickListener(null)
        pollButton.visibility = View.GONE
        if (liveStream.isPollActive) {
            pollButton.setOnClickListener { openPollingNest() }
            pollButton.visibility = View.VISIBLE
        }
        val customTabButton = binding!!.rowsBinding.fourthText
        customTabButton.setOnClickListener(null)
        customTabButton.visibility = View.GONE
        if (liveStream.isCustomTabActive) {
            // Only the first custom tab is offered; if the flag is on but the list is null or
            // empty, the row stays hidden.
            val customTabs = liveStream.getCustomTabs()
            if (ListUtils.isNotEmpty(customTabs)) {
                val tab = customTabs!![0]
                customTabButton.text = tab.name
                customTabButton.setOnClickListener {
                    telemetry.trackCustomTab(null, liveStreamId, tab)
                    openCustomTab(tab)
                }
                customTabButton.visibility = View.VISIBLE
            }
        }
    }

    @Synchronized
    private fun openGroupChat() {
        // Checks isChatActive again at tap time, whereas the poll and Q&A openers launch whenever
        // any stream is loaded.
        if (liveStream != null) {
            if (liveStream!!.isChatActive) {
                GroupChatActivity.Builder()
                        .componentId(liveStream!!.componentId)
                        .liveStreamId(liveStream!!.id)
                        .start2(baseActivity2)
            }
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.live_stream_not_loaded))
        }
    }

    @Synchronized
    private fun openCustomTab(customTab: CustomTab) {
        OpenUrlItemHelper.openUrl(context, openUriProvider, customTab)
    }

    @Synchronized
    private fun openPollingNest() {
        if (liveStream != null) {
            PollingNestActivity.Builder()
                    .liveStreamId(liveStream!!.id)
                    .componentId(liveStream!!.componentId)
                    .start2(baseActivity2)
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.live_stream_not_loaded))
        }
    }

    @Synchronized
    private fun openQandA() {
        if (liveStream != null) {
            QANestActivity.Builder()
                    .setComponentId(liveStream!!.componentId)
                    .setLiveStreamId(liveStream!!.id)
                    .start2(baseActivity2)
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.live_stream_not_loaded))
        }
    }

    /**
     * Each holder pairs the field's current value with a setter that casts the input back to the
     * field's type; input of any other type throws ClassCastException.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        variables.add(VariableHolder(initialLoadPending, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                initialLoadPending = input as Boolean
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                liveStreamId = input as Long
            }
        }))
        variables.add(VariableHolder(referrer, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                referrer = input as String
            }
        }))
        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))
        return variables
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without both ids nothing can be loaded, so the message is followed by
        // showRequestSuccess, which presses back.
        if (liveStreamId == null || componentId == null) {
            showSnackbarRes(R.string.live_stream_not_found)
            showRequestSuccess()
            return
        }
        // Clearing the flag right after the call means any later onViewCreated on this instance
        // loads the stream without auto-opening it.
        presenter!!.loadLiveStream(componentId!!, liveStreamId!!, initialLoadPending)
        initialLoadPending = false
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation content description as a side effect each time the icon resource is
        // requested.
        toolbar.setNavigationContentDescription(R.string.navigation_back)
        return R.drawable.ic_navigation_back
    }

    override fun shouldShowTitle(): Boolean {
        return false
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LiveStreamDetailToolbarFragment>() {
        private var componentId: Long? = null
        private var liveStreamId: Long? = null
        private var referrer: String? = null
        private var eventId: Long? = null

        override fun getFragmentClass(): Class<LiveStreamDetailToolbarFragment> {
            return LiveStreamDetailToolbarFragment::class.java
        }

        /**
         * Copies the builder values onto the new fragment's private fields after the base build;
         * nulls are copied as they are, and onViewCreated rejects missing ids.
         */
        override fun build2(): LiveStreamDetailToolbarFragment {
            val fragment: LiveStreamDetailToolbarFragment = super.build2()
            fragment.liveStreamId = liveStreamId
            fragment.componentId = componentId
            fragment.referrer = referrer
            fragment.eventId = eventId
            return fragment
        }

        fun setComponentId(componentId: Long?): Builder {
            this.componentId = componentId
            return this
        }

        fun setLiveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun setEventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun setReferrer(referrer: String?): Builder {
            this.referrer = referrer
            return this
        }
    }
}
