/*
 * Plays a recorded stream full screen and drives a VodPlayerInteractor for playback, captions and
 * text-to-speech. Injection runs in onPrepareData through a lazily built sub-component, and the
 * presenter starts in onStart. The presenter calls back with bindStreamHolder to build the player,
 * and with showStreamHolder and showStreamItem to load and describe a stream. Once the player
 * reports ready, updateToolsView applies the portrait or landscape layout and the stream's
 * caption, TTS and settings flags, and it runs again on every configuration change. A caption
 * language picker can be opened on demand and locks the screen to portrait until back closes it.
 */
package com.zalviren.carbon.view.vod

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent
import com.zalviren.carbon.databinding.ActivityVodPlayerBinding
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerManager
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

open class VodPlayerActivity : BaseActivity<ActivityVodPlayerBinding, VodPlayerActivityView, VodPlayerActivityPresenter>(),
        VodPlayerActivityView, VodPlayerView {

    @Inject
    protected lateinit var presenterVodPlayer: VodPlayerActivityPresenter

    @Inject
    protected lateinit var vodPlayerInteractor: VodPlayerInteractor

    @Inject
    protected lateinit var telemetry: CarbonTelemetryListener


    /**
     * streamItemId and streamCaller come from the intent extras, with -1 when absent.
     * createVariableHolders keeps them across recreation, and onRestoreState hands them to the
     * presenter.
     */
    private var streamItemId: Long? = null
    private var streamCaller: Int? = null
    private var willStartTts: Boolean? = null

    /**
     * interactionItem and streamItem are replaced only with non-null values by setStreamInfo, so a
     * later null keeps the previous item.
     */
    private var interactionItem: AttendeeInteractionItem? = null
    private var streamItem: StreamItem? = null


    //add fragment( language picker ) upon demand
    private var fragment: BaseFragment<*, *, *>? = null

    companion object

    private var subComponent: VodPlayerSubComponent? = null

    /**
     * The sub-component is created on first use and then reused, so injection and the caption
     * picker receive the same instance.
     */
    @Synchronized
    private fun obtainSubComponent(): VodPlayerSubComponent {
        if (subComponent == null) {
            subComponent = HomeActivity.getHomeControllerComponent().vodPlayer(VodPlayerModule())
        }
        return subComponent as VodPlayerSubComponent
    }

    private fun isPortrait(newConfig: Configuration): Boolean {
        return newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @Synchronized
    private fun getStreamUrls(streamItem: StreamItem?): ArrayList<String> {
        val urlList = ArrayList<String>()
        streamItem?.let { item ->
            item.streamUrl?.let {
                if (TextUtilsFrame.isNotEmptyString(it)) {
                    urlList.add(it)
                }
            }
            item.streamSecondaryUrl?.let {
                if (TextUtilsFrame.isNotEmptyString(it)) {
                    urlList.add(it)
                }
            }
        }
        return urlList
    }

    @Synchronized
    private fun setStreamInfo(attendeeInteractionItem: AttendeeInteractionItem?, streamItem: StreamItem?) {
        attendeeInteractionItem?.let {
            interactionItem = it
        }
        streamItem?.let {
            this.streamItem = it
        }
    }

    @Synchronized
    private fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    @Synchronized
    private fun refreshToolsView() {
        // Views refresh only once an interaction item is known. Before showStreamItem or
        // bindStreamHolder supplies one, the ready callback only logs a warning.
        if (interactionItem != null) {
            updateToolsView(resources.configuration)
        } else {
            Logger.warning(tag, "updateToolsView: attendeeInteractionItem is null")
        }
    }

    @Synchronized
    private fun updateToolsView(configuration: Configuration) {
        Logger.debug(tag, "updateToolsView() called with: configuration = $configuration")
        // The title is cleared first, so with no interaction item it stays blank.
        binding.textSeven.text = ""
        // Portrait shows relativeFive and the system bars; landscape hides both.
        if (isPortrait(configuration)) {
            ViewUtils.setViewVisible(binding.relativeFive, true)
            WindowHelper.setSystemBarsHidden(window, false)
        } else {
            ViewUtils.setViewVisible(binding.relativeFive, false)
            WindowHelper.setSystemBarsHidden(window, true)
        }
        interactionItem?.let {
            binding.textSeven.text = it.interactorTitle
        }

        // The stream flags are pushed only when media is ready. Before that this block is skipped,
        // and onPlayerReady later comes back here through refreshToolsView.
        if (vodPlayerInteractor.isMediaReady()) {
            streamItem?.let { item ->

                vodPlayerInteractor.setCaptionNestEnabled(item.isCaptionActive)

                vodPlayerInteractor.setTtsAvailability(item.isTtsActive)

                vodPlayerInteractor.setSettingsAvailability(item.isCaptionSettingsActive)

                // The caption settings click is bound only here, so imageThree does nothing until
                // media is ready and a stream item is known.
                binding.imageThree.setOnClickListener { onCaptionSettingsClicked(it) }
            }
        }
    }

    private fun onCaptionSettingsClicked(view: View) {
        showFragment(PlayerLanguageListFragment.Builder()
                .setPickerType(PlayerLanguagePickerType.CAPTION)
                .setVodComponent(obtainSubComponent())
                .build2())
    }

    @Synchronized
    private fun showFragment(fragment: BaseFragment<*, *, *>) {
        this.fragment = fragment
        replaceFragment(R.id.language_picker_container, fragment)
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    override fun createVariableHolders(): MutableList<VariableHolder> {
        val holders = super.createVariableHolders()

        // Registers both ids so the base class can restore them through these setters. The casts
        // expect the restored values to be a Long and an Int.
        holders.add(VariableHolder(streamItemId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                streamItemId = input as Long
            }
        }))

        holders.add(VariableHolder(streamCaller, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                streamCaller = input as Int
            }
        }))

        return holders
    }

    override fun setCaptionEnabled(enabled: Boolean) {
        // Records the caption toggle in telemetry with the current caption language before
        // changing visibility.
        telemetry.trackStreamPlayback(streamItem, enabled, CaptionManager.getCaptionLanguage(this), isPlaying(), false)
        vodPlayerInteractor.setCaptionVisibility(enabled)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout? {
        val multiStateLayout = binding.multiStateFrame
        multiStateLayout.setProgressBarColorResId(R.color.progress_bar)
        return multiStateLayout
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityVodPlayerBinding {
        return ActivityVodPlayerBinding.inflate(inflater)
    }

    override fun bindStreamHolder(streamHolder: StreamHolder) {
        setStreamInfo(streamHolder.attendeeInteractionItem, streamHolder.streamItem)
        val urlList = getStreamUrls(streamHolder.streamItem)
        val holderStreamItem = streamHolder.streamItem
        // The player is built only when at least one URL exists and the holder has a stream item.
        // Otherwise an error message is shown and no player is set up.
        if (ListUtils.isNotEmpty(urlList) && holderStreamItem != null) {

            Logger.debug(tag, "initPlayer: called and url array list is not empty")
            vodPlayerInteractor
                    .init(VodPlayerManager.Builder().context(this)
                            .baseView(this)
                            .rootView(binding.multiStateFrame)
                            .urlList(urlList)
                            .streamItem(holderStreamItem)
                            .contentTitle(interactionItem?.interactorTitle ?: "")
                            .contentText(EventHelper.getInsideEvent()?.name
                                    ?: "")
                            .listener(object : VodPlayerManager.VodPlayerListener {
                                // This callback is what first applies the stream flags, because
                                // updateToolsView skips them until media is ready.
                                override fun onPlayerReady() {
                                    Logger.debug(tag, "onReady() called")
                                    refreshToolsView()
                                }
                            })
                            .build())
        } else {
            Logger.debug(tag, "initPlayer: stream couldn't be initialized, streamUrl: ${streamHolder.streamItem?.streamUrl}")
            showMessage(R.string.stream_init_error)
        }
    }

    override fun createView(): VodPlayerActivityView {
        return this
    }

    override fun createPresenter(): VodPlayerActivityPresenter {
        return presenterVodPlayer
    }

    override fun release() {
        // Shows the loading state, then makes the background clickable again, undoing the false
        // that showLoadingState sets.
        showLoadingState()
        multiStateLayout.setBackgroundClickable(true)
    }

    override fun play() {
        showContentState()
    }

    override fun onPrepareData() {
        super.onPrepareData()

        // createPresenter and the lifecycle methods below read the injected fields, so they rely
        // on this injection having run first.
        obtainSubComponent().inject(this)
    }

    open override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)

        // Missing extras default to -1 for the ids and false for willStartTts.
        streamCaller = extras.getInt("streamCaller", -1)
        streamItemId = extras.getLong("streamItemId", -1)
        willStartTts = extras.getBoolean("willStartTts", false)
    }

    override fun loadIndexStream() {
        presenterVodPlayer.retry()
    }

    override fun isPlaying(): Boolean {
        return isPortrait(resources.configuration)
    }

    override fun setPlaying(playing: Boolean) {
        telemetry.trackStreamPlayback(streamItem, playing, CaptionManager.getCaptionLanguage(this), isPlaying(), true)
    }

    private fun onBackClicked(view: View) {
        Logger.debug(tag, "onClick: imageBack")
        finishSelf()
    }


    override fun shouldApplyOrientation(): Boolean {
        return false
    }

    override fun pause() {
        telemetry.trackStreamItemName(streamItem, CaptionManager.getCaptionLanguage(this))
    }

    override fun onTtsLanguageChanged(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        vodPlayerInteractor.setTtsLanguage(languageVisibleName)
    }


    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        // Keeps the screen on, makes the back image finish the activity and sets the interactor's
        // base view to this instance. The saved ids are then handed to the presenter.
        WindowHelper.keepScreenOn(this)

        binding.imageOne.setOnClickListener { onBackClicked(it) }

        vodPlayerInteractor.updateBaseView(this)

        presenter.saveStreamState(streamCaller, streamItemId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logger.debug(tag, "onConfigurationChanged() called with: newConfig = $newConfig")
        // Each rotation reapplies the portrait or landscape layout and, if media is ready, the
        // stream flags.
        updateToolsView(newConfig)
    }

    override fun onDestroy() {
        // Player resources are released before the base teardown runs.
        vodPlayerInteractor.release(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The interactor's onPause is skipped while TTS is enabled, and onResume follows the same
        // rule.
        if (!vodPlayerInteractor.isTtsEnabled()) {
            vodPlayerInteractor.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!vodPlayerInteractor.isTtsEnabled()) {
            vodPlayerInteractor.onResume()
        }
    }

    override fun onStart() {
        super.onStart()

        presenterVodPlayer.startPresenter()
    }

    override fun handleBackPress2() {
        // With a picker open, back goes to the picker first. If the picker does not consume it,
        // the picker is closed and forgotten, and the orientation is unlocked. The base activity
        // handles back only when no picker is open.
        fragment?.let {
            if (!FragmentHelper.dispatchBackPressed(it)) {
                it.finishScreen()
                fragment = null
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
        } ?: super.handleBackPress2()
    }

    override fun onCaptionLanguageChanged(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        // Telemetry and the language switch run only when the key actually changes. Captions are
        // still turned on if hidden, so picking the current language still shows them.
        if (prevLanguageKey != newLanguageKey) {
            telemetry.trackStreamDetails(streamItem, vodPlayerInteractor.isCaptionVisible(), prevLanguageKey, newLanguageKey, isPlaying())
            vodPlayerInteractor.setCaptionLanguage(languageVisibleName)
        }
        if (!vodPlayerInteractor.isCaptionVisible()) {
            setCaptionEnabled(true)
        }
    }

    override fun showLoadingState() {
        super.showLoadingState()
        // While loading, background clicks are disabled and the play/pause control is hidden once
        // media is ready. showContentState shows the control again.
        multiStateLayout.setBackgroundClickable(false)
        if (vodPlayerInteractor.isMediaReady()) {
            vodPlayerInteractor.updatePlayPauseVisibility(false)
        }
    }

    @Synchronized
    override fun showStreamItem(attendeeInteractionItem: AttendeeInteractionItem, streamItem: StreamItem) {
        setStreamInfo(attendeeInteractionItem, streamItem)
        updateToolsView(resources.configuration)
    }

    override fun showContentState() {
        super.showContentState()
        if (vodPlayerInteractor.isMediaReady()) {
            vodPlayerInteractor.updatePlayPauseVisibility(true)
        }
    }


    override fun setTtsEnabled(enabled: Boolean) {
        vodPlayerInteractor.updateTtsEnabled(enabled)
    }

    override fun showStreamHolder(streamHolder: StreamHolder) {
        // A holder without a stream item is ignored. Otherwise its URLs, which may be an empty
        // list, go to the interactor with the item.
        streamHolder.streamItem?.let { item ->
            vodPlayerInteractor.loadStream(getStreamUrls(item), item)
        }
    }


    /**
     * Writes streamCaller, streamItemId and willStartTts to the intent extras under the keys that
     * initExtras2 reads.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, VodPlayerActivity>() {

        companion object

        private var streamCaller: Int? = null

        private var streamItemId: Long? = null

        private var willStartTts: Boolean? = null

        fun withStreamCaller(streamCaller: Int?): Builder {
            this.streamCaller = streamCaller
            return this
        }

        fun withStreamItemId(streamId: Long?): Builder {
            this.streamItemId = streamId
            return this
        }

        override fun configureIntent(extras: Intent): Intent {
            val intent = super.configureIntent(extras)

            // Values that are null or not positive are only logged; the extras are written
            // regardless.
            if (streamCaller == null || streamCaller!! <= 0) {
                Logger.debug("VodPlayerActivity.Builder", "streamCaller is not valid: $streamCaller")
            }
            if (streamItemId == null || streamItemId!! <= 0) {
                Logger.debug("VodPlayerActivity.Builder", "streamId is not valid: $streamItemId")
            }

            if (willStartTts == null) {
                Logger.debug("VodPlayerActivity.Builder", "willStartTts is not valid: $willStartTts")
            }

            intent.putExtra("streamCaller", streamCaller)
            intent.putExtra("streamItemId", streamItemId)
            intent.putExtra("willStartTts", willStartTts)

            return intent!!
        }

        override fun getActivityClass(): Class<VodPlayerActivity> {
            return VodPlayerActivity::class.java
        }
    }
}
