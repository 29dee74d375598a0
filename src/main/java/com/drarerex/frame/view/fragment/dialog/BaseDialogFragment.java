/*
 * Builds dialog fragments on a view binding: it inflates the binding, sizes the dialog window to
 * match its parent, and optionally wires a multi-state layout and a swipe-refresh layout supplied
 * by subclass hooks. onCreate loads fields from the arguments and saved state through variable
 * holders and then creates the dialog manager. onViewCreated attaches a presenter with the shared
 * disposable set, and onDestroyView clears that set and detaches the presenter. The display
 * helpers route view states to the state layout and messages to snackbars, toasts or alert
 * dialogs. A nested builder creates a subclass by reflection, fills its arguments and flags, and
 * shows it.
 */
package com.drarerex.frame.view.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters tie together the binding returned by createBinding, the view returned by
 * getBaseView, and the presenter whose attachView receives that view. The class is its own refresh
 * listener, which setupWindowAndLayouts registers on the refresh layout.
 */
public abstract class BaseDialogFragment<ViewBindingType extends ViewBinding, BaseViewType extends BaseDialogFragmentView,
        BasePresenterType extends BaseDialogFragmentPresenter<BaseViewType>>
        extends DialogFragment implements BaseDialogFragmentView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Uses the runtime subclass's simple name, so log entries name the concrete dialog rather than
     * this base class.
     */
    @NonNull
    protected final String logTag = this.getClass().getSimpleName();

    /**
     * Kept across recreation because it is one of the holders in getVariableHolders, like the
     * other state fields below.
     */
    protected int dialogStyle;
    /**
     * Container is main layout id of dialog
     */
    protected int containerId;

    /**
     * Presenter can apply for MVP structured dialog
     */
    protected BasePresenterType presenter;

    /**
     * State Layout is optional
     */
    @Nullable
    protected MultiStateFrameLayout stateLayout;

    /**
     * The refresh layout
     */
    @Nullable
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Assigned in onCreate; the snackbar, report and message helpers dereference it, so they need
     * onCreate to have run first.
     */
    protected DialogManager dialogManager;

    /**
     * Set by inflateBinding during onCreateView and nulled in onDestroyView, so it is valid only
     * between those two calls.
     */
    protected ViewBindingType binding;

    /**
     * Composite disposable that hold fragment current subscriptions
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tracks the value last passed to setCancelable so it can be saved and restored with the other
     * holders.
     */
    private boolean cancelable = true;
    private boolean resumed;
    private boolean fullScreen;

    /**
     * Cleared on the first onResume and saved with the holders, so a recreated dialog restores it
     * as false.
     */
    private boolean firstResume = true;
    private boolean menuVisible = true;

    /**
     * Walks from the given fragment up through its parent fragments and returns the first one
     * whose view contains viewId. It returns null when the chain ends or reaches a fragment that
     * has no view yet. For example, if this dialog's view lacks the id but its parent fragment's
     * view has it, the parent is returned.
     */
    @Nullable
    private Fragment findFragmentWithView(Fragment fragment, int viewId) {
        synchronized (this) {

            if (fragment == null) {
                return null;
            }

            View pagerView = fragment.getView();
            if (pagerView == null) {
                return null;
            }

            if (pagerView.findViewById(viewId) != null) {
                return fragment;
            }

            return findFragmentWithView(fragment.getParentFragment(), viewId);
        }

    }

    /**
     * Returns the child manager of the nearest fragment that holds the view, so nested fragments
     * land in the right hierarchy. It falls back to the activity's support manager when no
     * fragment up the chain contains the id.
     */
    @NonNull
    private synchronized FragmentManager getChildManagerFor(int viewId) {
        FragmentManager childManager = null;

        Fragment fragmentWithView = findFragmentWithView(getSelf(), viewId);
        if (fragmentWithView != null) {
            childManager = fragmentWithView.getChildFragmentManager();
        }

        if (childManager == null) {
            childManager = getBaseActivity().getSupportFragmentManager();
        }

        return childManager;
    }

    private void setDialogResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * @return color resource of background
     */
    @ColorRes
    protected int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Nullable
    protected abstract BaseViewType getBaseView();

    /**
     * Notice that when you override this function, you must call <code>super.onActivityResult()</code > <br/>
     * so the results of activity will be forwarded to children which were managed by this fragment
     */
    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so this dialog handles the result before its children receive it.
        FragmentHelper.forwardActivityResult(getSelf(), requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs only the keys of the saved bundle, not their values.
        Logger.debug(logTag, "onCreate() called with: savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

        Bundle arguments = getArguments();
        // Extras are read from the arguments bundle, then fields saved by saveExtras are restored.
        if (arguments != null) {
            initExtras(arguments);
        }
        // Saved state is restored after the arguments, so on recreation the saved values override
        // the values read from the original arguments.
        if (savedInstanceState != null) {
            restoreExtras(savedInstanceState);
        }

        onBeforeCreate(); // call before initialize controllers

        // onBeforeCreate runs while dialogManager is still null; only onPostCreate can rely on it.
        this.dialogManager = createDialogManager();

        onPostCreate(); // call after core controllers are created
    }

    protected void onBeforeCreate() {

    }

    @Override
    @CallSuper
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity as context, so the host must be a BaseActivity or the cast in
        // getBaseActivity throws.
        return new Dialog(getBaseActivity(), getThemeRes());
    }

    /**
     * By default every dialog shares the application-wide manager; override to supply a different
     * one.
     */
    protected DialogManager createDialogManager() {
        return FrameApp.getInstance().getDialogManager();
    }

    /**
     * @return theme resource id of dialog
     */
    @StyleRes
    protected int getThemeRes() {
        return R.style.b;
    }

    /**
     * Override this function and add your variables.
     * Don't forget call <code>super.initExtras()</code> function in first line
     */
    protected void initExtras(@NonNull Bundle extras) {
        // The holders are read from the arguments bundle, so arguments must use the same layout
        // that saveExtras writes.
        Logger.debug(logTag, "initExtras() called with: extras = [" + extras + "]");
        restoreExtras(extras);
    }


    public final BaseActivity getBaseActivity() {
        // Returns null while detached and throws ClassCastException when the host activity is not
        // a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Nullable
    protected MultiStateFrameLayout createStateLayout() {
        return null;
    }

    @Nullable
    protected abstract BasePresenterType createPresenter();

    /**
     * Refresh layout drag gesture view
     */
    @Nullable
    protected SwipeRefreshLayout createRefreshLayout() {
        return null;
    }

    @ColorInt
    protected int getRefreshColor() {
        return ResourceHelper.getColor(R.color.c);
    }

    /**
     * @return whether the dialog is between onResume and onPause
     */
    public final boolean isDialogResumed() {
        return resumed;
    }

    public boolean isActivityAvailable() {
        // Requires an attached, non-finishing BaseActivity; the child-fragment methods return
        // without acting when this is false.
        return getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity;
    }

    /**
     * @return should show snackbar action
     */
    protected boolean shouldShowSnackbarAction() {
        // These report-action flags are read from boolean resources, so they can differ by
        // configuration without overriding.
        return ResourceHelper.getBoolean2(R.bool.b);
    }

    protected boolean shouldSupportErrorAction() {
        return ResourceHelper.getBoolean2(R.bool.c);
    }

    protected boolean shouldSupportNoDataAction() {
        return ResourceHelper.getBoolean2(R.bool.d);
    }

    @CallSuper
    protected void saveExtras(@NonNull Bundle extras) {
        // Writes the current value of each holder into the bundle; subclasses persist more fields
        // by adding holders rather than by overriding this.
        BaseActivity.saveVariableHolders(extras, getVariableHolders());
    }

    /**
     * Configure window layout
     * @return the given root view
     */
    protected View setupWindowAndLayouts(View rootView) {
        // The title feature is requested here, before DialogFragment places the returned view into
        // the dialog, because requestFeature fails once content has been set.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(getBackgroundColorRes());
            }
        }

        // The retry listener is this fragment, so retries reach onRetry. The optional error and
        // no-data actions both open the report dialog.
        stateLayout = createStateLayout();
        if (stateLayout != null) {
            stateLayout.setRetryListener(this);

            if (shouldSupportErrorAction()) {
                stateLayout.setSupportActionListenerOnError(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        dialogManager.showReportDialog2();
                    }
                });
            }

            if (shouldSupportNoDataAction()) {
                stateLayout.setSupportActionListenerOnNoData(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        dialogManager.showReportDialog2();
                    }
                });
            }
        }

        // The refresh callback comes back to this fragment's onRefresh, which by default only
        // stops the spinner.
        refreshLayout = createRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getRefreshColor());
            refreshLayout.setOnRefreshListener(this);
        }

        return rootView;
    }

    protected void onPostCreate() {
    }

    /**
     * Shows the no-data state, with the given text when it is not empty
     */
    public void showNoData(String message) {
        // An empty message keeps the layout's existing no-data text; showEmptyState passes an
        // empty string for this reason.
        if (stateLayout != null && !TextUtils.isEmpty(message)) {
            stateLayout.setNoDataText(message);
        }
        setViewState(4); // no-data state
    }

    @Override
    public void onResumeOnReturn() {
        Logger.debug(logTag, "onResumeOnReturn() called");

        // Children are notified of visibility only while the dialog is resumed.
        if (isDialogResumed()) {
            FragmentHelper.dispatchVisibilityToChildren(getSelf());
        }
    }

    @Override
    public void showSnackbar(String message) {
        // Whether the report action appears depends on the resource flag from
        // shouldShowSnackbarAction.
        showSnackbarWithAction(message, shouldShowSnackbarAction());
    }

    /**
     *
     * @param rootView Main view of fragment
     * @return For children should override this and return decoration resource!
     *
     */
    protected View decorateView(View rootView) {
        return rootView;
    }

    @Override
    public void showEmptyState() {
        showNoData("");
    }

    public final synchronized void addFragmentToContainer(@IdRes int viewId, Fragment fragment) {
        addChildFragment(viewId, fragment, false);
    }

    public final synchronized void addChildFragment(@IdRes int viewId,
                                                    Fragment fragment,
                                                    boolean addToBackStack) {

        // Returns without doing anything when the activity is unavailable, so no transaction is
        // attempted on a finishing host.
        if (!isActivityAvailable()) {
            return;
        }
        // Uses this dialog's child manager, so the fragment is replaced inside the dialog and not
        // in the activity.
        getBaseActivity().replaceFragmentWithOptions(viewId, fragment, addToBackStack, getChildFragmentManager());
    }

    protected void setCancelableState(boolean cancelable) {
        // Keeps the saved field and DialogFragment's own cancelable flag the same, so a restored
        // dialog can reapply the value.
        this.cancelable = cancelable;
        setCancelable(cancelable);
    }

    protected void setFullScreen(boolean fullScreen) {
        // Only stores the flag, which isFullScreen reports; the window set-up here does not read
        // it.
        this.fullScreen = fullScreen;
    }

    /**
     * Make sure that you have implement {MultiStateFrameLayout} and pass your ViewState id to layout
     *
     * @param viewState is loading/content/no_data/error state of layout
     */
    public void setViewState(int viewState) {
        if (stateLayout != null) {
            stateLayout.setViewState(viewState);
        } else {
            Logger.error(logTag, "multiStateFrameLayout is null");
        }
    }

    protected void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * @param message the snackbar message
     * @param hasAction should check by subclass
     */
    public void showSnackbarWithAction(final String message, boolean hasAction) {
        // The action, when present, opens the report dialog prefilled with this snackbar's
        // message. The message is also logged as a breadcrumb together with the manager's latest
        // throwable.
        SnackbarBuilder builder = new SnackbarBuilder().setText(message).setTextColor(R.color.p).setBackgroundColor(R.color.o);

        if (hasAction) {
            builder.setActionText(ResourceHelper.getString(R.string.o)).
                    setActionColor(R.color.m).
                    setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            Logger.debug(logTag, "onClick() called with: v = [" + v + "]");
                            dialogManager.showReportDialogWithMessage(message);
                        }
                    });
        }

        BreadcrumbHelper.logWarning(logTag, message, dialogManager.getLatestThrowable());
        dialogManager.showSnackbarFromBuilder(builder);
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismissal is logged and swallowed, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "dismiss: ", e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Exceptions are logged and swallowed here, the same as in dismiss.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "dismissAllowingStateLoss: ", e);
        }
    }

    @Override
    @Nullable
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreateView() called with: inflater, container, savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

        View rootView = inflateBinding(inflater, container);

        // Runs after inflation so the creation hooks can look up views through binding; decoration
        // wraps the result last.
        rootView = setupWindowAndLayouts(rootView);

        return decorateView(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear, unlike dispose, disposes the current subscriptions but leaves the final container
        // usable for the next view's presenter.
        disposables.clear();

        // Remove its dependencies to memory leak
        binding = null;

        // The presenter is nulled only when the detach succeeds; a failing detach is logged as a
        // breadcrumb and the reference is kept.
        if (presenter != null) {
            try {
                presenter.detachView(false);
                presenter = null;
            } catch (Exception e) {
                BreadcrumbHelper.logWarning(logTag, "onDestroyView: ", e);
            }
        } else {
            Logger.warning(logTag, "presenter is null");
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();

        setDialogResumed(false);
    }

    @Override
    public void onRefresh() {
        Logger.debug(logTag, "onRefresh() called");
        if (refreshLayout != null) {
            // By default the spinner is stopped at once; subclasses override this method to reload
            // and then stop it themselves.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Notice that when you override this function, you must call <code>super.onRequestPermissionsResult()</code > <br/>
     * so the results of permissions will be forwarded to children which were managed by this fragment
     */
    @Override
    @CallSuper
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super so this dialog handles the result before its children receive it.
        FragmentHelper.forwardPermissionsResult(getSelf(), requestCode, permissions, grantResults);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();

        Logger.debug(logTag, "onResume() called");
        if (firstResume) {
            firstResume = false;
        }

        setDialogResumed(true);
    }

    @Override
    public void onRetry() {
        Logger.debug(logTag, "onRetry() called");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Runs after super so the holder values are added to the same bundle that onCreate later
        // restores from.
        saveExtras(outState);
    }

    public synchronized BaseDialogFragment getSelf() {
        return this;
    }

    protected List<VariableHolder> getVariableHolders() {
        // Builds a new list on each call. Each holder pairs a field's current value with a setter
        // that writes a restored value back. The setters cast to int or boolean, so a restored
        // value must have that boxed type. Subclasses extend the list with their own holders.
        List<VariableHolder> list = new ArrayList<>();

        list.add(new VariableHolder(dialogStyle, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                dialogStyle = (int) object;
            }
        }));
        list.add(new VariableHolder(containerId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                containerId = (int) object;
            }
        }));

        list.add(new VariableHolder(cancelable, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                cancelable = (boolean) object;
            }
        }));
        list.add(new VariableHolder(resumed, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                resumed = (boolean) object;
            }
        }));
        list.add(new VariableHolder(fullScreen, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                fullScreen = (boolean) object;
            }
        }));

        list.add(new VariableHolder(firstResume, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                firstResume = (boolean) object;
            }
        }));
        list.add(new VariableHolder(menuVisible, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object object) {
                menuVisible = (boolean) object;
            }
        }));

        return list;
    }

    protected void restoreExtras(@NonNull Bundle extras) {
        // Applies each holder's setter with the value found in the bundle; onCreate calls this for
        // both the arguments and the saved state.
        BaseActivity.restoreVariableHolders(extras, getVariableHolders());
    }

    @Override
    public void showLoading() {
        setViewState(2); // loading state
    }

    @NonNull
    protected abstract ViewBindingType createBinding(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     Boolean attachToRoot);


    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * A preferred resource layout that should be showed while this fragment is loading.
     *
     * @return optional loading resource layout
     */
    @LayoutRes
    @Override
    public int getLoadingRes() {
        return 0;
    }

    /**
     * Inflates the binding and returns its root view.
     * @param inflater LayoutInflated object
     * @param parent Root parent layout of view controller
     */
    public View inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false because DialogFragment attaches the returned root to the dialog
        // itself.
        binding = createBinding(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void showError() {
        setViewState(3); // error state
    }

    @Override
    public void showSnackbarRes(@StringRes int messageRes) {
        showSnackbar(ResourceHelper.getString(messageRes));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Logger.debug(logTag, "setMenuVisibility() called with: menuVisible = [" + menuVisible + "]");
        // The flag is stored so it is saved with the holders, then propagated to child fragments.
        this.menuVisible = menuVisible;
        FragmentHelper.setChildrenMenuVisibility(getSelf(), menuVisible);
    }

    @Override
    public void showContent() {
        setViewState(0); // content state
    }

    protected void addDisposable(Disposable disposable) {
        // Subscriptions added here share the presenter's container and are disposed when
        // onDestroyView clears it.
        disposables.add(disposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(logTag, "onViewCreated() called with: view, savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

        // A new presenter is created for each view and given the shared disposables, so its
        // subscriptions end with that view.
        presenter = createPresenter();

        if (presenter != null) {
            presenter.attachView(getBaseView(), disposables);
        } else {
            Logger.warning(logTag, "presenter is null");
        }

        AccessibilityHelper.announceFragmentChange(this,
                true);
    }

    @Override
    public void showConfirmDialog(@StringRes int titleRes, @StringRes int messageRes, OnAsyncSetter<Integer> listener) {
        // Does nothing before onCreate has set the manager. With a listener the dialog is not
        // cancelable, so the user has to press the positive button, which passes which
        // (DialogInterface.BUTTON_POSITIVE, -1) to onProgress.
        if (dialogManager != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder().
                    setTitleRes(titleRes).
                    setMessageRes(messageRes).
                    setCancelable(listener == null).
                    setPositiveButtonRes(R.string.s).
                    setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.debug(logTag, "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            if (listener != null) {
                                listener.onProgress(which);
                            }
                        }
                    });

            dialogManager.createAlertDialogFromBuilder(builder);
        }
    }

    @Override
    public void showContentState() {
        showContent();
    }

    @Override
    public void showLoadingState() {
        showLoading();
    }

    @Override
    public void showErrorState() {
        showError();
    }

    @Override
    public void showNoData() {
        showEmptyState();
    }

    @Override
    public void showMessage(@StringRes int stringId) {
        showSnackbarRes(stringId);
    }

    @Override
    public void showMessage(String message) {
        showSnackbar(message);
    }

    @Override
    public void showToastRes(@StringRes int stringId) {
        showToast(ResourceHelper.getString(stringId));
    }

    /**
     * Needs an attached activity, like the snackbar methods need dialogManager.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the message resource formatted with the subject resource as a snackbar.
     */
    @Override
    public void showTitledError(@StringRes int resId, @StringRes int subjectResId) {
        // The subject string fills the format arguments of the message resource before the result
        // is shown through showSnackbar.
        showSnackbar(ResourceHelper.getFormattedString(resId, ResourceHelper.getString(subjectResId)));
    }

    /**
     * A snackbar without the report action.
     */
    @Override
    public void showInfo(String formatted) {
        showSnackbarWithAction(formatted, false);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        showSnackbarRes(resId);
    }

    /**
     * Runs the action on the main thread through the activity; while detached it is dropped.
     */
    @Override
    public void runOnUi(Runnable runnable) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            Logger.warning(logTag, "runOnUi: no activity");
        }
    }

    @Override
    public void showDialogMessage(String message) {
        // Delegates to the manager's own snackbar, bypassing the builder, the report action and
        // the breadcrumb used by showSnackbarWithAction.
        dialogManager.showSnackbarMessage(message);
    }

    /**
     * Adds the fragment to the container with the given id, or to this dialog's parent view when the id is -1.
     *
     * @return whether the fragment was added
     */
    public final synchronized boolean addFragmentToParent(int viewId, Fragment fragment) {
        Logger.debug(logTag, "addFragmentToParent() called with: viewId = [" + viewId + "], fragment = [" + fragment + "]");
        if (fragment == null) {
            return false;
        }

        // For -1, the id of the root view's parent container is used; this assumes the parent is a
        // ViewGroup. That container lies outside this dialog's own view, so getChildManagerFor
        // climbs to the parent fragments and falls back to the activity manager when none of them
        // holds the id.
        if (viewId == -1) {
            View view = getView();
            if (view == null) {
                return false;
            }
            viewId = ((ViewGroup) view.getParent()).getId();
        }

        return isActivityAvailable() && getBaseActivity().addFragmentWithManager(viewId, fragment, getChildManagerFor(viewId));
    }

    /**
     * Holds the settings until build. Subclasses name the concrete dialog class and add their
     * extras, and that class needs an accessible no-argument constructor for newInstance.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder<BuilderType, BaseFragmentType>,
            BaseFragmentType extends BaseDialogFragment>{

        @NonNull
        private final String logTag = this.getClass().getSimpleName();
        private boolean cancelable = true;
        private int containerId;
        private boolean fullScreen;

        private int containerViewId;


        protected abstract Class<BaseFragmentType> getFragmentClass();

        /**
         * Asks the application's activity manager for the current activity and returns null when
         * there is none.
         */
        @Nullable
        private FragmentManager getActivityFragmentManager() {
            FragmentActivity activity = FrameApp.getInstance().getActivityManager().getCurrentActivity();
            if (activity != null) {
                return activity.getSupportFragmentManager();
            }

            return null;
        }

        /**
         * You must implement your own arguments with mapping from {@link BaseDialogFragment#initExtras(Bundle)}
         */
        @NonNull
        protected Bundle addArguments(Bundle args) {
            return args;
        }

        /**
         * @return Complete instance of your dialog with proper arguments
         */
        public BaseFragmentType build() {
            Logger.debug(logTag, "build() called");
            BaseFragmentType fragment = null;

            try {
                // If instantiation fails, the exception is logged and build returns null.
                fragment = getFragmentClass().newInstance();

                Bundle args = addArguments(new Bundle());
                // Written after addArguments, so this value replaces any entry a subclass stored
                // under the same key.
                args.putInt("containerViewId", containerViewId);
                fragment.setArguments(args);

                // These flags are set on the instance rather than in the arguments; they survive
                // recreation only through the holders saved in onSaveInstanceState.
                fragment.setCancelableState(cancelable);
                fragment.setContainerId(containerId);
                fragment.setFullScreen(fullScreen);

            } catch (java.lang.InstantiationException e) {
                BreadcrumbHelper.logWarning(logTag, "Builder InstantiationException error", e);
            } catch (IllegalAccessException e){
                BreadcrumbHelper.logWarning(logTag, "Builder IllegalAccessException error", e);
            }
            return fragment;
        }

        public BuilderType setContainerId(int containerId) {
            this.containerId = containerId;
            // Unchecked cast to the self type, so chained calls keep the concrete builder type.
            return (BuilderType) this;
        }

        /**
         * fragment will be shown with fragment manager from activity manager.
         */
        public BaseFragmentType show() {
            // When there is no current activity the manager is null, and the dialog is built and
            // returned without being shown.
            return showWithManager(getActivityFragmentManager());
        }

        public BaseFragmentType showWithManager(FragmentManager fragmentManager) {
            return showWithTag(fragmentManager, "1");
        }

        /**
         * @param manager fragment manager to show the dialog with
         * @param tag tag of the dialog on the manager
         */
        public BaseFragmentType showWithTag(FragmentManager manager, String tag) {
            Logger.debug(logTag, "show() called with: fragmentManager = [" + manager + "], tag = [" + tag + "]");

            final BaseFragmentType fragment = build();

            // Showing is attempted only on a live manager. Exceptions from show are logged, and
            // the built fragment is returned in every case.
            if (manager != null && !manager.isDestroyed()) {
                try {
                    fragment.show(manager, tag);
                } catch (Exception e) {
                    Logger.errorWithThrowable(logTag, "show: ", e);
                }
            }
            return (BaseFragmentType) fragment;
        }
    }

}
