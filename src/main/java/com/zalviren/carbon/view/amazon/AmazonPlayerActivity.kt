/*
 * Hosts a stream player screen and the attendee tools (chat, Q&A, polling, custom tab) shown
 * beside it, acting as the view that AmazonPlayerActivityPresenter drives. Intent extras are read
 * into fields, dependencies are injected from a lazily built subcomponent, and onRestoreState
 * attaches the view to AmazonPlayerInteractor before handing the extras to the presenter. The
 * presenter answers through showStream and updateStream, which collect the primary and secondary
 * URLs and configure the interactor. When the player is ready, the tool badges are laid out by
 * orientation and tool count. A tool click asks the presenter for a page, openInternalPage shows
 * it as a portrait-locked fragment, and back press closes it and reloads that tool's stream.
 */
package com.zalviren.carbon.view.amazon

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.databinding.ActivityAmazonPlayerBinding
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerManager
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.event.polling.PollingToolbarFragment
import com.zalviren.carbon.view.event.qanda.QAToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.google.android.flexbox.FlexboxLayout
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class AmazonPlayerActivity :
    BaseActivity<ActivityAmazonPlayerBinding, AmazonPlayerActivityView, AmazonPlayerActivityPresenter>(),
    AmazonPlayerActivityView {

    /**
     * Cached subcomponent, built on the first getSubComponent call and then reused.
     */
    private var subComponent: AmazonPlayerSubComponent? = null

    @Inject
    protected lateinit var presenterAmazonPlayer: AmazonPlayerActivityPresenter

    @Inject
    protected lateinit var amazonPlayerInteractor: AmazonPlayerInteractor

    @Inject
    protected lateinit var openUriProvider: OpenUriProvider

    @Inject
    protected lateinit var telemetry: CarbonTelemetryListener

    /**
     * Filled from intent extras in initExtras2, where a missing streamCaller or streamItemId
     * becomes -1 and the two flags become false.
     */
    private var streamCaller: Int? = null
    private var streamItemId: Long? = null
    private var isRecording: Boolean? = null
    private var willStartTts: Boolean? = null
    /**
     * attendeeInteractionItem and streamItem are only ever overwritten with non-null values by
     * updateInteractionItems, so they keep the last known item.
     */
    private var attendeeInteractionItem: AttendeeInteractionItem? = null
    private var streamItem: StreamItem? = null
    /**
     * The tool fragment currently shown by showToolFragment; while it is non-null, back press is
     * routed to it instead of closing the activity.
     */
    private var currentFragment: BaseFragment<*, *, *>? = null

    /**
     * Builds the subcomponent from HomeActivity's home controller component with a new
     * AmazonPlayerModule on first use. Both the activity's injection and the caption settings
     * fragment receive this same instance, so they share one object graph.
     */
    @Synchronized
    private fun getSubComponent(): AmazonPlayerSubComponent {
        if (subComponent != null) {
            return subComponent!!
        }
        subComponent = HomeActivity.getHomeControllerComponent().amazonPlayer(AmazonPlayerModule())
        return subComponent!!
    }

    /**
     * Extends the base holder list with streamItemId, streamCaller and isRecording. Each holder
     * pairs the field's current value with a setter that casts the delivered object back to the
     * field's type, so a value of another type throws ClassCastException.
     */
    override fun createVariableHolders(): List<VariableHolder> {
        val variableHolders = super.createVariableHolders() as MutableList<VariableHolder>

        variableHolders.add(
            VariableHolder(streamItemId, object : OnAsyncSetter<Any> {
                override fun onValue(`object`: Any) {
                    streamItemId = `object` as Long
                }
            })
        )

        variableHolders.add(
            VariableHolder(streamCaller, object : OnAsyncSetter<Any> {
                override fun onValue(`object`: Any) {
                    streamCaller = `object` as Int
                }
            })
        )

        variableHolders.add(
            VariableHolder(isRecording, object : OnAsyncSetter<Any> {
                override fun onValue(`object`: Any) {
                    isRecording = `object` as Boolean
                }
            })
        )
        return variableHolders
    }

    /**
     * Logs playback telemetry with the new visibility, the caption language, the orientation-based
     * isPlaying result and a final false flag, then applies the visibility to the captions through
     * the interactor.
     */
    override fun setControlsVisible(visible: Boolean) {
        telemetry.trackStreamPlayback(
            streamItem,
            visible,
            CaptionManager.getCaptionLanguage(this),
            isPlaying(),
            false
        )
        amazonPlayerInteractor.setCaptionVisibility(visible)
    }

    /**
     * Injection runs after the base preparation, and every lateinit field below is unusable until
     * this has run.
     */
    override fun onPrepareData() {
        super.onPrepareData()

        getSubComponent().inject(this)
    }

    /**
     * The keys here must match the ones Builder.configureIntent writes.
     */
    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)

        streamCaller = extras.getInt("streamCaller", -1)
        streamItemId = extras.getLong("streamItemId", -1)
        isRecording = extras.getBoolean("isRecording", false)
        willStartTts = extras.getBoolean("willStartTts", false)
    }

    /**
     * The same miniProgRotate view is later passed as the player's root view in showStream, so
     * loading, error and content states share it with the player.
     */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val multiStateLayout = binding.miniProgRotate
        multiStateLayout.setProgressBarColorResId(R.color.x)
        return multiStateLayout
    }

    override fun onPlayerReady() {
        presenterAmazonPlayer.refreshStream()
    }

    /**
     * The result is whether the current configuration is portrait, not a query on the player.
     */
    override fun isPlaying(): Boolean {
        val configuration = resources.configuration
        return isPortrait(configuration)
    }

    /**
     * Only records telemetry. The final true flag separates this playback-state event from the
     * visibility event in setControlsVisible.
     */
    override fun setPlaying(playing: Boolean) {
        telemetry.trackStreamPlayback(
            streamItem,
            playing,
            CaptionManager.getCaptionLanguage(this),
            isPlaying(),
            true
        )
    }

    override fun shouldApplyOrientation(): Boolean {
        return false
    }

    /**
     * Only records the stream name with the current caption language and does not touch the
     * player.
     */
    override fun pause() {
        telemetry.trackStreamItemName(streamItem, CaptionManager.getCaptionLanguage(this))
    }

    /**
     * Only visibleName is used, and it becomes the text-to-speech language. prevKey and newKey are
     * ignored.
     */
    override fun showCaptionUpdate(visibleName: String, prevKey: String, newKey: String) {
        amazonPlayerInteractor.setTtsLanguage(visibleName)
    }

    /**
     * Falls back to the stored streamItem when no item is passed, so a null argument still checks
     * the current stream.
     */
    override fun willUseVCS(optStreamItem: StreamItem?): Boolean {
        return StreamItemHelper.isKollectiveEcdnEnabled(optStreamItem ?: streamItem)
    }

    /**
     * The order matters here: the screen is kept on and the view is attached to the interactor
     * before the presenter receives the stream parameters, so the presenter's callbacks find a
     * ready player view.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        WindowHelper.keepScreenOn(this)

        // btnPlay acts as the close button: it calls onImageBackClick, which finishes the
        // activity.
        binding.btnPlay.setOnClickListener { view -> onImageBackClick(view) }

        amazonPlayerInteractor.attachView(this)
        presenter.updateStreamState(
            streamCaller,
            streamItemId,
            isRecording
        )
    }

    /**
     * Relays out the tools after a rotation, because updateToolsView2 derives the overlay, system
     * bars and badge visibility from the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(tag, "onConfigurationChanged() called with: newConfig = $newConfig")
        updateToolsView2(newConfig)
    }

    override fun onDestroy() {
        // The interactor is released before the base teardown runs, while the activity is still
        // valid.
        amazonPlayerInteractor.release(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // While text-to-speech is enabled the player is not paused, so playback keeps going after
        // the activity leaves the foreground.
        if (!amazonPlayerInteractor.isTtsEnabled()) {
            amazonPlayerInteractor.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: resume is skipped while text-to-speech is enabled, because pause was
        // skipped too.
        if (!amazonPlayerInteractor.isTtsEnabled()) {
            amazonPlayerInteractor.onResume()
        }
    }

    override fun onStart() {
        super.onStart()

        // Calls the presenter's release on every start, including a return from the background.
        presenterAmazonPlayer.release()
    }

    /**
     * With a tool fragment open, the fragment gets the back press first. If it does not consume
     * it, the fragment is closed, the portrait lock from showToolFragment is lifted, and the
     * presenter reloads the stream for that tool's key. The method then returns without closing
     * the activity. Only when no fragment is open does the base handling run.
     */
    override fun handleBackPress2() {
        Logger.debug(tag, "onBackPressed() called")
        val fragment = currentFragment
        if (fragment != null) {
            val result = FragmentHelper.dispatchBackPressed(fragment)
            if (!result) {
                fragment.finishScreen()
                currentFragment = null

                setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

                if (fragment is GroupChatToolbarFragment) {
                    presenter.loadStream("chat")
                } else if (fragment is QAToolbarFragment) {
                    presenter.loadStream("qa")
                } else if (fragment is PollingToolbarFragment) {
                    presenter.loadStream("polling")
                }
            }
            return
        }
        super.handleBackPress2()
    }

    private fun onImageBackClick(v: View) {
        Logger.debug(tag, "onClick: imageBack")
        finishSelf()
    }

    /**
     * A caption language change is tracked and applied only when the keys differ, so reselecting
     * the current key does nothing here. Hidden captions are then shown through
     * setControlsVisible(true), which also logs a visibility telemetry event.
     */
    override fun showError(visibleName: String, prevKey: String, newKey: String) {
        if (prevKey != newKey) {
            telemetry.trackStreamDetails(
                streamItem,
                amazonPlayerInteractor.isCaptionsVisible(),
                prevKey,
                newKey,
                isPlaying()
            )
            amazonPlayerInteractor.setCaptionLanguage(visibleName)
        }
        if (!amazonPlayerInteractor.isCaptionsVisible()) {
            setControlsVisible(true)
        }
    }

    /**
     * Blocks taps on the state layout's background and hides the player controls while loading,
     * but only when the interactor reports isBuffering.
     */
    override fun showLoadingState() {
        super.showLoadingState()
        multiStateLayout.setBackgroundClickable(false)
        if (amazonPlayerInteractor.isBuffering()) {
            amazonPlayerInteractor.setControlsVisible(false)
        }
    }

    /**
     * The order is needed: showLoadingState turns background clicks off, so they are re-enabled
     * afterwards.
     */
    override fun release() {
        showLoadingState()
        multiStateLayout.setBackgroundClickable(true)
    }

    override fun play() {
        showContentState()
    }

    /**
     * Forwards the count and force flag to the interactor under the activity lock.
     */
    @Synchronized
    override fun updateViewerCount(ms: Long, force: Boolean) {
        amazonPlayerInteractor.setViewerCount(ms, force)
    }

    /**
     * Stores the new items, then relays out the tools for the current orientation.
     */
    @Synchronized
    override fun showInteraction(
        attendeeInteractionItem: AttendeeInteractionItem,
        streamItem: StreamItem
    ) {
        updateInteractionItems(attendeeInteractionItem, streamItem)

        val configuration = resources.configuration
        updateToolsView2(configuration)
    }

    /**
     * The counterpart of showLoadingState: controls are shown again only when isBuffering is true.
     */
    override fun showContentState() {
        super.showContentState()
        if (amazonPlayerInteractor.isBuffering()) {
            amazonPlayerInteractor.setControlsVisible(true)
        }
    }

    override fun setTtsEnabled(enabled: Boolean) {
        amazonPlayerInteractor.handleTtsCtaStateChange(enabled)
    }

    /**
     * Replaces the track lists of the existing player without rebuilding it. The URLs come from
     * the holder's item, not from the stored streamItem.
     */
    override fun updateStream(streamHolder: StreamHolder) {
        val urlList = collectStreamUrls(streamHolder.streamItem)

        amazonPlayerInteractor.setTrackLists(urlList, streamHolder.sseTokenArrayList)
    }

    /**
     * Stores the holder's items first, so the title below reads the freshest
     * attendeeInteractionItem, or the previous one when the holder's is null. A player is built
     * only when at least one URL exists. Its ready callback lays out the tools and tells the
     * presenter that the stream started. With no URLs, the error state is shown instead.
     */
    override fun showStream(streamHolder: StreamHolder) {
        updateInteractionItems(streamHolder.attendeeInteractionItem, streamHolder.streamItem)

        val urlList = collectStreamUrls(streamHolder.streamItem)

        if (ListUtils.isNotEmpty(urlList)) {
            amazonPlayerInteractor.initPlayer(
                AmazonPlayerManager.Builder()
                    .setContext(this)
                    .setBaseView(this)
                    .setRootView(binding.miniProgRotate)
                    .setUrls(urlList)
                    .setSseTokens(streamHolder.sseTokenArrayList)
                    .setContentTitle(
                        if (attendeeInteractionItem?.interactorTitle != null) attendeeInteractionItem!!.interactorTitle!! else ""
                    )
                    .setContentText(
                        EventHelper.getInsideEvent()?.name ?: ""
                    )
                    .setListener(object : AmazonPlayerManager.AmazonPlayerListener {
                        override fun onPlayerReady() {
                            refreshToolsView()

                            presenter.onStreamStarted()
                        }

                        override fun onCueReceived(amazonCue: AmazonCue) {
                            Logger.debug(tag, "onCue() called with: amazonCue = $amazonCue")
                        }
                    })
                    .withDefaults()
            )
        } else {
            Logger.debug(
                tag,
                "initPlayer: stream couldn't be initialized, streamUrl: " + streamHolder.streamItem?.streamUrl
            )

            showErrorRes(R.string.E3)
        }
    }

    /**
     * Returns the primary URL and then the secondary one, skipping any null or empty URL. An item
     * with only a secondary URL yields a one-element list, and a null item yields an empty list,
     * which makes showStream show its error.
     */
    @Synchronized
    private fun collectStreamUrls(streamItem: StreamItem?): ArrayList<String> {
        val hlsUrls = ArrayList<String>()
        if (streamItem != null) {
            val masterUrl = streamItem.streamUrl
            if (masterUrl != null && TextUtilsFrame.isNotEmptyString(masterUrl)) {
                hlsUrls.add(masterUrl)
            }
            val secondaryUrl = streamItem.streamSecondaryUrl
            if (secondaryUrl != null && TextUtilsFrame.isNotEmptyString(secondaryUrl)) {
                hlsUrls.add(secondaryUrl)
            }
        }
        return hlsUrls
    }

    /**
     * Skips the layout when no interaction item has arrived yet, since the tool badges depend on
     * it.
     */
    @Synchronized
    private fun refreshToolsView() {
        if (attendeeInteractionItem != null) {
            val configuration = resources.configuration
            updateToolsView2(configuration)
        } else {
            Logger.warning(tag, "updateToolsView: attendeeInteractionItem is null")
        }
    }

    /**
     * Gives the first three flex items the same width. The value is a pixel width that
     * adjustToolsLayout computes from the screen width.
     */
    private fun applyItemFlexBasis(flexBasis: Int) {
        for (i in 0..2) {
            setItemFlexBasis(i, flexBasis)
        }
    }

    /**
     * Only changes FlexboxLayout.LayoutParams. Other layout params are left as they are without
     * error.
     */
    private fun setItemFlexBasis(i: Int, percent: Int) {
        val layoutParams = binding.badgesFlex.getFlexItemAt(i).layoutParams
        if (layoutParams is FlexboxLayout.LayoutParams) {
            layoutParams.setWidth(percent)
        }
    }

    /**
     * Resets all four flex items to wrap_content, undoing any width from adjustToolsLayout, for
     * the case where no custom tab is shown.
     */
    private fun resetItemLayoutParams() {
        for (i in 0..3) {
            binding.badgesFlex.getFlexItemAt(i).layoutParams =
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
    }

    /**
     * The count includes the custom tab, so it ranges from 1 to 4. On a 1080 px wide screen with a
     * count of 3, items 0 to 2 get (1080*0.23).toInt() = 248 and item 3 gets (1080*0.35).toInt() =
     * 378. A count of 1 only resizes item 3, to 864. Any other count changes nothing.
     */
    private fun adjustToolsLayout(toolCount: Int) {
        val screenWidth = WindowHelper.getScreenWidth()
        when (toolCount) {
            1 -> setItemFlexBasis(3, (screenWidth * 0.8).toInt())
            2 -> {
                applyItemFlexBasis((screenWidth * 0.3).toInt())
                setItemFlexBasis(3, (screenWidth * 0.5).toInt())
            }
            3 -> {
                applyItemFlexBasis((screenWidth * 0.23).toInt())
                setItemFlexBasis(3, (screenWidth * 0.35).toInt())
            }
            4 -> {
                applyItemFlexBasis((screenWidth * 0.19).toInt())
                setItemFlexBasis(3, (screenWidth * 0.26).toInt())
            }
        }
    }

    /**
     * Null arguments are ignored, so a partial update keeps the previously stored item.
     */
    @Synchronized
    private fun updateInteractionItems(
        attendeeInteractionItem: AttendeeInteractionItem?,
        streamItem: StreamItem?
    ) {
        if (attendeeInteractionItem != null) {
            this.attendeeInteractionItem = attendeeInteractionItem
        }
        if (streamItem != null) {
            this.streamItem = streamItem
        }
    }

    /**
     * Rebuilds the title, overlay, system bars, tool badges and caption controls from the stored
     * items and the given configuration. It runs on rotation, on a new interaction item and when
     * the player is ready.
     */
    @Synchronized
    private fun updateToolsView2(configuration: Configuration) {
        Logger.debug(tag, "updateToolsView() called with: configuration = $configuration")

        // The title is cleared first so it stays empty when no interaction item is stored.
        binding.countdownText.text = ""

        // HIDE THE OVERLAY WHEN LANDSCAPE
        val isPortrait = isPortrait(configuration)
        // Portrait shows the overlay and the system bars. Landscape hides both for a full-screen
        // player.
        if (isPortrait) {
            ViewUtils.setViewVisible(binding.errorOverlay, true)

            WindowHelper.setSystemBarsHidden(window, false)
        } else {
            ViewUtils.setViewVisible(binding.errorOverlay, false)

            WindowHelper.setSystemBarsHidden(window, true)
        }

        // toolCount counts the active chat, Q&A and poll tools for adjustToolsLayout. hasTool
        // decides whether the badge row is shown, and hasCustomTab decides whether layout params
        // are reset.
        var toolCount = 0
        var hasTool = false
        var hasCustomTab = false

        // Show flexbox of components by FlexboxLayout
        if (amazonPlayerInteractor.isLandscapeVideo() && isPortrait) {
            // The badge row starts hidden either way. INVISIBLE keeps its space for a landscape
            // video in portrait, GONE collapses it, and it is only made visible at the end when a
            // tool exists in portrait.
            binding.badgesFlex.visibility = View.INVISIBLE
        } else {
            binding.badgesFlex.visibility = View.GONE
        }

        val interactionItem = attendeeInteractionItem

        // Dynamically toggle the tools that are available in the activity
        if (interactionItem != null) {

            // FIRST TOOL - CLICK EVENTS
            binding.countdownText.text =
                if (interactionItem.interactorTitle != null) interactionItem.interactorTitle else ""

            val controlFrameLayout = binding.btnMic
            val chatTextView = binding.txtCh

            // Each tool starts hidden with its click listener removed, so a tool switched off
            // since the last layout stops responding.
            ViewUtils.setViewVisible(controlFrameLayout, false)

            chatTextView.setOnClickListener(null)

            if (interactionItem.isChatActive) {
                toolCount++
                ViewUtils.setViewVisible(controlFrameLayout, true)

                chatTextView.setOnClickListener { view -> onChatClick(view) }
                hasTool = true
            }

            val qaFrameLayout = binding.btnCamera
            val qaTextView = binding.qualityBadgeText

            ViewUtils.setViewVisible(qaFrameLayout, false)

            qaTextView.setOnClickListener(null)

            if (interactionItem.isQandAActive) {
                toolCount++
                ViewUtils.setViewVisible(qaFrameLayout, true)

                qaTextView.setOnClickListener { view -> onQaClick(view) }
                hasTool = true
            }

            val pollFrameLayout = binding.btnNip
            val pollTextView = binding.audioBadgeText

            ViewUtils.setViewVisible(pollFrameLayout, false)

            pollTextView.setOnClickListener(null)

            if (interactionItem.isPollActive) {
                toolCount++
                ViewUtils.setViewVisible(pollFrameLayout, true)

                pollTextView.setOnClickListener { view -> onPollingClick(view) }
                hasTool = true
            }

            val customTabFrameLayout = binding.btnWhisper
            val customTabTextView = binding.miniLogoTxt

            ViewUtils.setViewVisible(customTabFrameLayout, false)

            customTabTextView.setOnClickListener(null)

            // componentId is set only for a Session and stays null for a LiveStream. It becomes
            // the sessionId in custom tab telemetry.
            var componentId: Long? = null
            var customTab: CustomTab? = null
            // Only the first custom tab is offered. An active flag with an empty tab list shows
            // nothing and falls through to the layout reset.
            if (interactionItem.isCustomTabActive) {

                // GET THE FIRST TAB
                if (interactionItem is LiveStream) {
                    customTab = interactionItem.getCustomTabs().firstOrNull()
                } else if (interactionItem is Session) {
                    componentId = interactionItem.id
                    customTab = interactionItem.customTabs.firstOrNull()
                }
                if (customTab != null) {
                    customTabTextView.text = customTab.name
                    // The non-null copy lets the click lambda capture a CustomTab instead of the
                    // mutable nullable local.
                    val safeCustomTab: CustomTab = customTab
                    customTabTextView.setOnClickListener { view ->
                        onCustomTabClick(
                            componentId,
                            safeCustomTab,
                            view
                        )
                    }
                    ViewUtils.setViewVisible(customTabFrameLayout, true)

                    // The layout is sized only when a custom tab is shown. Without one, the items
                    // are set back to wrap_content below.
                    adjustToolsLayout(toolCount + 1) // ADD 1 FOR THE CUSTOM TAB
                    hasCustomTab = true
                    hasTool = true
                }
            }

            // in case there is no visible custom tab; reset component layout params
            if (!hasCustomTab) {
                resetItemLayoutParams()
            }

            // This reads configuration.orientation directly, which is the same check as
            // isPortrait.
            if (hasTool && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.setViewVisible(binding.badgesFlex, true)
            }
        }

        /*
         * CAPTION BUTTONS
         */
        val currentStreamItem = streamItem
        // Caption controls are configured only while isBuffering is true and a stream item is
        // stored, each from the item's own flags.
        if (amazonPlayerInteractor.isBuffering() && currentStreamItem != null) {
            amazonPlayerInteractor.handleCcCtaStateChanged(currentStreamItem.isCaptionActive)
            amazonPlayerInteractor.setTtsAvailable(currentStreamItem.isTtsActive)
            amazonPlayerInteractor.setSettingsEnabled(currentStreamItem.isCaptionSettingsActive)

            binding.btnNext.setOnClickListener { view -> onCaptionSettingsClick(view) }
        }
    }

    /**
     * Opens the caption language list in the tool container, passing the shared subcomponent.
     */
    private fun onCaptionSettingsClick(v: View) {
        showToolFragment(
            PlayerLanguageListFragment.Builder()
                .setPickerType(PlayerLanguagePickerType.CAPTION)
                .setAmazonComponent(getSubComponent())
                .build2()
        )
    }

    /**
     * Records the fragment so back press can reach it, shows it in the g2 container and locks the
     * screen to sensor portrait. handleBackPress2 resets the orientation to unspecified.
     */
    @Synchronized
    private fun showToolFragment(fragment: BaseFragment<*, *, *>) {
        currentFragment = fragment
        replaceFragment(R.id.g2, fragment)

        setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    @Synchronized
    private fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    /**
     * The "qa" key is the same one that showMessage, openInternalPage and handleBackPress2 switch
     * on.
     */
    private fun onQaClick(v: View) {
        Logger.debug(tag, "onClick() q&a called with: v = $v")
        presenter.requestToolPage("qa")
    }

    private fun onPollingClick(v: View) {
        Logger.debug(tag, "onClick() polling called with: v = $v")
        presenter.requestToolPage("polling")
    }

    /**
     * sessionId is the Session id captured in updateToolsView2, or null for a LiveStream.
     * Telemetry is sent before the tab's URL is opened.
     */
    private fun onCustomTabClick(sessionId: Long?, safeCustomTab: CustomTab, v: View) {
        Logger.debug(tag, "onClick() custom tab called with: v= $v")

        telemetry.trackCustomTab(
            sessionId,
            streamItemId,
            safeCustomTab
        )
        openCustomTab(safeCustomTab)
    }

    private fun onChatClick(v: View) {
        Logger.debug(tag, "onClick() chat called with: v = $v")
        presenter.requestToolPage("chat")
    }

    @Synchronized
    private fun openCustomTab(customTab: CustomTab) {
        // The URL is opened through the shared helper with the injected OpenUriProvider.
        OpenUrlItemHelper.openUrl(this@AmazonPlayerActivity, openUriProvider, customTab)
    }

    /**
     * Maps a tool key to its indicator view and shows or removes it. Unknown keys are ignored.
     */
    @Synchronized
    override fun showMessage(observeType: String, visibility: Boolean) {
        var targetView: View? = null

        if ("chat" == observeType) {
            targetView = binding.playerHudBody
        } else if ("qa" == observeType) {
            targetView = binding.playerHudSubtitle
        } else if ("polling" == observeType) {
            targetView = binding.liveDot
        }

        if (targetView != null) {
            targetView.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * For any key, the presenter's listener for that key is removed and its indicator hidden
     * before the fragment is built. An unknown key therefore still removes the listener but opens
     * nothing. The chat fragment receives liveStreamId as its chat id and sessionId as its creator
     * id.
     */
    override fun openInternalPage(
        observeType: String,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?,
        groupId: Long?
    ) {
        presenter.removeListenerRegistration(observeType)
        showMessage(observeType, false)

        when (observeType) {
            "chat" -> showToolFragment(
                GroupChatToolbarFragment.Builder()
                    .setComponentId(componentId)
                    .setChatId(liveStreamId)
                    .setCreatorId(sessionId)
                    .setGroupId(groupId)
                    .build2()
            )

            "qa" -> showToolFragment(
                QAToolbarFragment.Builder()
                    .setComponentId(componentId)
                    .setLiveStreamId(liveStreamId)
                    .setSessionId(sessionId)
                    .build2()
            )

            "polling" -> showToolFragment(
                PollingToolbarFragment.Builder()
                    .componentId(componentId)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build2()
            )
        }
    }

    /**
     * Landscape and an undefined orientation both count as not portrait.
     */
    private fun isPortrait(configuration: Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Collects the values that configureIntent writes as extras under the keys initExtras2 reads.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, AmazonPlayerActivity>() {
        private var streamCaller: Int? = null
        private var streamItemId: Long? = null
        private var isRecording: Boolean? = null
        private var willStartTts: Boolean? = null

        /**
         * Missing or non-positive values are only logged. They are still written into the intent,
         * so the activity's defaults or the presenter must handle them.
         */
        override fun configureIntent(extras: Intent): Intent {
            val intent = super.configureIntent(extras)
            if (streamCaller == null || streamCaller!! <= 0) {
                Logger.debug(
                    "AmazonPlayer.Builder",
                    "streamCaller is not valid: $streamCaller"
                )
            }
            if (streamItemId == null || streamItemId!! <= 0) {
                Logger.debug(
                    "AmazonPlayer.Builder",
                    "streamId is not valid: $streamItemId"
                )
            }
            if (isRecording == null) {
                Logger.debug(
                    "AmazonPlayer.Builder",
                    "isRecording is not valid: $isRecording"
                )
            }
            if (willStartTts == null) {
                Logger.debug(
                    "AmazonPlayer.Builder",
                    "willStartTts is not valid: $willStartTts"
                )
            }

            intent.putExtra("streamCaller", streamCaller)
            intent.putExtra("streamItemId", streamItemId)
            intent.putExtra("isRecording", isRecording)
            intent.putExtra("willStartTts", willStartTts)
            return intent
        }

        override fun getActivityClass(): Class<AmazonPlayerActivity> {
            return AmazonPlayerActivity::class.java
        }

        fun setStreamCaller(streamCaller: Int?): Builder {
            this.streamCaller = streamCaller
            return this
        }

        fun setStreamItemId(streamItemId: Long?): Builder {
            this.streamItemId = streamItemId
            return this
        }

        fun setIsRecording(isRecording: Boolean?): Builder {
            this.isRecording = isRecording
            return this
        }

        companion object
    }

    /**
     * Returns the injected presenter, which exists only after onPrepareData has run inject.
     */
    override fun createPresenter(): AmazonPlayerActivityPresenter {
        return presenterAmazonPlayer
    }

    override fun createView(): AmazonPlayerActivityView {
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAmazonPlayerBinding {
        return ActivityAmazonPlayerBinding.inflate(inflater)
    }

    companion object
}
