/*
 * Shows the account settings screen. It hosts a Compose list of setting rows inside the view
 * binding's compose view and sends each row's click to a dialog, to navigation, to an outside link
 * or to the presenter. Injected dependencies come from a settings subcomponent. That subcomponent
 * is built lazily from a Me subcomponent, which is either handed in through Builder or created
 * from HomeActivity's controller component. A language change takes three steps: a spinner dialog,
 * then a confirmation dialog, then a delayed locale switch that restarts the app at the splash
 * screen. For the presenter, the fragment also wraps a password input dialog in a Single through
 * getAppVersion.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent
import com.zalviren.carbon.databinding.FragmentSettingsBinding
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The fragment is its own MVP view, so getPresenterView returns this and the presenter calls back
 * into the overrides below.
 */
class SettingsFragment : BaseToolbarFragment<FragmentSettingsBinding, SettingsView, SettingsPresenter>(), SettingsView {
    /**
     * createPresenter returns this field, so injection in onPreInit has to happen before the
     * presenter is created. Reading a lateinit field too early throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterSettings: SettingsPresenter
    /**
     * These are cached Dagger subcomponents. A null value means not built yet, and the matching
     * getter below builds it on first use.
     */
    private var meSubComponent: MeSubComponent? = null
    private var settingsSubComponent: SettingsSubComponent? = null

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    @Inject
    lateinit var reviewManager: CarbonReviewManager

    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    /**
     * Forwards the launched activity's result Intent, which may be null, to the presenter. This
     * launcher serves startActivityIntent.
     */
    private val activityResultLauncher = ActivityResultHelper.registerLauncher(this, object : OnAsyncSetter<ActivityResult> {
        override fun onValue(result: ActivityResult) {
            presenter.onActivityResult(result.data)
        }
    })
    /**
     * Counts double taps on the version text. It is a plain field, so the count starts again from
     * zero whenever the fragment is recreated.
     */
    private var tapCount = 0

    /**
     * Builds the fragment through the base CoreBuilder and, if one was given, attaches a parent
     * MeSubComponent before returning it.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SettingsFragment>() {
        private var meSubComponent: MeSubComponent? = null
        override fun getFragmentClass(): Class<SettingsFragment> =
            SettingsFragment::class.java

        override fun build2(): SettingsFragment {
            // The base builder's result is asserted non-null. A null result throws here instead of
            // returning a half-set-up fragment.
            val fragment = super.build2()!!
            fragment.setMeSubComponent(meSubComponent)
            return fragment
        }

        fun withMeSubComponent(component: MeSubComponent?): Builder {
            meSubComponent = component
            return this
        }
    }

    /**
     * A component set here is reused by getMeSubComponent, so no second Me subcomponent is created
     * from HomeActivity.
     */
    private fun setMeSubComponent(component: MeSubComponent?) {
        meSubComponent = component
    }

