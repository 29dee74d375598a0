/*
 * Shows the launch screen: a full-screen image with the system bars hidden, then, as the presenter
 * directs through the view methods, it goes to the welcome screen after a set delay, goes to the
 * home screen with any launch extras passed on, or shows a blocking dialog. The presenter is
 * injected from the application component in onPrepareData and handed to the base class by
 * createPresenter, with this activity as its view. Extras arrive through initExtras2 and are
 * replaced by onNewIntent, and openHomeScreen forwards whichever set was held last. A restart
 * launches a fresh copy of this activity with clear-task set.
 */
package com.zalviren.carbon.view.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.databinding.ActivitySplashBinding;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.WindowHelper;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity<ActivitySplashBinding, SplashActivityView, SplashActivityPresenter> implements SplashActivityView {

    /**
     * Filled by the member injector, and createPresenter returns this field, so it stays null
     * until onPrepareData has run the injection.
     */
    @Inject
    protected SplashActivityPresenter presenter;

    /**
     * Extras last handed to the activity by initExtras2 or onNewIntent; when it is null,
     * openHomeScreen starts home without extras.
     */
    @Nullable
    private Bundle savedExtras;

    /**
     * Retry button of the migration dialog: relaunches this activity so the whole start-up runs
     * again.
     */
    private void onRetryClicked(DialogInterface dialogInterface, int i) {
        restartSplash();
    }

    /**
     * Negative button of the migration dialog; here it only asks the presenter to sign out.
     */
    private void onOpenSettingsClicked(DialogInterface dialogInterface, int i) {
        presenter.signOut();
    }

    /**
     * The dialog is non-cancelable and has a single button, so that button is the only way to
     * leave it.
     */
    private void showOpenUriDialog(String url) {
        dialogManager.createAlertDialogFromBuilder(
                new AlertDialogBuilder()
                        .setTitleRes(R.string.w0)
                        .setMessageRes(R.string.v0)
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.x2)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Builds the same dialog again before opening the link, so a user
                                // who comes back from the link finds the dialog still in the way.
                                showOpenUriDialog(url);
                                OpenUriProvider.openUriString(SplashScreenActivity.this, url);
                            }
                        })
        );
    }

    /**
     * Start Splash
     */
    public void restartSplash() {
        // Launches a new instance through the builder with clear-task set, rather than recreating
        // this one in place.
        new SplashScreenActivity.Builder()
                .setClearTask(true)
                .start2(this);
    }

    @Override
    public void showMigrationDialog() {
        // Non-cancelable, so the user has to choose: the positive button restarts the splash and
        // the negative one signs out.
        dialogManager.createAlertDialogFromBuilder(
                new AlertDialogBuilder()
                        .setTitleRes(R.string.u1)
                        .setMessageRes(R.string.v1)
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.n4)
                        .setPositiveListener((dialogInterface, i) -> onRetryClicked(dialogInterface, i))
                        .setNegativeButtonRes(R.string.R4)
                        .setNegativeListener((dialogInterface, i) -> onOpenSettingsClicked(dialogInterface, i))
        );
    }

    @Override
    public Completable showUpdateDialog(String url) {
        // Each subscription shows the update dialog for the given link.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                showOpenUriDialog(url);
            }
        });
    }

    @Override
    public void openLoginScreen() {
        // The timer waits the number of seconds held in R.integer.d on the main thread, so the
        // splash stays visible that long; the subscription is handed to addDisposable for the base
        // class to track.
        addDisposable(
                Completable
                        .timer(ResourceHelper.getInteger2(R.integer.d), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        Logger.debug(tag, "onComplete() called");
                                        // Welcome screen starts with clear-task set, the same way
                                        // restartSplash launches this activity.
                                        new WelcomeActivity.Builder()
                                                .setClearTask(true)
                                                .start2(SplashScreenActivity.this);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.errorWithThrowable(tag, "onError: ", e);
                                    }
                                }
                        )
        );
    }

    @Override
    public void openHomeScreen() {
        // Clear-task is set either way; with saved extras the starter intent is built by hand so
        // they can be attached before starting, otherwise the builder starts home directly.
        BaseActivity.CoreBuilder builder = new HomeActivity.Builder().setClearTask(true);
        if (savedExtras != null) {
            final Intent intent = builder.buildStarterIntent(this);
            intent.putExtras(savedExtras);
            startActivity(intent);
        } else {
            builder.start2(this);
        }
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Must run before createPresenter reads the presenter field.
        CarbonApp.getInstance().getAppComponent().injectSplashScreenActivity(this);
    }

    @Override
    protected SplashActivityView createView() {
        return this;
    }

    @Override
    protected SplashActivityPresenter createPresenter() {
        return presenter;
    }

    @Override
    public ActivitySplashBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivitySplashBinding.inflate(layoutInflater);
    }

    @Override
    protected void initExtras2(@NonNull Bundle bundle) {
        super.initExtras2(bundle);
        // Keeps the launch extras so openHomeScreen can pass them on to the home screen.
        savedExtras = bundle;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
        // Hides the system bars so the splash fills the window.
        WindowHelper.setSystemBarsHidden(getWindow(), true);
    }

    @Override
    protected void setupMultiStateLayout() {
        super.setupMultiStateLayout();
        // Fit-center scaling keeps the whole drawable visible inside the splash image view.
        GlideProvider.loadDrawableDefault(this, R.drawable.r, binding.splashImage, RequestOptions.fitCenterTransform());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "onNewIntent() called with: intent = [" + intent + "]");
        // Replaces the held extras rather than merging them; an intent without extras sets
        // savedExtras to null, and home then opens without extras.
        savedExtras = intent.getExtras();
    }

    /**
     * Builder used by restartSplash to launch this activity.
     */
    public static class Builder extends CoreBuilder<Builder, SplashScreenActivity> {

        @Override
        protected Class<SplashScreenActivity> getActivityClass() {
            return SplashScreenActivity.class;
        }

    }

}
