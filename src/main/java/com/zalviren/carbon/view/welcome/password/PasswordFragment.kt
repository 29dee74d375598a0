/*
 * Shows a password screen with two modes chosen through Builder. Login mode has a forgot-password
 * link and submits on the keyboard's Done key. Sign-up mode adds a repeat-password field. Builder
 * copies the mode and email onto the fragment before its view exists, and onViewCreated reads them
 * to set up the views, attach validators and prefill the email. On submit the keyboard is hidden,
 * the inputs are checked again, and only valid credentials reach the injected presenter. Dagger
 * must inject that presenter in onPreInit, because createPresenter hands the field to the base
 * class.
 */
package com.zalviren.carbon.view.welcome.password

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.databinding.FragmentPasswordBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.makeInvisible
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

class PasswordFragment : BaseToolbarFragment<FragmentPasswordBinding, BaseToolbarFragmentView, PasswordFragmentPresenter>() {

    /**
     * Shown as the end icon when a check fails, both by the live validators and by validateInput;
     * successDrawable is used only by validateInput when a check passes.
     */
    @DrawableRes
    private val errorDrawable = R.drawable.ic_input_error
    @DrawableRes
    private val successDrawable = R.drawable.ic_input_valid

    /**
     * Set only through Builder, then copied into the email field by restoreEmail.
     */
    private var email: String? = null
    /**
     * Set only through Builder; it decides which views onViewCreated sets up, whether
     * validateInputs checks the repeat field, and how updateButtonState enables the button.
     */
    private var signUp = false

    /**
     * Filled by Dagger in onPreInit; being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var presenterPassword: PasswordFragmentPresenter

    /**
     * Builds the welcome component from the app-wide component and injects this fragment; this
     * must happen before createPresenter returns presenterPassword.
     */
    override fun onPreInit() {
        DaggerWelcomeControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().appComponent)
                .welcomeControllerModule(WelcomeControllerModule())
                .build()
                .injectPasswordFragment(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentPasswordBinding {
        return FragmentPasswordBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView() = this

    override fun createPresenter() = this.presenterPassword

    /**
     * Hides the keyboard before leaving, then goes back so the previous screen returns once the
     * request succeeds.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        pressActivityBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode setup runs before initPasswordInput, so in sign-up mode the repeat field gets its
        // validator before the password field does.
        if (signUp) {
            setupSignUpViews()
        } else {
            setupLoginViews()
        }

        EventHelper.setupAppLabel(binding.firstTextView)
        EventHelper.setupAppLogo(baseActivity2, binding.imageView)

        // Attaches the password validator and raises the keyboard on the password field;
        // restoreEmail then fills the email field from the value Builder passed.
        initPasswordInput()
        restoreEmail()
    }

    override fun getTitle() = ""

    /**
     * Sets the navigation button's accessibility description as a side effect before returning the
     * icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_description)
        return R.drawable.ic_toolbar_navigation
    }

    private fun restoreEmail() {
        binding.firstEditText.setText(email)
    }

    /**
     * IME_NULL covers the Enter key, and IME_ACTION_DONE covers the Done action set in
     * setupLoginViews; returning true consumes the event. Only login mode registers this listener,
     * so it always submits with signUp false.
     */
    private fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var isHandled = false
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            submit(false)
            isHandled = true
        }
        return isHandled
    }

