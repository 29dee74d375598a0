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
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

/**
 * One screen for both login and sign-up; signUp, set through Builder, picks which views and submit
 * path are used.
 */
class PasswordFragment : BaseToolbarFragment<FragmentPasswordBinding, Any, PasswordFragmentPresenter>() {

    @DrawableRes
    private val errorDrawable = R.drawable.ic_input_error
    @DrawableRes
    private val successDrawable = R.drawable.ic_input_valid

    private var email: String? = null
    private var signUp = false

    @Inject
    lateinit var presenterPassword: PasswordFragmentPresenter

    /**
     * Fills presenterPassword, which getPresenter returns; being lateinit, reading it before this
     * runs throws.
     */
    override fun onPreInit() {
        DaggerWelcomeControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().appComponent)
                .welcomeControllerModule(WelcomeControllerModule())
                .build()
                .inject(this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentPasswordBinding {
        return FragmentPasswordBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView() = this

    override fun getPresenter() = this.presenterPassword

    /**
     * Keyboard is hidden before going back so it does not stay open over the previous screen.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        pressActivityBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode setup runs before initPasswordInput, whose validators call updateButtonState and
        // read the button and fields configured here.
        if (signUp) {
            setupSignUpViews()
        } else {
            setupLoginViews()
        }

        EventHelper.bindTextView(binding.textAppName)
        EventHelper.setupEventImage(baseActivity, binding.imageAppLogo)

        initPasswordInput()
        // A null email leaves the field empty, since TextView shows null text as "".
        restoreEmail()
    }

    override fun getTitle() = ""

    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_description)
        return R.drawable.ic_toolbar_navigation
    }

    private fun restoreEmail() {
        binding.textInputEmail.setText(email)
    }

    /**
     * IME_NULL covers Enter from a hardware keyboard, IME_ACTION_DONE the soft key; returning true
     * consumes the event. Only wired in login mode, hence submit(false).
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
        binding.textTitle.text = signInText
        binding.textInputLayoutPassword.hint = getString(R.string.password_hint_login)
        binding.textInputRepeatPassword.hide()
        binding.textInputLayoutRepeatPassword.hide()
        binding.textForgotPassword.show()
        binding.textForgotPassword.setOnClickListener(this::onForgotClick)
        binding.buttonSubmit.apply {
            text = signInText
            setOnClickListener(this@PasswordFragment::onSubmitClick)
        }
        binding.textInputPassword.apply {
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
        binding.textTitle.text = createAccountText
        binding.textInputLayoutPassword.hint = getString(R.string.password_hint_sign_up)
        binding.textInputRepeatPassword.show()
        binding.textInputLayoutRepeatPassword.show()
        initRepeatPasswordInput()
        binding.textForgotPassword.makeInvisible()
        binding.buttonSubmit.apply {
            text = createAccountText
            setOnClickListener(this@PasswordFragment::onSignUpSubmitClick)
        }
    }

    private fun onSignUpSubmitClick(view: View) {
        submit(true)
    }

    /**
     * The parameter shadows the signUp field; login paths pass false, the sign-up button passes
     * true. The keyboard is hidden even when validation fails.
     */
    private fun submit(signUp: Boolean) {
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        if (validateInputs()) {
            val email = binding.textInputEmail.text.toString()
            val password = binding.textInputPassword.text.toString()
            presenterPassword.submitCredentials(email, password, signUp)
        }
    }

    private fun initPasswordInput() {
        with(binding) {
            textInputLayoutPassword.apply {
                textInputPassword.setValidationErrorOnly(object : OnAsyncGetter<Boolean, String> {
                    override fun validate(input: String): Boolean {
                        // Minimum length 6, the same limit validateInputs uses: "abcde" fails,
                        // "abcdef" passes.
                        val isValid = input.length >= 6
                        // Validation also refreshes the submit button as a side effect.
                        updateButtonState()
                        return isValid
                    }
                }, errorDrawable, this)
                textInputPassword.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Typing clears the old error and end icon so a stale mark does not remain
                        // until the next check.
                        endIconDrawable = null
                        error = null
                    }
                })
            }
            KeyboardUtils.showSoftKeyboard(baseActivity, binding.textInputPassword)
        }
    }

    private fun initRepeatPasswordInput() {
        with(binding) {
            textInputLayoutRepeatPassword.apply {
                textInputRepeatPassword.setValidationErrorOnly(object : OnAsyncGetter<Boolean, String> {
                    override fun validate(input: String): Boolean {
                        // Compared against the password text at the time the repeat field is
                        // validated.
                        val isValid = input == binding.textInputPassword.text.toString()
                        updateButtonState()
                        return isValid
                    }
                }, errorDrawable, this)
                textInputRepeatPassword.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        endIconDrawable = null
                        error = null
                    }
                })
            }
        }
    }

    private fun validateInput(textInputLayout: TextInputLayout, errorMessage: String, predicate: (String) -> Boolean): Boolean {
        return InputLayoutErrorChecker.validateAndShowError(textInputLayout, errorMessage, errorDrawable, successDrawable, object : OnAsyncGetter<Boolean, String> {
            override fun validate(input: String) = predicate(input)
        })
    }

    /**
     * Both layouts are cleared first so marks from an earlier submit do not linger.
     */
    private fun validateInputs(): Boolean {
        binding.textInputLayoutPassword.apply {
            error = null
            endIconDrawable = null
        }
        binding.textInputLayoutRepeatPassword.apply {
            error = null
            endIconDrawable = null
        }
        // The 6 here only fills the message; it must match the threshold checked below.
        val errorMessagePassword = ResourceHelper.getFormattedString(R.string.password_error_min_length, 6)
        var isValid = validateInput(binding.textInputLayoutPassword, errorMessagePassword) { input ->
            input.length >= 6
        }

        // The repeat field is checked only in sign-up mode and only after the password passes, so
        // at most one field shows an error.
        if (signUp && isValid) {
            val errorMessageRepeatPassword = ResourceHelper.getString(R.string.password_error_mismatch)
            isValid = validateInput(binding.textInputLayoutRepeatPassword, errorMessageRepeatPassword) { input ->
                input == binding.textInputPassword.text.toString()
            }
        }
        return isValid
    }

    // True if any character of text also occurs in other.
    private fun containsAnyChar(text: String, other: String): Boolean {
        return text.any { other.contains(it) }
    }

    private fun updateButtonState() {
        binding.buttonSubmit.isEnabled = if (signUp) {
            val password = binding.textInputPassword.text.toString()
            val repeatPassword = binding.textInputRepeatPassword.text.toString()
            containsAnyChar(password, repeatPassword)
        } else {
            // In login mode the button is enabled as soon as the password has any text, even under
            // 6 characters.
            TextUtilsFrame.isNotEmpty(binding.textInputPassword.text)
        }
    }

    private fun openForgotPassword() {
        // Whatever is typed, possibly empty, is carried over to the forgot-password screen.
        val email = binding.textInputEmail.text.toString()
        addFragmentToParent(R.id.fragment_container, ForgotPasswordFragment.Builder()
                .setEmail(email)
                .build()
        )
    }

    /**
     * Defaults to login mode with no email; build copies both values onto the new fragment after
     * super.build creates it.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PasswordFragment>() {

        private var signUp = false
        private var email: String? = null

        override fun build(): PasswordFragment {
            return super.build().also {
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
