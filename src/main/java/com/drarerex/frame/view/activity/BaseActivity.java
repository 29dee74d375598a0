/*
 * Base class for MVP-style screens. onCreate inflates the subclass's view binding, sets up an
 * optional multi-state layout, restores variables from the intent extras, runs the prepare hooks,
 * then builds the dialog manager and presenter and attaches the presenter together with a shared
 * disposable container. The BaseActivityView methods turn messages into snackbars, toasts or
 * dialogs through the dialog manager, and switch the multi-state layout between its view states.
 * Fragment helpers add, show, hide or replace fragments in a container, tag them by identity hash
 * and commit with state loss allowed. Resume flags are saved through VariableHolder lists keyed by
 * tag or by list index.
 */
package com.drarerex.frame.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type is bound to the same view type that createView returns, so attachView in
 * onCreate receives a matching view.
 */
public abstract class BaseActivity<ViewBindingType extends ViewBinding,
        BaseViewType extends BaseActivityView,
        BasePresenterType extends BaseActivityPresenter<BaseViewType>>
        extends AppCompatActivity implements
        BaseActivityView {
    /**
     * Simple name of the runtime subclass, used for every log and breadcrumb here; the fragment
     * helpers declare a local tag that hides it inside those methods.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Handed to the presenter on attach, and cleared and disposed in onDestroy; RxJava disposes
     * anything added to a disposed CompositeDisposable straight away.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected BasePresenterType presenter;
    protected ViewBindingType binding;
    /**
     * True until the first onResume; it travels through createVariableHolders so the saved and
     * restored value survive recreation.
     */
    private boolean firstResume = true;
    /**
     * Set true in onResume and false in onPause, read through isActivityResumed.
     */
    private boolean resumed;
    /**
     * Assigned in onCreate only after onPrepareViews and onPrepareData, so those hooks still see
     * null here on first creation; showSnackbar and showDialogMessage dereference it without a
     * check.
     */
    protected DialogManager dialogManager;
    /**
     * Stays null unless createMultiStateLayout is overridden, in which case the state methods only
     * log an error.
     */
    protected MultiStateFrameLayout multiStateLayout;

    /**
     * Returns false only for a null fragment. If a fragment with the same identity tag is already
     * in the manager it is shown again; otherwise the fragment is added and a back stack entry
     * named by its tag is recorded.
     */
    public final boolean addOrShowFragment(
            @IdRes int containerId,
            @Nullable Fragment fragment,
            boolean shouldLeaveNonFocused,
            @Nullable FragmentManager fragmentManager) {
        // Locks on the activity, as the synchronized add and replace methods do; Java monitors are
        // reentrant, so addFragment can reach this block while already holding the lock.
        synchronized (this) {
            if (fragment == null) {
                return false;
            }
            // The tag identifies this instance, not its class: a new instance of the same fragment
            // class never matches and is always added again.
            String tag = fragmentTag(fragment);
            FragmentManager manager = resolveFragmentManager(fragmentManager);
            Fragment fragmentFound = manager.findFragmentByTag(tag);
            FragmentTransaction transaction = FragmentTransactionUtil.beginTransactionWithAnimation(manager, fragment);
            // With shouldLeaveNonFocused every fragment currently in the manager is hidden first;
            // a found fragment is hidden and then shown in the same transaction, so it ends up
            // visible.
            if (shouldLeaveNonFocused) {
                boolean topFragmentHidden = hideAllFragments(manager, transaction);
                Logger.debug(this.tag, "topFragment is hidden: " + topFragmentHidden);
            }

            if (fragmentFound != null) {
                transaction.show(fragmentFound);
            } else {
                transaction.add(containerId, fragment, tag).addToBackStack(tag);
            }
            // Commits even after the state was saved, so the transaction can be lost if the
            // activity is later restored from that state.
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * Queues a hide for each non-null fragment in the manager; the return value only says whether
     * the list was non-empty and is used for logging.
     */
    private boolean hideAllFragments(@NonNull FragmentManager fragmentManager,
                                     @NonNull FragmentTransaction transaction) {
        boolean fragmentsFound;
        synchronized (this) {
            List<Fragment> topFragments = fragmentManager.getFragments();
            fragmentsFound = ListUtils.isNotEmpty(topFragments);
            if (!fragmentsFound) {
                return fragmentsFound;
            }
            int size = topFragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = topFragments.get(i);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }

        return true;
    }

    /**
     * Hex of the identity hash, so an identity hash of 255 gives the tag "ff".
     */
    public static String fragmentTag(@NonNull Fragment fragment) {
        return Integer.toHexString(System.identityHashCode(fragment));
    }

    /**
     * A null manager falls back to the activity's support fragment manager.
     */
    private FragmentManager resolveFragmentManager(@Nullable FragmentManager fragmentManager) {
        return (fragmentManager == null) ?
                getSupportFragmentManager()
                : fragmentManager;
    }


    /**
     * For each holder, reads the entry saved under the same key and passes its stored value to
     * that holder's setter. Keys must match saveVariableHolders, so both sides have to build the
     * list in the same order.
     */
    public static void restoreVariableHolders(@NonNull final Bundle bundle, final List<VariableHolder> variableHolders) {
        if (ListUtils.isNotEmpty(variableHolders)) {
            int size = variableHolders.size();
            for (int i = 0; i < size; i++) {
                VariableHolder variable = variableHolders.get(i);
                String tag = variable.getTag();
                // Holders without a tag are keyed by position, so the second untagged holder in
                // the list uses "variableHolder:1".
                if (!TextUtilsFrame.isNotEmptyString(tag)) {
                    tag = "variableHolder:" + i;
                }
                try {
                    Serializable serializable = bundle.getSerializable(tag);
                    // A missing key yields null and fails this check, so an absent entry leaves
                    // the current value unchanged.
                    if (serializable instanceof VariableHolder) {
                        VariableHolder var = (VariableHolder) serializable;
                        variable.getSetter().onValue(var.getValue());
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(BaseActivity.class.getSimpleName(), "getVariablesFromOnSaveInstance: key: " + tag, e);
                }
            }
        }
    }

    /**
     * False for null, finishing or destroyed activities.
     */
    public static boolean isActivityAlive(Activity activity) {
        return (activity != null && !activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Stores each holder itself as a Serializable under its tag or its index key; a failure on one
     * key is logged and the loop continues.
     */
    public static void saveVariableHolders(@NonNull Bundle bundle, List<VariableHolder> variableHolders) {
        if (ListUtils.isNotEmpty(variableHolders)) {
            int size = variableHolders.size();
            for (int i = 0; i < size; i++) {
                VariableHolder variable = variableHolders.get(i);
                String tag = variable.getTag();
                if (!TextUtilsFrame.isNotEmptyString(tag)) {
                    tag = "variableHolder:" + i;
                }
                try {
                    bundle.putSerializable(tag, variable);
                } catch (Exception e) {
                    Logger.errorWithThrowable(BaseActivity.class.getSimpleName(),
                            "loadVariablesOnSaveInstance: key: " + tag,
                            e);
                }
            }
        }
    }

    private void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * Builds the snackbar and, when requested, a report action whose click opens the report dialog
     * with the same message. Every call also logs a warning breadcrumb with the dialog manager's
     * latest throwable.
     */
    public void showSnackbar(String message, boolean shouldShowActionReport) {
        final SnackbarBuilder snackbarBuilder = new SnackbarBuilder()
                .setText(message)
                .setTextColor(R.color.p)
                .setBackgroundColor(R.color.o);

        if (shouldShowActionReport) {
            snackbarBuilder
                    .setActionText(ResourceHelper.getString(R.string.o))
                    .setActionColor(R.color.m)
                    .setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.debug(tag, "onClick() called with: v = [" + view + "]");
                            dialogManager.showReportDialogWithMessage(message);
                        }
                    });
        }
        BreadcrumbHelper.logWarning(tag, message, dialogManager.getLatestThrowable());
        dialogManager.showSnackbarFromBuilder(snackbarBuilder);
    }

    /**
     * Snapshots the current resumed and firstResume values with setters that write back into the
     * fields. An override should keep the base entries in the same order, because untagged holders
     * are keyed by index.
     */
    protected List<VariableHolder> createVariableHolders() {
        List<VariableHolder> list = new ArrayList<>();
        list.add(new VariableHolder(resumed,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        resumed = (boolean) value;
                    }
                }));
        list.add(new VariableHolder(firstResume,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        firstResume = (boolean) value;
                    }
                }));
        return list;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Anything added here is cleared in onDestroy together with the presenter's subscriptions.
     */
    protected void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * Adds without hiding other fragments, through the resolved manager.
     */
    public final synchronized boolean addFragment(
            @IdRes int containerId,
            @Nullable Fragment fragment) {
        return addFragmentWithManager(containerId, fragment, null);
    }

    /**
     * Returns the multi-state layout's current view state, or -1 when there is no layout.
     */
    public int getPlayerLayoutId() {
        if (multiStateLayout != null) {
            return multiStateLayout.getViewState();
        }
        return -1;
    }

    public final synchronized boolean addFragmentWithManager(@IdRes int containerId,
                                                             @Nullable Fragment fragment,
                                                             @Nullable FragmentManager manager) {
        return addOrShowFragment(containerId, fragment, false, manager);
    }

    public final void finishSelf() {
        finishWithIntent(null);
    }

    /**
     * The first argument is passed on as the request code, with RESULT_OK as the result code.
     */
    public final void finishWithResultCode(int requestCode, @Nullable Intent extraData) {
        finishWithRequestCode(requestCode, extraData, RESULT_OK);
    }

    // Finishes the activity started with requestCode, or this activity when requestCode is -1.
    public final void finishWithRequestCode(int requestCode, Intent extraData, int resultCode) {
        // Once the activity is finishing, repeated calls do nothing.
        if (!isFinishing()) {
            // A result is set only when extra data is given; otherwise the default result stays.
            if (extraData != null) {
                setResult(resultCode, extraData);
            }
            if (requestCode != -1) {
                finishActivity(requestCode);
            } else {
                finish();
            }
        }
    }

    /**
     * RESULT_OK is -1, so this ends in finishWithRequestCode(-1, extraData, RESULT_OK), which
     * takes the finish() branch and closes this activity.
     */
    public final void finishWithIntent(@Nullable Intent extraData) {
        finishWithResultCode(RESULT_OK, extraData);
    }

    @Override
    public void showMessage(String message) {
        showSnackbar(message, shouldShowRetryAction());
    }

    @Override
    public void showNoData() {
        // Passing an empty string keeps whatever no-data text the layout already shows and only
        // switches the state.
        showNoDataWithText("");
    }

    /**
     * Feeds the given bundle to a fresh holder list, so the setters write into this instance's
     * fields.
     */
    protected void restoreInstanceVariables(@NonNull Bundle bundle) {
        restoreVariableHolders(bundle, createVariableHolders());
    }

    /**
     * Called once in onCreate; the returned binding's root becomes the content view.
     */
    protected abstract ViewBindingType inflateBinding(@NonNull LayoutInflater inflater);

    /**
     * May return null, in which case onCreate only logs a warning and no view is attached.
     */
    protected abstract BasePresenterType createPresenter();

    protected abstract BaseViewType createView();

    protected void onPrepareData() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before any resources are resolved from it.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
        Logger.debug(tag, "attachBaseContext() called with: newBase = [" + newBase + "]");
    }

    /**
     * By default every activity shares the dialog manager owned by the application instance.
     */
    protected DialogManager createDialogManager() {
        return FrameApp.getInstance().getDialogManager();
    }

    /**
     * Called from onCreate only when the starting intent has a non-null extras bundle, before the
     * prepare hooks run.
     */
    protected void initExtras2(@NonNull Bundle bundle) {
        Logger.debug(tag, "initExtras() called with: extras = [" + bundle + "]");
        restoreInstanceVariables(bundle);
    }

    protected void onPrepareViews() {

    }

    /**
     * Called after setContentView, so an override can return a layout taken from the binding.
     */
    protected MultiStateFrameLayout createMultiStateLayout() {
        return null;
    }

    public final boolean isActivityResumed() {
        return this.resumed;
    }

    @Override
    public void showErrorState() {
        // View state codes of MultiStateFrameLayout: 0 content, 1 error, 2 loading, 4 no data.
        setViewState(1);
    }

    /**
     * When true, onCreate locks the orientation to sensor portrait or sensor landscape, depending
     * on AppInfoHelper.isEnabledFlag().
     */
    protected boolean shouldApplyOrientation() {
        return true;
    }

    /**
     * These three flags come from boolean resources, so they can differ per resource configuration
     * or be overridden by a subclass.
     */
    protected boolean shouldShowRetryAction() {
        return ResourceHelper.getBoolean2(R.bool.b);
    }

    protected boolean shouldShowErrorAction() {
        return ResourceHelper.getBoolean2(R.bool.c);
    }

    protected boolean shouldShowNoDataAction() {
        return ResourceHelper.getBoolean2(R.bool.d);
    }

    /**
     * Writes the holder list into the bundle chosen by onSaveInstanceState.
     */
    protected void saveInstanceVariables(@NonNull Bundle sinkBundle) {
        saveVariableHolders(sinkBundle, createVariableHolders());
    }

    /**
     * Runs at the end of onCreate with the saved state, which is null on a fresh start.
     */
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to every fragment in the support manager after the framework's own
        // dispatch.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (ListUtils.isNotEmpty(fragments)) {
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    Fragment fragment = fragments.get(i);
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the saved locale to this activity again so that a configuration change does not
        // replace it.
        LocaleManager.applySavedLocale(this);
        Logger.debug(tag, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate() called with: savedInstanceState = ["
                + ((savedInstanceState != null) ? savedInstanceState.keySet() : null) + "]");
        // The locale is applied before the binding is inflated, so the layout resolves strings in
        // that locale.
        LocaleManager.applySavedLocale(this);
        binding = inflateBinding(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Needs the content view already set, since createMultiStateLayout may look up views from
        // the binding.
        setupMultiStateLayout();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                initExtras2(bundle);
            }
        }
        if (shouldApplyOrientation()) {
            setRequestedOrientation(AppInfoHelper.isEnabledFlag() ?
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Both hooks run after the extras are read but before dialogManager and presenter exist.
        onPrepareViews();
        onPrepareData();
        dialogManager = createDialogManager();
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter gets the view from createView and the shared disposables, which
            // onDestroy later clears.
            presenter.attachView(createView(), disposables);
        } else {
            Logger.warning(tag, "presenter is null");
        }

        // Saved state is handed over only after the presenter is attached.
        onRestoreState(savedInstanceState);
        // The callback is enabled and tied to this activity's lifecycle, so every back press
        // reaches handleBackPress2 instead of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress2();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "onDestroy() called");
        // Clear drops the current subscriptions, and dispose makes any later add dispose
        // immediately.
        disposables.clear();
        disposables.dispose();
        // The binding is released so no views are referenced after destruction.
        binding = null;
        if (presenter != null) {
            // If detachView throws, the exception is logged and presenter keeps its reference.
            try {
                presenter.detachView(false);
                presenter = null;
            } catch (Exception e) {
                BreadcrumbHelper.logWarning(tag, "onDestroy: ", e);
            }
        } else {
            Logger.warning(tag, "presenter is null");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause() called");
        setResumed(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager manager = getSupportFragmentManager();
        // Permission results reach only fragments that are non-null and still added.
        if (manager != null && ListUtils.isNotEmpty(manager.getFragments())) {
            for (Fragment tmpFragment : getSupportFragmentManager().getFragments()) {
                if (tmpFragment != null && tmpFragment.isAdded()) {
                    tmpFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume() called");
        // After the first resume the flag stays false for the life of this instance, unless a
        // restore writes it back.
        if (firstResume) {
            firstResume = false;
        }
        setResumed(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // If the framework save throws, it is retried into a fresh bundle and the holders go there
        // instead of outState.
        Bundle bundle = null;
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            BreadcrumbHelper.logError(tag, "onSaveInstanceState: ", e);
            bundle = new Bundle();
            super.onSaveInstanceState(bundle);
        }
        Bundle finalBundle = (bundle != null) ? bundle : outState;
        try {
            // A failing holder save is logged, so saving the rest of the state still completes.
            saveInstanceVariables(finalBundle);
        } catch (Exception e) {
            BreadcrumbHelper.logError(tag, "onSaveInstanceState: loadVariablesOnSaveInstance: ", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start hides the soft keyboard.
        KeyboardUtils.hideSoftKeyboard2(this);
    }

    /**
     * Builds intents for a BaseActivity subclass; BT is the concrete builder type returned by the
     * setters so calls can be chained.
     */
    public abstract static class CoreBuilder<BT extends CoreBuilder,
            BAT extends BaseActivity> {

        private final String tag = this.getClass().getSimpleName();

        private boolean withExtraFlag = false;
        private boolean clearTask;

        protected Intent configureIntent(Intent intent) {
            return intent;
        }

        /**
         * The cast to BT is unchecked; it holds when a subclass passes its own type as BT.
         */
        public BT setClearTask(boolean clearTask) {
            this.clearTask = clearTask;
            return (BT) this;
        }

        /**
         * configureIntent runs before the flags, so flags it adds are kept and clearTask then adds
         * NEW_TASK and CLEAR_TASK, starting the activity as the root of a new task.
         */
        public Intent buildStarterIntent(@NonNull Context context) {
            Logger.debug(tag, "getStarterIntent() called with: context = [" + context + "]");
            Class<BAT> clazz = getActivityClass();
            Intent intent = new Intent(context, clazz);
            intent = configureIntent(intent);

            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            if (withExtraFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            return intent;
        }

        protected abstract Class<BAT> getActivityClass();

        /**
         * Passes the context and activity class to Preconditions.checkNotNull with a message
         * before starting the built intent.
         */
        public void start2(Context context) {
            Logger.debug(tag, "start() called with: context = [" + context + "]");
            Preconditions.checkNotNull("Builder fields are not fully loaded.", new Object[]{context, getActivityClass()});
            context.startActivity(buildStarterIntent(context));
        }
    }

    /**
     * Default back handling finishes this activity; override it to pop fragments or ask first.
     */
    protected void handleBackPress2() {
        Logger.debug(tag, "handleBackPress() called");
        finishSelf();
    }

    @Override
    public void showLoadingState() {
        setViewState(2);
    }

    @Override
    public void showToastRes(int messageRes) {
        showToast(ResourceHelper.getString(messageRes));
    }

    /**
     * Calls createMultiStateLayout and, when a layout is returned, wires retry to onRetry and the
     * error and no-data actions to the report dialog, depending on the resource flags.
     */
    protected void setupMultiStateLayout() {
        multiStateLayout = createMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
            if (shouldShowErrorAction()) {
                multiStateLayout.setSupportActionListenerOnError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog manager is read at click time, so it is already assigned
                        // after onCreate.
                        dialogManager.showReportDialog2();
                    }
                });
            }
            if (shouldShowNoDataAction()) {
                multiStateLayout.setSupportActionListenerOnNoData(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogManager.showReportDialog2();
                    }
                });
            }
        }
    }

    /**
     * Empty by default; the multi-state layout's retry calls this.
     */
    @Override
    public void onRetry() {

    }

    /**
     * Shows the message resource formatted with the subject resource, like showMessage.
     */
    @Override
    public void showTitledError(int resId, int subjectResId) {
        showMessage(ResourceHelper.getFormattedString(resId, ResourceHelper.getString(subjectResId)));
    }

    /**
     * A snackbar without the report action.
     */
    @Override
    public void showInfo(String formatted) {
        showSnackbar(formatted, false);
    }

    @Override
    public void showErrorRes(int resId) {
        showMessage(resId);
    }

    @Override
    public void showLoading() {
        showLoadingState();
    }

    @Override
    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Without a multi-state layout the state change is only logged as an error.
     */
    public void setViewState(int viewState) {
        if (multiStateLayout != null) {
            multiStateLayout.setViewState(viewState);
        } else {
            Logger.error(tag, "multiStateFrameLayout is null");
        }
    }

    /**
     * Text is replaced only when it is non-empty and a layout exists; the state switch happens
     * either way.
     */
    public void showNoDataWithText(String message) {
        if (multiStateLayout != null && !TextUtils.isEmpty(message)) {
            multiStateLayout.setNoDataText(message);
        }
        setViewState(4);
    }

    @Override
    public void showMessage(int messageRes) {
        showMessage(ResourceHelper.getString(messageRes));
    }

    /**
     * Returns true only if a manager exists and an entry was actually popped, synchronously.
     */
    protected synchronized boolean popFragmentBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        return ((manager != null) &&
                manager.popBackStackImmediate());
    }

    @Override
    public void showContentState() {
        setViewState(0);
    }

    /**
     * Every replace overload ends in commitFragmentReplacement with commitAsap false.
     */
    public final synchronized void replaceFragment(@IdRes int containerId,
                                                   @Nullable Fragment fragment) {
        replaceFragmentWithManager(containerId, fragment, null);
    }

    public final synchronized void replaceFragmentWithManager(@IdRes int containerId,
                                                              @Nullable Fragment fragment,
                                                              @Nullable FragmentManager manager) {
        replaceFragmentWithOptions(containerId, fragment, false, manager);
    }

    public final synchronized void replaceFragmentWithBackStack(@IdRes int containerId,
                                                                @Nullable Fragment fragment,
                                                                boolean addToBackStack) {
        replaceFragmentWithOptions(containerId, fragment, addToBackStack, null);
    }

    /**
     * Nothing is built when dialogManager is null. The dialog can be cancelled only when no
     * listener is given, and a positive click passes the button's which value to onProgress.
     */
    @Override
    public void showConfirmDialog(int titleRes, int messageRes, OnAsyncSetter<Integer> onPositiveClickListener) {
        if (dialogManager != null) {
            dialogManager
                    .createAlertDialogFromBuilder(
                            new AlertDialogBuilder()
                                    .setTitleRes(titleRes)
                                    .setMessageRes(messageRes)
                                    .setCancelable((onPositiveClickListener == null))
                                    .setPositiveButtonRes(R.string.s)
                                    .setPositiveListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Logger.debug(tag, "onPositiveClickListener() called with: dialog = ["
                                                    + dialog + "], which = [" + which + "]");
                                            if (onPositiveClickListener != null) {
                                                onPositiveClickListener.onProgress(which);
                                            }
                                        }
                                    }));
        }
    }

    @Override
    public void showDialogMessage(String message) {
        // dialogManager must be assigned, which happens in onCreate.
        dialogManager.showSnackbarMessage(message);
    }

    public final synchronized void replaceFragmentWithOptions(@IdRes int containerId,
                                                              @Nullable Fragment fragment,
                                                              boolean addToBackStack,
                                                              @Nullable FragmentManager manager) {
        commitFragmentReplacement(containerId, fragment, addToBackStack, manager, false);
    }

    /**
     * Replaces whatever is in the container with one fragment, through the resolved manager.
     */
    public final synchronized void commitFragmentReplacement(@IdRes int containerId,
                                                             @Nullable Fragment fragment,
                                                             boolean addToBackStack,
                                                             @Nullable FragmentManager manager,
                                                             boolean commitAsap) {
        FragmentManager fragmentManager = resolveFragmentManager(manager);
        FragmentTransaction transaction;
        // Only back stack replacements get the identity tag, shared by the fragment and the entry;
        // otherwise the fragment is added without a tag.
        if (addToBackStack) {
            String tag = fragmentTag(fragment);
            transaction = FragmentTransactionUtil.beginTransactionWithAnimation(fragmentManager, fragment)
                    .replace(containerId, fragment, tag)
                    .addToBackStack(tag);
        } else {
            transaction = FragmentTransactionUtil.beginTransactionWithAnimation(fragmentManager, fragment)
                    .replace(containerId, fragment);
        }
        // commitAsap runs the transaction synchronously; the fragment library rejects commitNow on
        // transactions added to the back stack, so it requires addToBackStack false.
        if (commitAsap) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }
}