    private fun setupLoginViews() {
        val signInText = getString(R.string.password_title_login)
        binding.thirdTextView.text = signInText
        binding.secondInputLayout.hint = getString(R.string.password_hint_login)
        // Login hides the repeat-password field, and validateInputs never checks it in this mode.
        binding.thirdEditText.hide()
        binding.thirdInputLayout.hide()
        binding.secondTextView.show()
        binding.secondTextView.setOnClickListener(this::onForgotClick)
        binding.button.apply {
            text = signInText
            setOnClickListener(this@PasswordFragment::onSubmitClick)
        }
        binding.secondEditText.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(this@PasswordFragment::onEditorAction)
        }
    }

    private fun onForgotClick(view: View) {
        openForgotPassword()
    }

    private fun onSubmitClick(view: View) {
        submit(false)
    }

    private fun setupSignUpViews() {
        val createAccountText = getString(R.string.password_title_sign_up)
        binding.thirdTextView.text = createAccountText
        binding.secondInputLayout.hint = getString(R.string.password_hint_sign_up)
        binding.thirdEditText.show()
        binding.thirdInputLayout.show()
        initRepeatPasswordInput()
        binding.secondTextView.makeInvisible()
        binding.button.apply {
            text = createAccountText
            setOnClickListener(this@PasswordFragment::onSignUpSubmitClick)
        }
    }

    private fun onSignUpSubmitClick(view: View) {
        submit(true)
    }

    /**
     * The parameter only tells the presenter which flow to run; validateInputs reads the field
     * signUp to decide whether the repeat field is checked.
     */
    private fun submit(signUp: Boolean) {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        // Nothing is sent when validation fails; the error is shown on the failing layout instead.
        if (validateInputs()) {
            val email = binding.firstEditText.text.toString()
            val password = binding.secondEditText.text.toString()
            presenterPassword.submitCredentials(email, password, signUp)
        }
    }

    private fun initPasswordInput() {
        with(binding) {
            secondInputLayout.apply {
                // The live check needs at least 6 characters: "abc12" fails and "abc123" passes.
                // It refreshes the button each time it runs.
                secondEditText.setValidationErrorOnly(object : OnAsyncGetter<Boolean, String> {
                    override fun validate(input: String): Boolean {
                        val isValid = input.length >= 6
                        updateButtonState()
                        return isValid
                    }
                }, errorDrawable, this)
                // Any edit clears the icon and error left by an earlier check, so an old mark
                // never stays on changed text.
                secondEditText.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        endIconDrawable = null
                        error = null
                    }
                })
            }
            KeyboardUtils.showSoftKeyboard2(baseActivity2, binding.secondEditText)
        }
    }

    private fun initRepeatPasswordInput() {
        with(binding) {
            thirdInputLayout.apply {
                thirdEditText.setValidationErrorOnly(object : OnAsyncGetter<Boolean, String> {
                    override fun validate(input: String): Boolean {
                        // Compares the repeat text with whatever the password field holds at that
                        // moment.
                        val isValid = input == binding.secondEditText.text.toString()
                        updateButtonState()
                        return isValid
                    }
                }, errorDrawable, this)
                thirdEditText.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        endIconDrawable = null
                        error = null
                    }
                })
            }
        }
    }

    /**
     * Wraps the predicate in the getter that the checker expects and passes the message and both
     * drawables along; the checker's Boolean result is returned as it is.
     */
    private fun validateInput(textInputLayout: TextInputLayout, errorMessage: String, predicate: (String) -> Boolean): Boolean {
        return InputLayoutErrorChecker.validateAndShowError2(textInputLayout, errorMessage, errorDrawable, successDrawable, object : OnAsyncGetter<Boolean, String> {
            override fun validate(input: String) = predicate(input)
        })
    }

    private fun validateInputs(): Boolean {
        binding.secondInputLayout.apply {
            // Both layouts are reset first, so marks from an earlier attempt do not remain when
            // only one field is checked again.
            error = null
            endIconDrawable = null
        }
        binding.thirdInputLayout.apply {
            error = null
            endIconDrawable = null
        }
        // 6 is passed as the format argument, matching the length test below.
        val errorMessagePassword = ResourceHelper.getFormattedString(R.string.password_error_min_length, 6)
        var isValid = validateInput(binding.secondInputLayout, errorMessagePassword) { input ->
            input.length >= 6
        }

        // The repeat check runs only in sign-up mode and only after the password passes, so a
        // short password shows one error, not two. For example, "abc12" stops here with isValid
        // false.
        if (signUp && isValid) {
            val errorMessageRepeatPassword = ResourceHelper.getString(R.string.password_error_mismatch)
            isValid = validateInput(binding.thirdInputLayout, errorMessageRepeatPassword) { input ->
                input == binding.secondEditText.text.toString()
            }
        }
        return isValid
    }

    // True if any character of text also occurs in other.
    private fun containsAnyChar(text: String, other: String): Boolean {
        // Returns false when text is empty, because any finds no character.
        return text.any { other.contains(it) }
    }

    private fun updateButtonState() {
        // In sign-up mode the button is enabled when the two fields share at least one character:
        // "abc" and "cxy" enable it through 'c', and an empty field disables it. In login mode any
        // non-empty password enables it.
        binding.button.isEnabled = if (signUp) {
            val password = binding.secondEditText.text.toString()
            val repeatPassword = binding.thirdEditText.text.toString()
            containsAnyChar(password, repeatPassword)
        } else {
            TextUtilsFrame.isNotEmpty(binding.secondEditText.text)
        }
    }

    private fun openForgotPassword() {
        // Whatever is typed, even an empty string, goes to the forgot-password screen, which is
        // added into R.id.fragment_container.
        val email = binding.firstEditText.text.toString()
        addFragmentToParent2(R.id.fragment_container, ForgotPasswordFragment.Builder()
                .setEmail(email)
                .build2()
        )
    }

    /**
     * Holds the mode and email until build2, then copies them onto the fragment that the base
     * builder creates. The defaults are login mode and no email.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PasswordFragment>() {

        private var signUp = false
        private var email: String? = null

        override fun build2(): PasswordFragment {
            return super.build2().also {
                it.signUp = signUp
                it.email = email
            }
        }

        fun setSignUp(signUp: Boolean): Builder {
            this.signUp = signUp
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        override fun getFragmentClass() = PasswordFragment::class.java
    }
}