    @Composable
    private fun SettingsContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.k),
                    bottom = dimensionResource(R.dimen.k)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.k))
            ) {
                SettingsRow(
                    text = stringResource(R.string.S4),
                    onClick = {
                        onPoweredBySocioClick()
                    }
                )
            }
            // rememberSaveable keeps the shown language name across configuration changes. It is
            // first read from the saved language key and later replaced by the display name that
            // changeLanguage passes back.
            val languageState = rememberSaveable {
                mutableStateOf(
                    LocaleManager.getDisplayNameForKey(
                        LocaleManager.getSavedLanguage(baseActivity2)
                    )
                )
            }
            SettingsRow(
                text = stringResource(R.string.P4),
                subText = languageState.value,
                onClick = {
                    onFrameLanguageClick {
                        languageState.value = it
                    }
                })
            // The rate-us row appears only when CarbonAppInfoHelper.isFlagEnabled() returns false.
            if (!CarbonAppInfoHelper.isFlagEnabled()) {
                SettingsRow(
                    text = stringResource(R.string.T4),
                    onClick = {
                        onRateUsClick()
                    }
                )
            }
            SettingsRow(
                text = stringResource(R.string.Q4),
                onClick = {
                    onLegalClick()
                })
            SettingsRow(
                text = stringResource(R.string.K4),
                onClick = {
                    onAcknowledgementsClick()
                })
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.p))
            ) {
                SettingsRow(
                    text = stringResource(R.string.R4),
                    textAlign = TextAlign.Center,
                    onClick = {
                        onLogOutClick()
                    })
            }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.p))
            ) {
                // This destructive action uses the platform red colour to set it apart from the
                // log-out row above.
                SettingsRow(
                    text = stringResource(R.string.N4),
                    textAlign = TextAlign.Center,
                    textColor = android.R.color.holo_red_light,
                    onClick = {
                        onDeleteAccountClick()
                    })
            }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Each double tap raises tapCount. On the fifth double tap the counter
                        // goes back to 0 and a toast shows both version strings, so the next toast
                        // needs another five. The Unit key keeps the gesture detector from
                        // restarting on recomposition, so the count is not lost.
                        detectTapGestures(onDoubleTap = {
                            tapCount++
                            if (tapCount >= 5) {
                                tapCount = 0
                                showToast(
                                    "Carbon Version:" + ResourceHelper.getStringRes(R.string.L0)
                                            + "\nFramework Version:" + ResourceHelper.getStringRes(R.string.m2)
                                )
                            }
                        })
                    }
                    .padding(
                        top = dimensionResource(R.dimen.k),
                    )
            ) {
                RegularText(
                    text = stringResource(
                        R.string.Z4,
                        AppInfoHelper.getVersionName()
                    )
                )
            }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.k))
            ) {
                // Inserts the current year into string M4, formatted from the current epoch
                // seconds with pattern "yyyy" each time this composes.
                RegularText(
                    text = stringResource(
                        R.string.M4,
                        DateHelper.formatSeconds(
                            DateHelper.nowSeconds(),
                            "yyyy"
                        )
                    )
                )
            }
        }
    }

    /**
     * Injects this fragment from the settings subcomponent right after the base pre-init step, so
     * that the injected fields exist before the presenter or click handlers use them.
     */
    override fun onPreInit() {
        super.onPreInit()
        getSettingsSubComponent().inject(this)
    }

    // ---------------------------------------------------------------------------------------------
    // from MVP view
    // ---------------------------------------------------------------------------------------------
    override fun getAppVersion(): Single<String> =
        Single.create { emitter -> showInputDialog(emitter) }

    // ---------------------------------------------------------------------------------------------
    // from BaseToolbarFragment
    // ---------------------------------------------------------------------------------------------
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame
    }

    /**
     * Hides the soft keyboard and then launches the intent through activityResultLauncher, so the
     * result comes back to presenter.onActivityResult.
     */
    override fun startActivityIntent(signInIntent: Intent) {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        activityResultLauncher.launch(signInIntent)
    }

    override fun decorateView(inputRootView: View): View {
        val view = super.decorateView(inputRootView)
        // Compose content is set only after the base class has decorated the root view, and it is
        // wrapped in CarbonTheme so the rows pick up the app theme.
        binding.composeView.setContent {
            CarbonTheme { SettingsContent() }
        }
        return view!!
    }

    /**
     * After the base success handling, the screen closes itself by pressing back on the activity.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Starts SplashScreenActivity with a cleared task and finishes the current activity, which in
     * effect restarts the app's UI. changeLanguage uses this so that the new locale takes effect.
     */
    override fun showLoading() {
        SplashScreenActivity.Builder()
            .setClearTask(true)
            .start2(baseActivity2)
        finishActivity()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): SettingsView {
        return this
    }

    override fun createPresenter(): SettingsPresenter {
        return presenterSettings
    }

    /**
     * Besides returning the icon, this sets the toolbar navigation button's content description
     * from string c.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.Y4)
    }

    // ---------------------------------------------------------------------------------------------
    // clicks
    // ---------------------------------------------------------------------------------------------
    private fun onLegalClick() {
        Logger.debug(tag, "onLegalClick() called")
        // Adds LegalFragment into this fragment's container and passes the same cached settings
        // subcomponent, so both screens share one dependency graph.
        addFragmentToParent2(containerViewId, LegalFragment.Builder()
            .withSubComponent(getSettingsSubComponent())
            .build2()
        )
    }

    private fun onLogOutClick() {
        Logger.debug(tag, "onLogOutClick() called")
        presenter.logout()
    }

    private fun onAcknowledgementsClick() {
        Logger.debug(tag, "onAcknowledgementsClick() called")
        OpenUriProvider.openUriString(
            baseActivity2,
            ResourceHelper.getStringRes(R.string.h0)
        )
    }

    private fun onDeleteAccountClick() {
        Logger.debug(tag, "onDeleteAccountClick() called")
        // The confirming action is wired to the negative button, labelled X0, which calls
        // presenter.checkDelete. The neutral listener only logs, and no positive button is set.
        dialogManager.createAlertDialogFromBuilder(
            AlertDialogBuilder()
                .setTitleRes(R.string.L4)
                .setMessageRes(R.string.V4)
                .setNegativeButtonRes(R.string.X0)
                .setNegativeListener { dialog, which -> onDeleteConfirmed(dialog, which) }
                .setNeutralListener { dialog, which -> onDeleteCancelled(dialog, which) }
        )
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        Logger.debug(tag, "onClick() positive called with: dialog = [" + dialog + "], which = [" + which + "]")
        presenter.checkDelete()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        Logger.debug(tag, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]")
    }

    private fun onRateUsClick() {
        Logger.debug(tag, "onRateUsClick() called")
        // When boolean resource c is true, the in-app review prompt is shown. Otherwise the Play
        // Store is opened directly.
        if (ResourceHelper.getBoolean2(R.bool.c)) {
            reviewManager.showReviewPromptDialog(
                dialogManager,
                object : OnAsyncSetter<Void?> {
                    override fun onDone() {
                        Logger.debug(tag, "onVoid() onPositive called")
                        // A positive review is sent with empty feedback. Only the negative path
                        // below carries text the user typed.
                        presenter.sendAppReview(true, "")
                    }
                },
                object : OnAsyncSetter<String> {
                    override fun onValue(feedback: String) {
                        Logger.debug(tag, "onStringResult() called onNegative with: feedback = [$feedback]")
                        presenter.sendAppReview(false, feedback)
                    }
                }
            )
        } else {
            FrameReviewManager.openGooglePlayStore()
        }
    }

    /**
     * The spinner opens with the saved language checked, and its selection is kept in the
     * one-element holder. For example, with saved key K at index 1, a tap on row 3 stores
     * getSupportedLanguageAt(3) in the holder. The positive button then compares the holder with
     * K.
     */
    private fun onFrameLanguageClick(onLanguageChanged: (String) -> Unit) {
        Logger.debug(tag, "onFrameLanguageClick() called")
        val savedLanguageKey = LocaleManager.getSavedLanguage(baseActivity2)
        val savedLanguageIndex = LocaleManager.getLanguageKeyIndex(savedLanguageKey)
        val languageKeyResult = arrayOf(savedLanguageKey) // holder so the dialog listeners can update the selected key
        dialogManager.createSpinnerAlertDialog(
            SpinnerAlertDialogBuilder()
                .setTitleRes(R.string.P4)
                .setItems(LocaleManager.getLanguageDisplayNames())
                .setSingleChoiceListener { dialog, which -> onLanguageSelected(languageKeyResult, dialog, which) }
                .setCheckedItem(savedLanguageIndex)
                .setPositiveListener { dialog, which ->
                    onLanguageSelectionChanged(
                        savedLanguageKey,
                        languageKeyResult,
                        onLanguageChanged,
                        dialog,
                        which
                    )
                }
        )
    }

    /**
     * which is the tapped row position. It is turned into a language key and written into the
     * shared holder, which the positive listener reads later.
     */
    private fun onLanguageSelected(languageKeyResult: Array<String>, dialog: DialogInterface?, which: Int) {
        Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]")
        languageKeyResult[0] = LocaleManager.getSupportedLanguageAt(which)
    }

    private fun onLanguageSelectionChanged(
        savedLanguageKey: String,
        languageKeyResult: Array<String>,
        onLanguageChanged: (String) -> Unit,
        dialog: DialogInterface?,
        which: Int,
    ) {
        Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]")
        // The confirmation dialog appears only when the chosen key differs from the saved one.
        // Pressing positive with no change, or after picking the saved language again, does
        // nothing.
        if (savedLanguageKey != languageKeyResult[0]) {
            dialogManager.createAlertDialogFromBuilder(
                AlertDialogBuilder()
                    .setTitleRes(R.string.L4)
                    .setMessage(
                        ResourceHelper.getFormattedString(
                            R.string.U4,
                            LocaleManager.getDisplayNameForKey(languageKeyResult[0])
                        )
                    )
                    .setNegativeButtonRes(R.string.X0)
                    .setNegativeListener { dialog1, which1 ->
                        onLanguageConfirmed(dialog, which, languageKeyResult, onLanguageChanged, dialog1, which1)
                    }
                    .setNeutralListener { dialog1, which1 ->
                        onLanguageCancelled(
                            dialog,
                            which,
                            dialog1,
                            which1
                        )
                    }
            )
        }
    }

    private fun onLanguageConfirmed(
        dialogMain: DialogInterface?,
        whichMain: Int,
        languageKeyResult: Array<String>,
        onLanguageChanged: (String) -> Unit,
        dialog: DialogInterface?,
        which: Int,
    ) {
        Logger.debug(
            tag,
            "onClick() positive called with: dialog = [" + dialogMain + "], which = [" + whichMain + "]"
        )
        // The key is read from the holder at confirmation time, so it reflects the last row tapped
        // in the spinner.
        val languageKey = languageKeyResult[0]
        changeLanguage(languageKey, onLanguageChanged)
    }

    /**
     * Cancelling only logs. The saved locale and the displayed language name stay unchanged.
     */
    private fun onLanguageCancelled(
        dialog: DialogInterface?,
        which: Int,
        dialogNeutral: DialogInterface?,
        whichNeutral: Int
    ) {
        Logger.debug(tag, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]")
    }

    private fun onPoweredBySocioClick() {
        Logger.debug(tag, "onPoweredBySocioClick() called")
        // Opens the link from string l5 through the injected OpenUriProvider instance, unlike
        // acknowledgements, which use its static openUriString.
        openUriProvider.openUrl(ResourceHelper.getStringRes(R.string.l5))
    }

    /**
     * Waits 1000 ms on the main thread before applying the change. The subscription is registered
     * with addDisposable so it is tracked together with the fragment's other disposables.
     */
    private fun changeLanguage(languageKey: String, onLanguageChanged: (String) -> Unit) {
        Completable
            .timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableCompletableObserver(this, true, true, false) {
                override fun onComplete() {
                    super.onComplete()
                    // Telemetry is flushed before the locale changes and before showLoading
                    // finishes the activity.
                    telemetry.onFlush()
                    LocaleManager.changeLocale(baseActivity2, languageKey)
                    val displayName = LocaleManager.getDisplayNameForKey(languageKey)
                    // Updates the Compose language row through the callback before the restart in
                    // showLoading.
                    onLanguageChanged(displayName)
                    showLoading()
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * Returns the cached subcomponent if there is one. On the first call it creates one from the
     * Me subcomponent with a new SettingsModule and caches it, so injection and LegalFragment get
     * the same instance.
     */
    private fun getSettingsSubComponent(): SettingsSubComponent {
        if (settingsSubComponent != null) {
            return settingsSubComponent!!
        }
        return getMeSubComponent().settings(
            SettingsModule()
        ).also {
            settingsSubComponent = it
        }
    }

    /**
     * This is the same lazy caching pattern, falling back to HomeActivity's controller component
     * when Builder supplied no Me subcomponent.
     */
    private fun getMeSubComponent(): MeSubComponent {
        if (meSubComponent != null) {
            return meSubComponent!!
        }
        return HomeActivity.getHomeControllerComponent()
            .me(MeModule())
            .also {
                meSubComponent = it
            }
    }

    /**
     * Shows a non-cancelable dialog that requires password-style input. The Single is meant to
     * finish through one of the two listeners: a posted input becomes onSuccess and the neutral
     * button becomes onError.
     */
    private fun showInputDialog(emitter: SingleEmitter<String>) {
        dialogManager.createAlertDialogFromBuilder(
            AlertDialogBuilder()
                .setTitleRes(R.string.L4)
                .setMessageRes(R.string.W4)
                .setPositiveButtonRes(R.string.X0)
                .setShowInput(true)
                .setInputRequired(true)
                .setInputPassword(true)
                .setCancelable(false)
                .setInputListener { input -> onInputPosted(emitter, input) }
                .setInputHint(ResourceHelper.getStringRes(R.string.r2))
                .setNeutralListener { dialog, which -> onInputCancelled(emitter, dialog, which) }
        )
    }

    private fun onInputPosted(emitter: SingleEmitter<String>, input: String) {
        Logger.debug(tag, "OnEditTextInputPost() called")
        // The typed text is emitted as the Single's value. A SingleEmitter ignores any signal
        // after its first terminal one.
        emitter.onSuccess(input)
    }

    private fun onInputCancelled(emitter: SingleEmitter<String>, dialog: DialogInterface?, which: Int) {
        Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]")
        // Cancelling fails the Single with an OnPurposeException whose message comes from string
        // X4, so the subscriber gets an error instead of a value.
        emitter.onError(OnPurposeException(ResourceHelper.getStringRes(R.string.X4)))
    }
}
