/*
 * Lets a user ask for a password-reset link for the email carried in from the password screen.
 * onPreInit injects the presenter, which createPresenter then hands to the base fragment, so the
 * injection has to happen first. onViewCreated prefills the input and wires the button.
 * onSubmitClick checks the trimmed text and passes it to the presenter, and showRequestSuccess
 * closes the screen once the presenter reports success.
 */
package com.zalviren.carbon.view.welcome.forgot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent;
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule;
import com.zalviren.carbon.databinding.FragmentForgotPasswordBinding;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Forgotten-password screen opened from PasswordFragment. It takes the email typed there and asks
 * the presenter to send a reset link; the presenter shows the answer and goes back.
 */
public class ForgotPasswordFragment extends BaseToolbarFragment<FragmentForgotPasswordBinding,
        ForgotPasswordFragmentView, ForgotPasswordFragmentPresenter> implements ForgotPasswordFragmentView {

    @Inject
    protected ForgotPasswordFragmentPresenter presenter;

    /**
     * Set only by Builder.build2 before the view exists and read once in onViewCreated to prefill
     * the input; it is null when setEmail was never called.
     */
    private String email;

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Builds the welcome component on top of the app-wide component and fills the @Inject
        // field; without this step createPresenter would return null.
        DaggerWelcomeControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().getAppComponent())
                .welcomeControllerModule(new WelcomeControllerModule())
                .build()
                .injectForgotPasswordFragment(this);
    }

    @Override
    protected FragmentForgotPasswordBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentForgotPasswordBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected ForgotPasswordFragmentView getPresenterView() {
        return this;
    }

    @Override
    protected ForgotPasswordFragmentPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the input with the email from the Builder, so it is ready to submit unchanged.
        binding.inputField.setText(email);
        binding.button.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.forgot_password_title);
    }

    @Override
    protected int getNavigationIconRes() {
        // Sets the icon's accessibility description as a side effect of supplying the icon
        // resource.
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_description);
        return R.drawable.ic_toolbar_navigation;
    }

    /**
     * The navigation icon leaves this screen the same way a successful request does.
     */
    @Override
    public void showRequestSuccess() {
        super.showRequestSuccess();
        // Closes the keyboard after the base class has handled success, then leaves through the
        // activity's back action.
        KeyboardUtils.hideSoftKeyboard2(getActivity());
        pressActivityBack();
    }

    private void onSubmitClick(View view) {
        KeyboardUtils.hideSoftKeyboard2(getActivity());
        // The text is trimmed, so input of only spaces counts as empty: "   " becomes "", which
        // shows the error instead of sending a request.
        String typedEmail = String.valueOf(binding.inputField.getText()).trim();
        if (TextUtilsFrame.isNotEmptyString(typedEmail)) {
            // Clears an earlier error before sending, so a corrected entry no longer shows the old
            // message.
            binding.inputLayout.setError(null);
            presenter.requestPasswordReset(typedEmail);
        } else {
            binding.inputLayout.setError(getString(R.string.forgot_password_error_empty));
        }
    }

    /**
     * Carries the email typed on the password screen, possibly empty.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ForgotPasswordFragment> {

        private String email;

        @Override
        public ForgotPasswordFragment build2() {
            ForgotPasswordFragment fragment = super.build2();
            // Writes the field straight onto the built instance, where onViewCreated reads it
            // later.
            fragment.email = email;
            return fragment;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        @Override
        protected Class<ForgotPasswordFragment> getFragmentClass() {
            return ForgotPasswordFragment.class;
        }
    }
}
