package com.drarerex.frame.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.enums.CommitState;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BasePresenter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A Class that handles a lot of common tasks for Fragments
 *
 */
public abstract class BaseFragment<ViewBindingType extends ViewBinding,
        BaseViewType extends BaseFragmentView,
        BasePresenterType extends BaseFragmentPresenter<BaseViewType>>
        extends Fragment implements BaseFragmentView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extras
     */
    // A unique container View to replace by this Fragment
    protected int containerViewId = 0;
    // If the Fragment's view state should be retained
    private boolean retainState;
    // If the Fragment should be a part of the BackStack despite being replaced
    // Defaults to true
    private boolean keepInBackStack = true;
    // Used to handle the Fragment's resume/pause state accurately
    private boolean viewResumed;
    // To identify if the Fragment is resumed for the first time
    private boolean firstResume = true;
    // An identifier tag that indicates the current Fragment
    protected final String tag = getClass().getSimpleName();
    // A CompositeDisposable object for convenient RxJava disposable tasks
    protected final CompositeDisposable disposables = new CompositeDisposable();
    // A simple interface for us to connect between the presenter and view
    protected BasePresenterType presenter;
    // To hold the assigned Binding View instance if it used
    protected ViewBindingType binding;
    // State if the Fragment is menu visible or not
    // Helpful to find current visible Fragment of a view pager
    private boolean menuVisible = true;
    // Layout that switches between the content, loading, error and no data states
    protected MultiStateFrameLayout stateLayout;
    // Swipe Refresh Layout to create a Pull to reload feature
    protected SwipeRefreshLayout refreshLayout;
    // Custom DialogManager that handles dialog instances for the required activity
    protected DialogManager dialogManager;

    /**
     * Safely finish the current Fragment and then remove it from the ViewGroup container leaving
     * no unnecessary instances left
     */
    public final synchronized void finishScreen() {
        // Removes this fragment through its parent fragment manager with a queued commit that
        // allows state loss, so it may still be attached when this returns.
        removeSelfCommit(false);
    }

    /**
     * Restore the saved variables from the given bundle
     *
     * @param outState the {@link Bundle} holding the saved variables
     */
    protected void putVariables(@NonNull Bundle outState) {
        // Called from onCreate with the arguments bundle and, when recreated, with
        // savedInstanceState, which is applied last. Each holder's setter writes back into a field
        // of this fragment.
        BaseActivity.restoreVariableHolders(outState, collectVariables());
    }

    /**
     * Inflate your View for your {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * if you use {@link ViewBinding}
     *
     * @param inflater    {@link BaseFragment#inflateView(LayoutInflater, ViewGroup)} sent {@link LayoutInflater} to
     *                    use by the Fragment in the Activity
     * @param container   is a ViewGroup to be used to create {@link ViewBinding#getRoot()}
     * @param attachToRoot {@code true} if the inflated hierarchy should be attached to the
     *        {@code parent}, {@code false} otherwise
     * @return the inflated {@link ViewBinding} to be used in {@link BaseFragment#inflateView(LayoutInflater, ViewGroup)}
     */
    protected abstract ViewBindingType inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    /**
     * Inflate your View for your {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * if you use {@link ViewBinding}
     *
     * @param inflater  {@link BaseFragment#inflateView(LayoutInflater, ViewGroup)} sent {@link LayoutInflater} to
     *                  use by the Fragment in the Activity
     * @param container if a ViewGroup to be used to create {@link ViewBinding#getRoot()}
     * @return           {@link ViewBinding#getRoot()} to be used in {@link BaseFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot stays false because the FragmentManager adds the returned view to the
        // container itself, and that add fails if the view already has a parent. binding stays set
        // until onDestroyView sets it to null.
        binding = inflateBinding(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Get the correct View for the current {@link #presenter} to use when {@link BasePresenter#attachView}
     * is called in {@link #onViewCreated(View, Bundle)}
     */
    protected abstract BaseViewType getPresenterView();

    /**
     * Pre-initialisation config for the Fragment
     * Called in {@link #onCreate(Bundle) onCreate} after the arguments are handled
     * and before the {@link DialogManager} is created
     */
    protected void onPreInit() {
        // Default empty, override if necessary
    }

    /**
     * Initialising method accessible by child classes to run specific tasks
     * Called in {@link #onCreate(Bundle) onCreate} after {@link #onPreInit()} and the {@link DialogManager} creation
     */
    protected void onInit() {
        // Default empty, override if necessary
    }

    /**
     * A bridge method from the current View interface to the Fragment and show {@link Toast} message
     *
     * @param message is a {@link String} to be shown as a {@link Toast}
     */
    @Override
    public void showToast(String message) {
        // Needs an attached activity. After detach, getBaseActivity2() returns null and the Toast
        // has no context.
        Toast.makeText(getBaseActivity2(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A bridge method from the current View interface to the Fragment and show {@link Toast} message
     *
     * @param toastMsgId is a {@link String} ID to be shown as a {@link Toast}
     */
    @Override
    public void showToastRes(@StringRes int toastMsgId) {
        showToast(ResourceHelper.getString(toastMsgId));
    }

    /**
     * A Method that creates the suitable {@link DialogManager} for this Fragment and allows
     * you it override it when needed
     */
    @CallSuper
    protected DialogManager createDialogManager() {
        // Every dialog, snackbar and report action in this class goes through the returned
        // manager. showDialogWithCallback shows nothing when it is null.
        return FrameApp.getInstance().getDialogManager();
    }

    /**
     * this method gets the {@link BaseActivity} to be used con the current Fragment
     *
     * @return current {@link BaseActivity} binded to the current Fragment
     */
    @Override
    public final BaseActivity getBaseActivity2() {
        // Plain cast: it returns null while detached and throws ClassCastException if the host is
        // not a BaseActivity. isActivityAvailable() checks both cases.
        return (BaseActivity) getActivity();
    }

    /**
     * Accept the passed arguments Bundle to initialise the required parameters
     *
     * @param extras is a {@link Bundle} instance containing all fragment's arguments to be
     *               initialised
     */
    @CallSuper
    protected void initExtras3(@NonNull Bundle extras) {
        // The log prints the whole arguments bundle. An override must call super, or the base
        // fields from collectVariables are not restored from the arguments.
        Logger.debug(tag, "initExtras() called with: extras = [" + extras + "]");
        // The builder hands the container view id in as a plain int argument.
        containerViewId = extras.getInt("containerViewId", containerViewId);
        putVariables(extras);
    }

    /**
     * Decorate your View after inflation in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle) onCreateView}
     *
     * @param rootView the constructed Fragment view that is final
     * @return your decorated rootView or the view itself none of the above
     */
    protected View decorateView(View rootView) {
        // onCreateView hands the return value to the framework, so a wrapping view returned here
        // becomes the fragment's view.
        return rootView;
    }

    /**
     * A Builder for setting up the specified MultiStateFrameLayout layout that acts as root for Fragment views
     * to handle the view states, each view class should override it to create/set it.
     *
     * @return a suitable {@link MultiStateFrameLayout} view to be used as rootView by this fragment
     */
    protected MultiStateFrameLayout createMultiStateLayout() {
        // Called from setupLayouts after the binding is inflated, so an override can return a view
        // from binding. The layout is not added to the hierarchy here, so it must already be part
        // of the inflated view.
        return null;
    }

    /**
     * To create the Presenter of this Fragment and it will be used in {@link #onViewCreated(View, Bundle) onViewCreated}
     * This might be null if it's not possible
     *
     * @return a suitable presenter instance to be deliver this fragment
     */
    protected abstract BasePresenterType createPresenter();

    /**
     * The method that setup the SwipeRefreshLayout for the current Fragment to control pull-to-refresh
     *
     * @return a suitable {@link SwipeRefreshLayout} view to be used by the Fragment
     */
    protected SwipeRefreshLayout createRefreshLayout() {
        // Also called after inflation. Returning null skips the color and listener setup below.
        return null;
    }

    /**
     * A Builder for setting the main color the current Fragment's ProgressBar inside the SwipeRefreshLayout
     * each view class should override it to get access to the {@link #refreshLayout}
     *
     * @return a valid color resource
     * @see SwipeRefreshLayout
     */
    @ColorInt
    protected int getRefreshColor() {
        // Read once per view creation in setupLayouts. Changing it later does not affect an
        // existing refreshLayout.
        return ResourceHelper.getColor(R.color.c);
    }

    /**
     * setup the Layouts required for the current Fragment
     */
    protected View setupLayouts(final View rootView) {
        // Runs inside onCreateView, after onCreate assigned dialogManager. The click listeners
        // below read it only when clicked.
        stateLayout = createMultiStateLayout();
        if (stateLayout != null) {
            // Setup an event for clicking retry when needed
            stateLayout.setRetryListener(this);
            // if an error action is specified
            if (shouldShowErrorAction()) {
                // Show the report dialog when the error action is clicked
                stateLayout.setSupportActionListenerOnError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogManager.showReportDialog2();
                    }
                });
            }
            // The error and no-data actions are wired once per view, based on R.bool.c and
            // R.bool.d as read at this point.
            if (shouldShowNoDataAction()) {
                stateLayout.setSupportActionListenerOnNoData(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogManager.showReportDialog2();
                    }
                });
            }
        }
        refreshLayout = createRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getRefreshColor());
            refreshLayout.setOnRefreshListener(this);
        }
        return rootView;
    }

    /**
     * This method retrieves the Fragment manager that holds the Fragment associated with the view id
     * Falls back to the Activity's fragment manager when no Fragment holds the view
     *
     * @return manager of the fragment that is parent to the specified view id
     */
    @NonNull
    private synchronized FragmentManager getFragmentManagerForView(@IdRes int containerViewId) {
        // Example: if containerViewId is inside this fragment's view, this fragment's child
        // manager is used. If it is only inside a parent fragment's view, that parent's child
        // manager is used. If no fragment in the chain holds it, the activity's
        // supportFragmentManager is used. The search starts from getCurrentFragment().
        @Nullable Fragment parentFragment = findFragmentWithView(getCurrentFragment(), containerViewId);
        return parentFragment != null
                ? parentFragment.getChildFragmentManager()
                : getBaseActivity2().getSupportFragmentManager();
    }

    /**
     * This method try to find the Fragment, starting at the passed fragment and walking up its parents,
     * whose view contains the passed containerViewId
     *
     * @return first {@link Fragment} having a view that match the passed containerViewId
     *         or {@code null} if none found
     */
    @Nullable
    private Fragment findFragmentWithView(@Nullable Fragment fragment, @IdRes int containerViewId) {
        // The recursive call re-enters this lock, which works because Java monitors are reentrant.
        synchronized (this) {
            if (fragment == null) {
                return null;
            }
            View rootView = fragment.getView();
            // A fragment without a view ends the search with null instead of moving on to its
            // parent, so the caller falls back to the activity's manager.
            if (rootView == null) {
                return null;
            }
            View containerView = rootView.findViewById(containerViewId);
            // findViewById also matches the root view itself, so a fragment whose root has
            // containerViewId counts as holding it.
            return containerView != null ? fragment : findFragmentWithView(fragment.getParentFragment(), containerViewId);
        }
    }

    /**
     * Commit the Fragment transaction with the given options, The Fragment can be shown or not
     *
     * @param containerViewId  the target View Group to hold the fragment, it should have an ID
     * @param fragment         the added fragment
     * @param show             if the fragment will be shown/added or just prepared for next access by adding it to the view group
     */
    public final synchronized boolean addFragmentToActivity(@IdRes int containerViewId,
                                                            @NonNull Fragment fragment, boolean show) {
        // Commits into this fragment's child fragment manager. Returns false without any
        // transaction when the activity is not available.
        return isActivityAvailable()
                && getBaseActivity2().addOrShowFragment(containerViewId, fragment, show, getChildFragmentManager());
    }

    /**
     * A method to check for when a Fragment is fully resumed instead of overriding and handling the
     * Fragment's resuming states in {@link #onResume()} and {@link #onResumeOnReturn2()}.
     *
     * @return if the Fragment is resumed
     */
    public final boolean isViewResumed() { return viewResumed; }

    /**
     * Set the state of the current Fragment's view being resumed to handle its state in
     * {@link #onResume()} and {@link #onPause()} by calling {@link #isViewResumed()}
     *
     * @param viewResumed is the state of the Fragment being resumed or not
     */
    private void setViewResumed(boolean viewResumed) { this.viewResumed = viewResumed; }

    /**
     * Can be used to check if the Fragment's activity is available to use or not
     *
     * @return if the current {@link Activity} is available and is a {@link BaseActivity}
     */
    public boolean isActivityAvailable() {
        // isFinishing() turns true once finish() is called, so every transaction guarded by this
        // check does nothing while the activity is closing.
        return getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity;
    }

    /**
     * @return if the Fragment will remain part of the {@link FragmentManager} BackStack if replaced
     */
    public boolean isKeepInBackStack() {
        return keepInBackStack;
    }

    /**
     * To check if the Fragment is being resumed for the first time
     *
     * @return if the Fragment has not been resumed yet
     */
    public final boolean isFirstResume() {
        // Already false inside a subclass onResume after super.onResume(), because onResume clears
        // it first. Check it before calling super to detect the first resume.
        return firstResume;
    }

    /**
     * Check if the Fragment is menu visible and visible on top
     *
     * @return {@code true} if the Fragment menu is visible and the Fragment is on top,
     *         {@code false} otherwise
     */
    public boolean isMenuAvailable() {
        // Both conditions are needed. A fragment set menu-invisible, such as an off-screen view
        // pager page, returns false even when it is on top.
        synchronized (this) {
            if (menuVisible) {
                @Nullable BaseFragment currentFragment = getCurrentFragment();
                return FragmentHelper.isVisibleOnTop(currentFragment);
            }
            return false;
        }
    }

    /**
     * Check if a Snackbar report action should be shown
     *
     * @return the value of R.bool.b
     */
    protected boolean shouldShowSnackbar() {
        // showSnackbarText uses this to decide whether the report action is added.
        return ResourceHelper.getBoolean2(R.bool.b);
    }

    /**
     * Check if the Fragment should show an error support action to report it
     *
     * @return the value of R.bool.c
     */
    protected boolean shouldShowErrorAction() {
        return ResourceHelper.getBoolean2(R.bool.c);
    }

    /**
     * Check if the Fragment should show a no data support action to report it
     *
     * @return the value of R.bool.d
     */
    protected boolean shouldShowNoDataAction() {
        return ResourceHelper.getBoolean2(R.bool.d);
    }

    /**
     * Commit fragment to the activity or to the parent fragment of the requested fragment view id
     * depending the parameters
     * New {@link Fragment} will be added in the specified and found view
     *
     * @param containerViewId ID of the View to work with, or {@link View#NO_ID} to use the parent of this Fragment's view
     * @param fragment        Instance of the {@link Fragment} to show in the activity
     * @return if the operation succeeded or not
     */
    public final synchronized boolean addFragmentToParent2(@IdRes int containerViewId, @Nullable Fragment fragment) {
        Logger.debug(tag, "addFragmentToParent() called with: viewId = [" + containerViewId
                + "], fragment = [" + fragment + "]");
        // A null fragment returns false before any manager is touched.
        if (fragment == null) {
            return false;
        }
        if (containerViewId == View.NO_ID) {
            View rootView = getView();
            if (rootView == null) {
                return false;
            }
            // View.NO_ID resolves to the id of the ViewGroup holding this fragment's root, so the
            // root must be attached to a parent. Example: inside a container of a parent fragment,
            // that container is not below this root, so the lookup reaches the parent's child
            // manager and the new fragment becomes a sibling of this one. Directly in an activity,
            // the activity's manager is used.
            containerViewId = ((ViewGroup) rootView.getParent()).getId();
        }
        return isActivityAvailable()
                && getBaseActivity2().addFragmentWithManager(containerViewId, fragment, getFragmentManagerForView(containerViewId));
    }

    /**
     * Replace fragment into the activity or the parent fragment of the requested fragment view id
     * depending on the parameters
     * New {@link Fragment} will be REPLACED the Fragment in the specified view
     *
     * @param containerViewId ID of the View to work with, or {@link View#NO_ID} to use the parent of this Fragment's view
     * @param fragment        Instance of the {@link Fragment} to replace with the existing one in the {@link BaseActivity}
     */
    public final synchronized void replaceFragmentInParent2(@IdRes int containerViewId, @Nullable Fragment fragment) {
        Logger.debug(tag, "replaceFragmentInParent() called with: viewId = [" + containerViewId
                + "], fragment = [" + fragment + "]");
        if (fragment == null) {
            return;
        }
        if (containerViewId == View.NO_ID) {
            View rootView = getView();
            if (rootView == null) {
                return;
            }
            // Same NO_ID resolution as addFragmentToParent2. Here a null fragment, missing view or
            // unavailable activity ends silently, since nothing is returned.
            containerViewId = ((ViewGroup) rootView.getParent()).getId();
        }
        if (isActivityAvailable()) {
            getBaseActivity2().replaceFragmentWithManager(containerViewId, fragment, getFragmentManagerForView(containerViewId));
        }
    }

    /**
     * Safely add the fragment to the child fragment manager without showing it
     *
     * @return if the fragment was added to the child fragment manager or not
     */
    public final synchronized boolean addChildFragment(@IdRes int containerViewId, @NonNull Fragment fragment) {
        // show is passed as false, so the fragment is only added to the child manager, not shown.
        return addFragmentToActivity(containerViewId, fragment, false);
    }

    /**
     * Safely remove the fragment from the child fragment manager
     *
     * @return if the fragment was removed from the child fragment manager or not
     */
    public final synchronized boolean containsChildFragment(@NonNull BaseFragment fragment) {
        // Removes the given fragment from this fragment's child manager immediately, allowing
        // state loss, and returns the helper's result.
        return FragmentHelper.removeFragmentNowAllowingLoss(getChildFragmentManager(), fragment);
    }

    /**
     * Safely remove the current Fragment from its parent fragment manager
     *
     * @param executePending to commit this transaction now or asynchronously
     */
    public final synchronized void removeSelfCommit(boolean executePending) {
        BaseFragment baseFragment = getCurrentFragment();
        // Removal runs only for a fragment the helper reports active, and only when the parent
        // manager lists at least one fragment. Otherwise the call does nothing.
        if (FragmentHelper.isActiveFragment(baseFragment)) {
            // Get the parent fragment manager of the current Fragment
            FragmentManager parentFragmentManager = getParentFragmentManager();
            // Safe check
            if (ListUtils.isNotEmpty(parentFragmentManager.getFragments())) {
                CommitState stateLoss = CommitState.COMMIT_ALLOWING_STATE_LOSS;
                // true commits now, so the fragment is gone on return. false queues the commit on
                // the main thread.
                if (executePending) {
                    stateLoss = CommitState.COMMIT_NOW_ALLOWING_STATE_LOSS;
                }
                FragmentHelper.removeFragment(parentFragmentManager, baseFragment, stateLoss);
            }
        }
    }

    /**
     * @return if the Fragment's view state should be retained
     */
    @Override
    public boolean isRetainState() { return retainState; }

    /**
     * Set the View state restoration ability
     *
     * @param retainState ability to restore the View state
     */
    protected void setRetainState(boolean retainState) {
        this.retainState = retainState;
    }

    /**
     * Set if the Fragment will remain part of the {@link FragmentManager} BackStack if replaced
     *
     * @param keepInBackStack the new state
     */
    protected void setKeepInBackStack(boolean keepInBackStack) {
        this.keepInBackStack = keepInBackStack;
    }

    /**
     * Forward the back press to the current Fragment
     */
    @CallSuper
    @Override
    public synchronized boolean onBackPressed() {
        Logger.debug(tag, "onBackPressed() called");
        // Back handling starts from getCurrentFragment(). Overrides must call super.
        return FragmentHelper.handleBackPressed(getCurrentFragment());
    }

    /**
     * Handle the resume case of a {@link Fragment} when the user returns back to it
     */
    @Override
    public void onResumeOnReturn2() {
        Logger.debug(tag, "onResumeOnReturn() called");
        // if the Fragment is resumed
        if (isViewResumed()) {
            // Only while resumed: a call between onPause and the next onResume does not reach the
            // children.
            BaseFragment currentFragment = getCurrentFragment();
            FragmentHelper.dispatchVisibilityToChildren(currentFragment);
        }
    }

    /**
     * Set the state of the MultiStateFrameLayout to show the content of the Fragment
     */
    @Override
    public void showContent() {
        // State codes used by this class: 0 content, 1 error, 2 loading, 3 network error, 4 no
        // data.
        setViewState(0);
    }

    /**
     * Set the state of the MultiStateFrameLayout to show the loading layout
     */
    @Override
    public void showLoadingState() {
        setViewState(2);
    }

    /**
     * Use this method for saving your variables into the outgoing state
     *
     * @param savedInstanceState is the {@link Bundle} passed to {@link #onSaveInstanceState(Bundle)}
     */
    protected void saveVariables(@NonNull Bundle savedInstanceState) {
        BaseActivity.saveVariableHolders(savedInstanceState, collectVariables());
    }

    /**
     * show the state of the MultiStateFrameLayout to show Error
     * append the personalised passed mag
     *
     * @param error Set the TextView text not null nor empty
     */
    @Override
    public void showErrorState(String error) {
        // A null or empty message leaves the layout's current error text unchanged. The state
        // switches to 1 either way.
        if (stateLayout != null && !TextUtils.isEmpty(error)) {
            stateLayout.setErrorText(error);
        }
        setViewState(1);
    }

    /**
     * show the state of the MultiStateFrameLayout to show Error with default message
     */
    @Override
    public void showEmptyError() {
        // The empty string leaves whatever error text the layout last received.
        showErrorState("");
    }

    /**
     * show the state of the MultiStateFrameLayout to show No Data
     * append the personalised passed mag
     *
     * @param message Set the TextView text not null nor empty
     */
    public void showNoDataMessage(String message) {
        // A null or empty message leaves the current no-data text unchanged. The state switches to
        // 4 either way.
        if (stateLayout != null && !TextUtils.isEmpty(message)) {
            stateLayout.setNoDataText(message);
        }
        setViewState(4);
    }

    /**
     * show the state of the MultiStateFrameLayout to show No Data with the default message
     */
    @Override
    public void showNoData() {
        showNoDataMessage("");
    }

    /**
     * Set the state of the MultiStateFrameLayout to show Network Error
     */
    @Override
    public void showNetworkError() {
        setViewState(3);
    }

    /**
     * Set Alert View State of the layout
     *
     * @param viewState the state of the {@link MultiStateFrameLayout}
     */
    public void setViewState(int viewState) {
        // Without a stateLayout, for example before onCreateView or when createMultiStateLayout
        // returns null, the call only logs an error.
        Logger.debug(tag, "setMultiStateFrameLayoutState() called with: viewState = [" + viewState + "]");
        if (stateLayout != null) {
            stateLayout.setViewState(viewState);
        } else {
            Logger.error(tag, "multiStateFrameLayout is null");
        }
    }

    /**
     * Set the saved view state value
     */
    protected void setSavedViewState(int savedViewState) {
        // Set by CoreBuilder.build2 and carried through collectVariables.
        this.savedViewState = savedViewState;
    }

    protected int savedViewState;

    /**
     * A simple Dialog that show only a Title and Message
     */
    @Override
    public void showDialog(@StringRes int titleId, @StringRes int messageId) {
        // Show the Dialog
        showDialogWithCallback(titleId, messageId, null);
    }

    /**
     * A simple Dialog that show only a Message with the default title
     *
     * @param messageId resource id of the message to be shown in the dialog
     */
    public void showAlertDialog(@StringRes int messageId) {
        // Show the Dialog
        showAlertDialogWithCallback(messageId, null);
    }

    /**
     * A simple Dialog that show the default Title and a Message
     * and an Click listener for Positive action like for retrying some task
     *
     * @param messageRes resource id of the message to be shown in the dialog
     * @param listener   a {@link OnAsyncSetter} listener for getting the callback of which button was clicked
     */
    public void showAlertDialogWithCallback(@StringRes int messageRes, @Nullable final OnAsyncSetter<Integer> listener) {
        // Show the default Alert Dialog
        showDialogWithCallback(R.string.k, messageRes, listener);
        // Log the dialog as a breadcrumb
        BreadcrumbHelper.logWarning(tag, ResourceHelper.getString(messageRes), dialogManager.getLatestThrowable());
    }

    /**
     * Create and show a Snackbar inside the current Activity to inform the user
     *
     * @param message    is the Snackbar text or error message
     * @param showAction if a report action should be added
     */
    public void showSnackbar(String message, boolean showAction) {
        // Create a custom builder for the Snackbar dialog
        SnackbarBuilder builder = new SnackbarBuilder()
                .setText(message)
                .setTextColor(R.color.p)
                .setBackgroundColor(R.color.o);
        // If we should allow report option
        if (showAction) {
            // Set the report button to trigger opening a ReportDialog directly
            builder.setActionText(ResourceHelper.getString(R.string.o))
                    .setActionColor(R.color.m)
                    .setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.debug(tag, "onClick() called with: v = [" + view + "]");
                            // message is captured from the enclosing call, so the report dialog
                            // receives the same text as the snackbar.
                            dialogManager.showReportDialogWithMessage(message);
                        }
                    });
        }
        // Log dialog
        BreadcrumbHelper.logWarning(tag, message, dialogManager.getLatestThrowable());
        // Show the builder
        dialogManager.showSnackbarFromBuilder(builder);
    }

    /**
     * @return list of Variables to be saved in our process
     */
    protected List<VariableHolder> collectVariables() {
        // saveVariables and putVariables both build their list here, so an override should append
        // to super's list. An override that starts from a new list drops these seven base fields
        // from both saving and restoring. Each holder boxes the field's value at the moment this
        // runs.
        List<VariableHolder> mVariables = new ArrayList<>();
        mVariables.add(new VariableHolder(containerViewId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                // The setters assume restored values keep their types: Integer for the two int
                // fields and Boolean for the five flags. Any other type throws ClassCastException.
                containerViewId = (Integer) values;
            }
        }));
        mVariables.add(new VariableHolder(savedViewState, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                savedViewState = (Integer) values;
            }
        }));
        mVariables.add(new VariableHolder(keepInBackStack, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                keepInBackStack = (Boolean) values;
            }
        }));
        mVariables.add(new VariableHolder(viewResumed, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                viewResumed = (Boolean) values;
            }
        }));
        mVariables.add(new VariableHolder(retainState, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                retainState = (Boolean) values;
            }
        }));
        mVariables.add(new VariableHolder(firstResume, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                firstResume = (Boolean) values;
            }
        }));
        mVariables.add(new VariableHolder(menuVisible, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object values) {
                menuVisible = (Boolean) values;
            }
        }));
        return mVariables;
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it. The result is forwarded to the current Fragment.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the result goes to getCurrentFragment(), which is this fragment
        // unless a subclass overrides it.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getCurrentFragment();
        FragmentHelper.forwardActivityResult(currentFragment, requestCode, resultCode, data);
    }

    /**
     * Let the {@link Activity} communicate with its fragment in case of Permission result needed
     *
     * @param requestCode  The request code passed in {@link Activity#requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions. Never null.
     */
    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Same forwarding as onActivityResult: super first, then getCurrentFragment().
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment currentFragment = getCurrentFragment();
        FragmentHelper.forwardPermissionsResult(currentFragment, requestCode, permissions, grantResults);
    }

    /**
     * Handle the arguments and create the {@link DialogManager}
     *
     * @param savedInstanceState If non-null, this fragment is being re-created
     *                           from a previous saved state as given here.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs only the key set, not the saved values.
        Logger.debug(tag, "onCreate() called with: savedInstanceState = [" + ((savedInstanceState != null) ? savedInstanceState.keySet() : null) + "]");
        Bundle arguments = getArguments();
        // A fragment created without arguments skips initExtras3, so its base fields keep their
        // initial values.
        if (arguments != null) {
            initExtras3(arguments);
        }
        if (savedInstanceState != null) {
            putVariables(savedInstanceState);
        }
        // Order matters: onPreInit sees the restored fields, but dialogManager is not yet assigned
        // there. onInit runs after the manager exists.
        onPreInit();
        dialogManager = createDialogManager();
        onInit();
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between {@link #onCreate(Bundle)} and {@link #onViewCreated(View, Bundle)}.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order: inflateView sets binding, setupLayouts then lets createMultiStateLayout and
        // createRefreshLayout use it, and decorateView sees the configured root last.
        Logger.debug(tag, "onCreateView() called with: inflater, container, savedInstanceState = [" + ((savedInstanceState != null) ? savedInstanceState.keySet() : null) + "]");
        // Inflate the rootView first
        View rootView = inflateView(inflater, container);
        // Setup the layouts to be used for the Fragment such as MultiStateFrameLayout
        rootView = setupLayouts(rootView);
        // Decorate the view
        rootView = decorateView(rootView);
        return rootView;
    }

    /**
     * Called when the View previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // super runs first. Then disposables are disposed and binding is set to null before the
        // presenter detaches, so detachView and anything it triggers must not read binding.
        Logger.debug(tag, "onDestroyView() called");
        // Dispose the added disposables, keeping the composite usable for the next view
        disposables.clear();
        // Clear the view binding when we destroy the view
        binding = null;
        // Detach the presenter
        if (presenter != null) {
            // If detachView throws, the exception is only logged, and presenter keeps its old
            // reference until onViewCreated replaces it.
            try {
                presenter.detachView(false);
                this.presenter = null;
            } catch (Exception e) {
                BreadcrumbHelper.logWarning(tag, "onDestroyView: ", e);
            }
        } else {
            Logger.warning(tag, "presenter is null");
        }
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    @CallSuper
    @Override
    public void onPause() {
        // viewResumed turns false after super.onPause(), so subclass code after super already sees
        // isViewResumed() as false.
        super.onPause();
        Logger.debug(tag, "onPause() called");
        // Set the state of the Fragment to be not resumed
        setViewResumed(false);
    }

    /**
     * Sets the refreshing to false as soon a refresh is requested
     */
    @CallSuper
    @Override
    public void onRefresh() {
        Logger.debug(tag, "onRefresh() called");
        if (refreshLayout != null) {
            // The spinner stops as soon as a refresh starts. A subclass that wants it visible must
            // call setRefreshing(true) after super.onRefresh().
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Triggered when retry is requested from the {@link MultiStateFrameLayout}
     */
    @CallSuper
    @Override
    public void onRetry() {
        Logger.debug(tag, "onRetry() called");
    }

    /**
     * Called when the Fragment is resumed.
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume() called");
        // firstResume is cleared before viewResumed becomes true.
        if (firstResume) {
            firstResume = false;
        }
        // viewResumed stays true from here to the next onPause, and onResumeOnReturn2 depends on
        // it.
        setViewResumed(true);
    }

    /**
     * Called to ask the fragment to save its current dynamic state
     *
     * @param outState Bundle in which to place your saved state
     */
    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the base fields into outState through collectVariables, after super has saved the
        // framework state.
        saveVariables(outState);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(tag, "onViewCreated() called with: view, savedInstanceState = [" + ((savedInstanceState != null) ? savedInstanceState.keySet() : null) + "]");
        // A new presenter is created for every view; null is allowed and only logs a warning.
        // attachView receives the same disposables container that addDisposable fills.
        this.presenter = createPresenter();
        // Bind the views to the presenter for listening to the View callbacks
        if (presenter != null) {
            presenter.attachView(getPresenterView(), disposables);
        } else {
            Logger.warning(tag, "presenter is null");
        }
        AccessibilityHelper.announceFragmentChange(this, true);
    }

    /**
     * Called when the fragment's menu visibility changes
     *
     * @param menuVisible A boolean state with whether the menu should be visible or hidden
     */
    @CallSuper
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Logger.debug(tag, "setMenuVisibility() called with: menuVisible = [" + menuVisible + "]");
        // Set if the Fragment is menu visible
        this.menuVisible = menuVisible;
        // menuVisible is stored before the children are told, so isMenuAvailable already reflects
        // the new value while they update.
        FragmentHelper.setChildrenMenuVisibility(getCurrentFragment(), menuVisible);
    }

    /**
     * Add a {@link Disposable} to the fragment to be disposed when the fragment's view is destroyed
     *
     * @param disposable the {@link Disposable} to be disposed
     */
    protected void addDisposable(Disposable disposable) {
        // Same container the presenter receives in onViewCreated; onDestroyView disposes its contents.
        this.disposables.add(disposable);
    }

    /**
     * A Custom Dialog that show a Title, Message and a positive button
     * And able to set ClickListener for Positive action like for retrying some task
     * The dialog is cancelable only when no listener is passed
     *
     * @param titleRequest   Resource ID of string  to set as Dialog title
     * @param messageRequest Resource ID of string to be shown as Dialog message
     * @param listener       a {@link OnAsyncSetter} listener for getting the callback of which button was clicked
     */
    @Override
    public void showDialogWithCallback(@StringRes final int titleRequest, @StringRes final int messageRequest,
                                       @Nullable final OnAsyncSetter<Integer> listener) {
        // Show the Dialog if we have the manager
        if (dialogManager != null) {
            // Nothing is shown when dialogManager is null. The dialog is cancelable only when
            // listener is null, so a caller waiting for the callback cannot lose it to back or an
            // outside touch.
            dialogManager.createAlertDialogFromBuilder(
                    new AlertDialogBuilder().setTitleRes(titleRequest)
                    .setMessageRes(messageRequest)
                    .setCancelable(listener == null)
                    .setPositiveButtonRes(R.string.s)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Logger.debug(tag, "onPositiveClickListener() called with: dialog = ["
                                    + dialogInterface + "], which = [" + i + "]");
                            if (listener != null) {
                                // The listener receives the clicked button's which value through
                                // onProgress, not onSet.
                                listener.onProgress(i);
                            }
                        }
                    }));
        }
    }

    /**
     * Show a message through the {@link DialogManager}
     *
     * @param message {@link String} text to be shown
     */
    @Override
    public void showDialogText(String message) {
        // Uses the manager's snackbar message path, with no report action and no breadcrumb,
        // unlike showSnackbar. dialogManager must be non-null here.
        dialogManager.showSnackbarMessage(message);
    }

    /**
     * Show a message resource through the {@link DialogManager}
     *
     * @param messageId resource {@link String} to be shown
     */
    @Override
    public void showDialogRes(int messageId) {
        String string = ResourceHelper.getString(messageId);
        showDialogText(string);
    }

    /**
     * A Snackbar that shows a certain message to the user
     *
     * @param message {@link String} text to be shown
     */
    @Override
    public void showSnackbarText(String message) {
        // Whether the report action appears depends on shouldShowSnackbar(), i.e. R.bool.b.
        showSnackbar(message, shouldShowSnackbar());
    }

    /**
     * A Snackbar that shows a certain message to the user
     *
     * @param messageId resource {@link String} text id to be shown
     */
    @Override
    public void showSnackbarRes(int messageId) {
        String message = ResourceHelper.getString(messageId);
        showSnackbarText(message);
    }

    @Override
    public int getScreenId() {
        // 0 unless a subclass overrides it.
        return 0;
    }

    /**
     * How many child fragments back handling keeps: FragmentHelper pops a child on back only
     * while there are more than this. 0 unless a subclass overrides it.
     */
    @Override
    public int getDefaultResId() {
        return 0;
    }

    @Override
    public void refreshUi() {
        onRefresh();
    }

    /**
     * Lets the fragment handle a back press; true when it did.
     */
    @Override
    public boolean isBackHandled() {
        return onBackPressed();
    }

    @Override
    public int getContainerId() {
        return containerViewId;
    }

    @Override
    public void showContentState() {
        showContent();
    }

    @Override
    public void showErrorState() {
        showEmptyError();
    }

    @Override
    public void showLoading() {
        showLoadingState();
    }

    @Override
    public void showMessage(@StringRes int stringId) {
        showSnackbarRes(stringId);
    }

    @Override
    public void showMessage(String message) {
        showSnackbarText(message);
    }

    @Override
    public void showDialogMessage(String message) {
        showDialogText(message);
    }

    /**
     * Shows the message resource formatted with the subject resource as a snackbar.
     */
    @Override
    public void showTitledError(@StringRes int resId, @StringRes int subjectResId) {
        showSnackbarText(ResourceHelper.getFormattedString(resId, ResourceHelper.getString(subjectResId)));
    }

    /**
     * A snackbar without the report action.
     */
    @Override
    public void showInfo(String formatted) {
        showSnackbar(formatted, false);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        showSnackbarRes(resId);
    }

    @Override
    public void showConfirmDialog(@StringRes int title, @StringRes int message, OnAsyncSetter<Integer> callback) {
        showDialogWithCallback(title, message, callback);
    }

    @Override
    public void runOnUi(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * Can be used for getting the current {@link Fragment}
     *
     * @return this Fragment
     */
    @Override
    public synchronized BaseFragment getCurrentFragment() {
        // Back handling, result forwarding, menu visibility, manager search and self removal in
        // this class all start from this value, so an override redirects all of them.
        return this;
    }

    /**
     * Finish the current {@link BaseActivity} and the Fragment as a child
     */
    public final void finishActivity() {
        if (isActivityAvailable()) {
            // Does nothing when the activity is unavailable or finishing.
            getBaseActivity2().finishSelf();
        }
    }

    /**
     * Launch the given {@link Intent} through the {@link BaseActivity} if it's available
     *
     * @param intent the {@link Intent} to launch
     */
    public final void launchActivity(Intent intent) {
        if (isActivityAvailable()) {
            // Does nothing when the activity is unavailable or finishing.
            getBaseActivity2().startActivity(intent);
        }
    }

    /**
     * safely press the back button of the containing {@link Activity} activity by
     * checking if it's available before triggering it
     */
    @Override
    public void pressActivityBack() {
        try {
            BaseActivity activity = getBaseActivity2();
            // Skips a finishing activity. Any exception from the back press is logged, not
            // rethrown.
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "activityBackPress: ", e);
        }
    }

    /**
     * Runs an action on main thread using the containing {@link BaseActivity}
     *
     * @param action a {@link Runnable} task to be executed on main thread
     */
    @Override
    public void runOnMainThread(Runnable action) {
        try {
            // When detached, the activity is null and the NullPointerException is caught and
            // logged, so the action is dropped. runOnUiThread runs the action at once when already
            // on the main thread and posts it otherwise.
            getBaseActivity2().runOnUiThread(action);
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "runOnMainThread: ", e);
        }
    }

    /**
     * Add a Fragment to the child fragment manager of this Fragment
     *
     * @param containerViewId  Select where to hold this Fragment Views
     * @param fragment        Instance of the {@link Fragment} to show in the activity
     */
    public final synchronized void addFragment(@IdRes int containerViewId, Fragment fragment) {
        // Passes show as false, and addFragmentWithOptions passes diff as false.
        addFragmentWithOptions(containerViewId, fragment, false);
    }

    /**
     * Commit the Fragment transaction with the given options
     *
     * @param containerViewId  Select where to hold this Fragment Views
     * @param fragment        Instance of the {@link Fragment} to add
     * @param show            option passed on to the {@link BaseActivity}
     */
    public final synchronized void addFragmentWithOptions(@IdRes int containerViewId,
                                                          @NonNull Fragment fragment, boolean show) {
        addFragmentInternal(containerViewId, fragment, show, false);
    }

    /**
     * Commit the Fragment transaction with the given options
     *
     * @param containerViewId Select where to hold this Fragment Views
     * @param fragment        Instance of the {@link Fragment} to add
     * @param show            option passed on to the {@link BaseActivity}
     * @param diff            option passed on to the {@link BaseActivity}
     */
    public final synchronized void addFragmentInternal(@IdRes int containerViewId, @NonNull Fragment fragment,
                                                       boolean show, boolean diff) {
        if (isActivityAvailable()) {
            // Uses this fragment's child manager. Skipped when the activity is unavailable.
            getBaseActivity2().commitFragmentReplacement(containerViewId, fragment,
                    show, getChildFragmentManager(), diff);
        }
    }

    /**
     * A builder that constructs an instance of a {@link BaseFragment}
     *
     * @param <BuilderType>      The type of the Child Builder extending this current class {@link CoreBuilder}
     * @param <BaseFragmentType> The Fragment class to be built
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder,
            BaseFragmentType extends BaseFragment> {

        /**
         * Simple name of the concrete builder subclass, used only in logs.
         */
        private final String tag = getClass().getSimpleName();

        /**
         * A container view id put into the Fragment's arguments
         */
        private int containerViewId;

        /**
         * If the Fragment's view state should be retained
         */
        private boolean retainState;
        private int savedViewState;
        /**
         * To tell the Manager either to add created Fragment to backstack or not if it's replaced
         */
        private boolean keepInBackStack = true;

        /**
         * Get the Fragment's class reference
         *
         */
        protected abstract Class<BaseFragmentType> getFragmentClass();

        /**
         * Allow you to add your arguments in your child classes
         *
         * @return your passed {@link Bundle} with additional values
         */
        protected Bundle buildArguments(Bundle arguments) {
            // Must return a non-null Bundle, because build2 writes into it right after. Any value
            // stored under "containerViewId" is overwritten.
            return arguments;
        }

        /**
         * instantiate the child Fragment class then create the {@link Bundle} arguments
         * and pass the builder's properties to it
         *
         * @return {@link BaseFragmentType} that extends {@link BaseFragment}, or {@code null} if it
         *          could not be instantiated
         */
        public BaseFragmentType build2() {
            Logger.debug(tag, "build() called");
            BaseFragmentType fragment = null;
            try {
                // newInstance needs an accessible no-argument constructor.
                Class<BaseFragmentType> fragmentClass = getFragmentClass();
                // Create the fragment instance via empty constructor
                fragment = fragmentClass.newInstance();
                // Create the default arguments
                Bundle arguments = buildArguments(new Bundle());
                // Set the container ID argument
                arguments.putInt("containerViewId", containerViewId);
                // set the arguments
                fragment.setArguments(arguments);
                // Pass the instantiated properties of the builder to the created fragment
                fragment.setKeepInBackStack(keepInBackStack);
                // These three go straight onto the instance; only containerViewId travels in the
                // arguments.
                fragment.setSavedViewState(savedViewState);
                fragment.setRetainState(retainState);
            } catch (java.lang.InstantiationException e) {
                // On either exception the error is logged and build2 returns null, so callers must
                // check the result. Other exceptions from the constructor or buildArguments
                // propagate.
                BreadcrumbHelper.logWarning(tag, "Builder InstantiationException error", e);
            } catch (IllegalAccessException e) {
                BreadcrumbHelper.logWarning(tag, "Builder IllegalAccessException error", e);
            }
            return fragment;
        }

        /**
         * if the Fragment will remain part of the {@link FragmentManager} BackStack if replaced
         *
         * @return this
         */
        public BuilderType setKeepInBackStack(boolean state) {
            this.keepInBackStack = state;
            // Unchecked cast; correct only when the subclass declares itself as BuilderType.
            return (BuilderType) this;
        }

        /**
         * Select if the Fragment View State is restored or not
         *
         * @return this
         */
        public BuilderType setRetainState(boolean retainState) {
            this.retainState = retainState;
            return (BuilderType) this;
        }

        public BuilderType setSavedViewState(int savedViewState) {
            // The Fragment adds its next screens into this view; callers also add the Fragment to it.
            this.savedViewState = savedViewState;
            this.containerViewId = savedViewState;
            return (BuilderType) this;
        }
    }
}
