package com.zalviren.carbon.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.databinding.ActivityWelcomeBinding;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.provider.helper.AuthHelper;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Sign-in and sign-up screen that SplashScreenActivity opens when there is no session. The email
 * field continues to the password screen; the provider buttons start Google, LinkedIn, Webex or
 * SSO sign-in. The password, forgotten-password and profile screens are added on top of it in
 * R.id.fragment_container, the root of the layout.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, WelcomeView, WelcomePresenter> implements WelcomeView {

    private static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    /**
     * Mode of UserInfoFragment that shows the terms checkboxes and submits for a provider.
     */
    private static final int USER_INFO_MODE_PROVIDER = 1;

    /**
     * Keys of the login buttons, as getLoginComposable and getLoginLabel know them.
     */
    private static final List<String> AUTH_METHODS = Arrays.asList("google", "linkedin", "webex", "sso");

    @Inject
    protected WelcomePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A deep link back from web sign-in may also be the launch intent.
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        CarbonApp.getInstance().getAppComponent().injectWelcomeActivity(this);
    }

    @Override
    protected ActivityWelcomeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityWelcomeBinding.inflate(inflater);
    }

    @Override
    protected WelcomeView createView() {
        return this;
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.contentLayout;
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
        binding.button.setOnClickListener(this::onContinueClick);
        WelcomeContentKt.setLoginButtons(binding.composeView, AUTH_METHODS, authMethod -> {
            onLoginClick(authMethod);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            presenter.signInGoogleWithData(data);
        } else {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void onContinueClick(View view) {
        KeyboardUtils.hideSoftKeyboard2(this);
        String email = getTypedEmail();
        if (EmailChecker.isValid(email)) {
            binding.inputLayout.setError(null);
            presenter.signInWithEmail(this, email);
        } else {
            binding.inputLayout.setError(getString(TextUtilsFrame.isNotEmptyString(email) ? R.string.T5 : R.string.welcome_email_error_empty));
        }
    }

    private void onLoginClick(String authMethod) {
        resetError();
        switch (authMethod) {
            case "google":
                startActivityForResult(presenter.getIntent(), REQUEST_GOOGLE_SIGN_IN);
                break;
            case "linkedin":
                presenter.signInWithLinkedIn();
                break;
            default:
                // Webex and SSO sign in on the web; the result comes back as a deep link.
                AuthHelper.INSTANCE.startAuth(this, authMethod, false, null);
                break;
        }
    }

    private String getTypedEmail() {
        return String.valueOf(binding.inputEditText.getText()).trim();
    }

    /**
     * Called once the email is known to the backend: true opens the password screen to create an
     * account, false the one to sign in.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        addFragment(R.id.fragment_container, new PasswordFragment.Builder()
                .setSignUp(visible)
                .setEmail(getTypedEmail())
                .build2());
    }

    /**
     * Sign-in finished and the session is stored: the splash screen runs the start-up sync and
     * opens home.
     */
    @Override
    public void showProgress() {
        new SplashScreenActivity.Builder()
                .setClearTask(true)
                .start2(this);
    }

    /**
     * A new account from a provider still needs its profile and the terms accepted.
     */
    @Override
    public void showProviderInfo(@NonNull ProviderInfo providerInfo) {
        addFragment(R.id.fragment_container, new UserInfoFragment.Builder()
                .setMode(USER_INFO_MODE_PROVIDER)
                .setProviderInfo(providerInfo)
                .build2());
    }

    /**
     * Back leaves the password, forgotten-password or profile step for the one before; only the
     * email step closes the screen.
     */
    @Override
    protected void handleBackPress2() {
        if (!popFragmentBackStack()) {
            super.handleBackPress2();
        }
    }

    @Override
    public void resetError() {
        binding.inputLayout.setError(null);
    }

    public static class Builder extends CoreBuilder<Builder, WelcomeActivity> {

        @Override
        protected Class<WelcomeActivity> getActivityClass() {
            return WelcomeActivity.class;
        }
    }
}
