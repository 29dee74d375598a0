/*
 * Shows a profile form that either edits the user's profile or, in mode 1, completes a provider
 * sign-up with terms-of-service checkboxes. The injected presenter pushes data in through
 * showProfileAndTos, which binds the fields, builds the terms links, labels the button and wires
 * watchers. validateForm then gates the button on the name fields and any enabled checkbox. On
 * click, saveProfile gathers the fields plus the place and picture state kept in fields and hands
 * a Profile to the presenter, which answers through onSignUpComplete or onProfileUpdated. Place
 * picking goes through the Places autocomplete screen and returns via onActivityResult.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.databinding.FragmentUserInfoBinding
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.bumptech.glide.request.RequestOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.FrameLinkMovementMethod
import com.drarerex.frame.provider.helper.PlacesHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

class UserInfoFragment : BaseToolbarFragment<FragmentUserInfoBinding, UserInfoFragmentView, UserInfoFragmentPresenter>(), UserInfoFragmentView {
    /**
     * URL last passed to showPhotoUrl, including null or empty, and copied into the Profile on
     * save.
     */
    private var pictureUrl: String? = null
    private var progressDialog: FrameProgressDialog? = null
    /**
     * Place id and address come from the bound profile or from a picked place and are saved
     * together; a pick with an empty address leaves both unchanged.
     */
    private var placeId: String? = null
    private var placeAddress: String? = null

    @field:Inject
    lateinit var presenterUserInfo: UserInfoFragmentPresenter
    /**
     * Set only by the Builder; 1 selects the provider sign-up path with terms checkboxes, while
     * null or any other value selects the plain profile edit path.
     */
    private var mode: Int? = null

    @field:Inject
    lateinit var openUriProvider: OpenUriProvider
    /**
     * Set only by the Builder and passed to submitProfileForProvider; in mode 1 a null value means
     * saving submits nothing.
     */
    private var providerInfo: ProviderInfo? = null
    /**
     * Runs the Dagger injection that fills presenterUserInfo and openUriProvider, so it has to
     * happen before createPresenter reads the lateinit presenter.
     */
    protected override fun onPreInit() {
        DaggerWelcomeControllerComponent.builder()
                .appComponent(CarbonApp.getInstance()!!.getAppComponent())
                .welcomeControllerModule(WelcomeControllerModule())
                .build()
                .injectUserInfoFragment(this)
    }

    protected override fun createMultiStateLayout(): MultiStateFrameLayout? {
        return binding!!.multiStateFrameLayout
    }

    protected override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentUserInfoBinding? {
        return FragmentUserInfoBinding.inflate(inflater, container, attachToParent)
    }

    protected override fun getPresenterView(): UserInfoFragment {
        return this
    }

    protected override fun createPresenter(): UserInfoFragmentPresenter? {
        return presenterUserInfo
    }

    /**
     * Shows the content state and drops any earlier dialog through showLoading, so only one is
     * held. It then opens a progress dialog that carries the message only when the message is
     * non-empty.
     */
    override fun showError(message: String?) {
        showContent()
        showLoading()
        progressDialog = dialogManager.createProgressDialog(baseActivity2)
        if (TextUtilsFrame.isNotEmptyString(message)) {
            message?.let { progressDialog?.setMessage(it) }
        }
        progressDialog?.show()
    }

    protected override fun getTitle(): String {
        return ""
    }

    protected override fun getNavigationIconRes(): Int {
        // Sets the navigation button's accessibility description as a side effect of supplying the
        // icon.
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_description)
        return R.drawable.ic_toolbar_navigation
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Restarts from the splash screen with the task cleared, so nothing earlier stays on the back
     * stack.
     */
    override fun onSignUpComplete() {
        SplashScreenActivity.Builder().setClearTask(true).start2(context)
    }

    override fun onProfileUpdated() {
        showRequestSuccess()
    }

    /**
     * Place picker results are handled here and need non-null data; any other request code is
     * passed on to the presenter. A picked place with a non-empty address replaces placeId and
     * placeAddress and fills the location field, while an empty address keeps the previous values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KeyboardUtils.hideSoftKeyboard2(activity)
        if (PlacesHelper.isPlacesRequest(requestCode)) {
            val place = PlacesHelper.handleActivityResult(requestCode, resultCode, data!!)
            place?.let {
                val address = it.address
                if (TextUtilsFrame.isNotEmptyString(address)) {
                    placeId = it.id
                    placeAddress = address
                    binding!!.fifthEditText.setText(address)
                }
            }
        } else {
            presenter!!.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(activity)
        super.onDestroyView()
    }

    /**
     * Mode 1 shows the terms block with a checkbox for the app's own terms, falling back to
     * resource URLs when tosCarbon or its links are null. Other modes hide that block, label the
     * button Submit and validate at once.
     */
    override fun showProfileAndTos(profile: Profile?, tosCarbon: TosDetail?, tosOther: TosDetail?) {
        bindProfile(profile)
        var buttonTitle: String?
        if (mode != null && mode == 1) {
            val termsUrl = if (tosCarbon?.termsOfServiceUrl != null) tosCarbon.termsOfServiceUrl else ResourceHelper.getStringRes(R.string.terms_url)
            val privacyUrl = if (tosCarbon?.privacyPolicyUrl != null) tosCarbon.privacyPolicyUrl else ResourceHelper.getStringRes(R.string.privacy_policy_url)
            setupTermsCheckbox(binding!!.otherCheckBox, binding!!.thirdTextView, ResourceHelper.getFormattedString(R.string.terms_privacy_agreement_template, ResourceHelper.getStringRes(R.string.brand_name)), termsUrl!!, privacyUrl!!)
            // The second checkbox for tosOther is considered only when the flag is on and tosOther
            // has custom terms; each missing tosOther value falls back to a string resource.
            if (CarbonAppInfoHelper.isFlagEnabled() && tosOther != null && tosOther.hasCustomPrivacyTerms) {
                val title = if (tosOther.entityName != null) tosOther.entityName else ResourceHelper.getStringRes(R.string.this_event)
                val terms = if (tosOther.termsOfServiceUrl != null) tosOther.termsOfServiceUrl else ResourceHelper.getStringRes(R.string.terms_url_template)
                val privacy = if (tosOther.privacyPolicyUrl != null) tosOther.privacyPolicyUrl else ResourceHelper.getStringRes(R.string.privacy_policy_url_template)
                val additionalCheckboxBodyText = if (tosOther.additionalText != null) tosOther.additionalText else ResourceHelper.getStringRes(R.string.tos_popup_bottom_message_template)
                var checkboxTitleText = ""
                // Picks the label from which links are non-empty. For example, a non-empty terms
                // URL with an empty privacy URL gives the terms-only template, and both empty give
                // an empty label.
                checkboxTitleText = if (TextUtilsFrame.isNotEmptyString(terms) && TextUtilsFrame.isNotEmptyString(privacy)) {
                    ResourceHelper.getFormattedString(
                            R.string.terms_privacy_agreement_template,
                            title)
                } else if (TextUtilsFrame.isNotEmptyString(terms)) {
                    ResourceHelper.getFormattedString(R.string.terms_condition_message_tos_template,
                            title)
                } else if (TextUtilsFrame.isNotEmptyString(privacy)) {
                    ResourceHelper.getFormattedString(R.string.privacy_policy_message_privacy_template,
                            title)
                } else {
                    ""
                }
                // With an empty label the section is still shown but its checkbox is not enabled
                // here, and validateForm does not require a disabled checkbox.
                if (TextUtilsFrame.isNotEmptyString(checkboxTitleText)) {
                    setupTermsCheckbox(binding!!.checkBox, binding!!.secondTextView, checkboxTitleText, terms!!, privacy!!)
                    binding!!.textView.text = additionalCheckboxBodyText
                    binding!!.secondLinearLayout.show()
                } else {
                    binding!!.secondLinearLayout.show()
                }
            } else {
                binding!!.secondLinearLayout.hide()
            }
            binding!!.firstLinearLayout.show()
            buttonTitle = ResourceHelper.getStringRes(R.string.btn_title_continue)
        } else {
            binding!!.firstLinearLayout.hide()
            buttonTitle = ResourceHelper.getStringRes(R.string.submit)
            // Sets the button's initial enabled state from the names just bound by bindProfile.
            validateForm()
        }
        binding!!.button.setText(buttonTitle)
        // Validation runs again on click, so a tap with missing input only shows a snackbar and
        // saves nothing.
        binding!!.button.setOnClickListener { v: View? ->
            if (validateForm()) {
                saveProfile()
            } else {
                dialogManager.showSnackbarMessage(ResourceHelper.getStringRes(R.string.fill_all_fields))
            }
        }
        // Watchers are added after bindProfile has filled the fields, so binding does not fire
        // them.
        setupTextWatchers()
        binding!!.imageView.setOnClickListener { v: View? -> showPictureOptions() }
    }

    /**
     * Here loading means removing the progress dialog: it is dismissed and the reference cleared,
     * so a later showError creates a fresh one.
     */
    override fun showLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Builds a new Profile from the form, mapping the sixth field to title, the second to company,
     * the third and fourth to first and last name and the first to bio, plus the place and picture
     * state kept in fields. Mode 1 sends it with providerInfo; other modes send it alone.
     */
    private fun saveProfile() {
        val title = binding!!.sixthEditText.text.toString()
        val company = binding!!.secondEditText.text.toString()
        val profile = Profile()
        profile.firstName = binding!!.thirdEditText.text.toString()
        profile.lastName = binding!!.fourthEditText.text.toString()
        profile.bio = binding!!.firstEditText.text.toString()
        profile.title = title
        profile.company = company
        profile.placeAddress = placeAddress
        profile.placeId = placeId
        profile.pictureUrl = pictureUrl
        if (mode != null && mode == 1) {
            if (providerInfo != null) {
                presenter!!.submitProfileForProvider(profile, providerInfo!!)
            }
        } else {
            presenter!!.submitProfile(profile)
        }
    }

    /**
     * A null profile leaves the form as it is. Null strings become empty text, and the place
     * values are copied into fields so saving keeps them unless the picker replaces them.
     */
    private fun bindProfile(profile: Profile?) {
        if (profile != null) {
            placeId = profile.placeId
            placeAddress = profile.placeAddress
            binding!!.thirdEditText.setText(if (profile.firstName != null) profile.firstName else "")
            binding!!.fourthEditText.setText(if (profile.lastName != null) profile.lastName else "")
            binding!!.sixthEditText.setText(if (profile.title != null) profile.title else "")
            binding!!.secondEditText.setText(if (profile.company != null) profile.company else "")
            binding!!.firstEditText.setText(if (profile.bio != null) profile.bio else "")
            binding!!.fifthEditText.setText(if (placeAddress != null) placeAddress else "")
            showPhotoUrl(profile.pictureUrl)
        }
    }

    /**
     * The URL is stored even when empty, so saving sends what was last shown, but the image is
     * loaded only for a non-empty URL, as a circle crop with a placeholder.
     */
    override fun showPhotoUrl(url: String?) {
        pictureUrl = url
        if (TextUtilsFrame.isNotEmptyString(url)) {
            GlideProvider.loadUrlDefault(context, url, binding!!.imageView, RequestOptions.circleCropTransform(),
                    RequestOptions.placeholderOf(R.drawable.placeholder_profile_picture))
        }
    }

    /**
     * Only the first and last name fields revalidate on typing, as they are the only text
     * validateForm reads; tapping the location field opens the place picker.
     */
    private fun setupTextWatchers() {
        binding!!.thirdEditText.addTextChangedListener(object : SimpleTextWatcher() {
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateForm()
            }

        })
        binding!!.fourthEditText.addTextChangedListener(object : SimpleTextWatcher() {
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateForm()
            }
        })
        binding!!.fifthEditText.setOnClickListener { v: View? -> openPlacePicker() }
    }

    /**
     * Sets the button's enabled state as a side effect and returns the same result. Both names
     * need visible text; in mode 1 each checkbox must also be checked, but one that is disabled
     * counts as satisfied.
     */
    private fun validateForm(): Boolean {
        val firstName = binding!!.thirdEditText.text.toString()
        val lastName = binding!!.fourthEditText.text.toString()
        var allGood: Boolean
        allGood = if (mode != null && mode == 1) {
            isNotBlank(firstName) && isNotBlank(lastName) && (!binding!!.checkBox.isEnabled || binding!!.checkBox.isChecked) && (!binding!!.otherCheckBox.isEnabled || binding!!.otherCheckBox.isChecked)
        } else {
            isNotBlank(firstName) && isNotBlank(lastName)
        }
        binding!!.button.isEnabled = allGood
        return allGood
    }

    private fun isNotBlank(data: String): Boolean {
        return TextUtilsFrame.allHaveVisibleText(data)
    }

    /**
     * Enabling the checkbox is what makes validateForm require it, and each change to its checked
     * state revalidates.
     */
    private fun setupTermsCheckbox(checkbox: CheckBox, textView: TextView, text: String, termUrl: String, privacyUrl: String) {
        setupTermsText(textView, text, termUrl, privacyUrl)
        checkbox.isEnabled = true
        checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> validateForm() }
    }

    /**
     * Opens the fullscreen Places autocomplete for cities, asking for id, name and address; the
     * chosen place comes back through onActivityResult.
     */
    private fun openPlacePicker() {
        KeyboardUtils.hideSoftKeyboard2(activity)
        PlacesHelper.launchAutocomplete(
                activity as FragmentActivity,
                Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS))
                        .setTypeFilter(TypeFilter.CITIES))
    }

    /**
     * Turns the first occurrence of each of the terms and privacy resource phrases inside text
     * into a link; a phrase absent from text stays plain. The link movement method lets the spans
     * take clicks, and the transparent highlight stops a tint on press.
     */
    private fun setupTermsText(textView: TextView, text: String, termUrl: String, privacyUrl: String) {
        val ssb = SpannableStringBuilder(text)
        val termsConditionsText = ResourceHelper.getStringRes(R.string.terms_conditions)
        addTermsSpan(ssb, termsConditionsText, termUrl)
        val privacyPolicyText = ResourceHelper.getStringRes(R.string.privacy_policy)
        addTermsSpan(ssb, privacyPolicyText, privacyUrl)
        textView.setMovementMethod(FrameLinkMovementMethod())
        textView.setText(ssb, TextView.BufferType.SPANNABLE)
        textView.setHighlightColor(ResourceHelper.getColor(android.R.color.transparent))
    }

    /**
     * Returns the start index, or -1 when the phrase is absent; callers ignore it. For example, a
     * phrase of length 14 found at index 11 gets a span over indices 11 through 24, and the
     * exclusive-exclusive flag keeps text inserted at either edge out of the span.
     */
    private fun addTermsSpan(ssb: SpannableStringBuilder, infoText: String, url: String): Int {
        val startIndex = ssb.toString().indexOf(infoText)
        if (startIndex > -1) {
            ssb.setSpan(TermsClickableSpan(url), startIndex, startIndex + infoText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return startIndex
    }

    /**
     * Link span that hides the keyboard and opens its URL through the injected openUriProvider,
     * drawn underlined in the paint's link color.
     */
    private inner class TermsClickableSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            KeyboardUtils.hideSoftKeyboard2(activity)
            openUriProvider.openUrl(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds?.color = ds?.linkColor!!
            ds.setUnderlineText(true)
        }
    }

    /**
     * Bottom sheet with take, choose and remove photo actions delegated to the presenter, and a
     * red cancel item with no listener.
     */
    private fun showPictureOptions() {
        dialogManager.createBottomSheetDialog(BottomSheetBuilder().setItemTitleRes(R.string.take_photo).setItemListener { v: View? -> presenter!!.onTakePhoto() }.addActionItem().setItemTitleRes(R.string.choose_photo).setItemListener { v: View? -> presenter!!.onChoosePhoto() }.addActionItem().setItemTitleRes(R.string.remove_photo).setItemListener { v: View? -> presenter!!.onRemovePhoto() }.addActionItem().setItemTitleRes(R.string.cancel).setItemColor(android.R.color.holo_red_light).addActionItem())
    }

    /**
     * Carries mode and providerInfo; build2 assigns them directly onto the fragment instance after
     * the base builder creates it, and an unset mode leaves the plain edit path.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, UserInfoFragment>() {
        private var mode: Int? = null
        private var providerInfo: ProviderInfo? = null
        protected override fun getFragmentClass(): Class<UserInfoFragment> {
            return UserInfoFragment::class.java
        }

        fun setMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun setProviderInfo(providerInfo: ProviderInfo): Builder {
            this.providerInfo = providerInfo
            return this
        }

        override fun build2(): UserInfoFragment {
            val fragment = super.build2() as UserInfoFragment
            fragment.providerInfo = providerInfo
            fragment.mode = mode
            return fragment
        }
    }
}
