/*
 * Static, mostly synchronized helpers for nested fragment trees. They check whether a fragment is
 * active and on top, pass activity, permission, menu and visibility events to direct children, and
 * remove fragments by instance or tag. handleBackPressed recurses down the child managers and ends
 * in removeFragmentTransaction. That method clears the fragment's own child back stack and removes
 * it with the chosen commit mode. For a fragment without retained state it also pops the
 * fragment's back stack entry once its view is destroyed. BaseFragmentCallback supplies the
 * retained-state flag and the retained child count used here.
 */
package com.drarerex.frame.provider.helper;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarerex.frame.provider.enums.CommitState;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.WindowHelper;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelper {

    private FragmentHelper() {
    }


    /**
     * Called on the parent after a child is removed; when the remaining count size - 1 equals the
     * retained count, the parent is told it is showing again. Example: retained count 1 and two
     * children before removal gives 2 - 1 = 1, so onResumeOnReturn2 runs.
     */
    private static void notifyRevealed(Fragment fragment, int size,
                                       int defResId) {
        if ((fragment instanceof BaseFragment) && ((size - 1) == defResId)) {
            ((BaseFragmentCallback) fragment).onResumeOnReturn2();
        }
    }

    public static synchronized boolean dispatchBackPressed(BaseFragment fragment) {
        // The fragment's own handler runs only while it is added and not being removed; otherwise
        // the press counts as not consumed.
        return isActiveFragment(fragment) && fragment.onBackPressed();
    }

    /**
     * Returns getDefaultResId when the fragment implements BaseFragmentCallback, else 0, so a
     * plain fragment needs only one child for a back-press removal.
     */
    private static int getRetainedCount(Fragment fragment) {
        int defResId = 0;
        if (fragment instanceof BaseFragmentCallback) {
            defResId = ((BaseFragmentCallback) fragment).getDefaultResId();
        }
        return defResId;
    }

    public static synchronized boolean isOverlapped(final View parentView,
                                                    @NonNull final Fragment child,
                                                    @Nullable Fragment sourceFragment) {
        FragmentManager manager;
        // With no source fragment the siblings are the activity's top-level fragments; otherwise
        // they are the source's children.
        if (null == sourceFragment) {
            FragmentActivity activity = child.getActivity();
            if (activity == null)
                return false;
            manager = activity.getSupportFragmentManager();
        } else {
            manager = sourceFragment.getChildFragmentManager();
        }

        List<Fragment> list = manager.getFragments();
        int size = list.size();
        View childView;

        Fragment fragment;
        for (int i = 0; i < size; i++) {
            fragment = list.get(i);
            // Skips the fragment under test so its own view is not counted as covering it.
            if (fragment == child) {
                continue;
            }
            childView = fragment.getView();
            if (WindowHelper.isViewOverlapping(parentView, childView)) {
                return true;
            }
        }
        // The current source becomes the child to skip one level up, and a null parent makes the
        // next call scan the activity's fragments and stop.
        if (sourceFragment != null) {
            // recursively check all parents until hit host
            return isOverlapped(parentView, sourceFragment, sourceFragment.getParentFragment());
        }
        return false;
    }

    public static synchronized boolean isActiveFragment(Fragment fragment) {
        // A null fragment counts as inactive.
        return (fragment != null && fragment.isAdded() && !fragment.isRemoving());
    }

    public static synchronized boolean isVisibleOnTop(@Nullable Fragment fragment) {
        if (isActiveFragment(fragment)) {
            View view = fragment.getView();
            // The view must first overlap its own root view; only then are siblings, and the
            // siblings of each ancestor, tested for covering it.
            if (view != null && WindowHelper.isViewOverlapping(view, view.getRootView())) {
                return !isOverlapped(view, fragment, fragment.getParentFragment());
            }
        }
        return false;
    }

    /**
     * Only direct children are called; each child must pass the result further down itself.
     */
    public static synchronized void forwardActivityResult(Fragment mFragment, int requestCode,
                                                          int resultCode, Intent data) {
        List<Fragment> fragments = mFragment.getChildFragmentManager().getFragments();
        if (ListUtils.isNotEmpty(fragments)) {
            for (int i = 0, size = fragments.size(); i < size; i++) {
                fragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static synchronized boolean handleBackPressed(@NonNull Fragment mFragment) {

        String tag = mFragment.getClass().getSimpleName();

        Logger.debug(tag, "onBackPressed() called with: fragment = [" + mFragment + "]");

        FragmentManager fm = mFragment.getChildFragmentManager();
        List<Fragment> list = fm.getFragments();
        // With no children there is nothing to pop, so the press is left to the caller.
        if (ListUtils.isEmpty(list)) {
            return false;
        }

        int size = list.size();

        boolean canBackPress = false;

        // children up to this count are not removed on back press
        int defResId = getRetainedCount(mFragment);

        Fragment removingFragment;
        // Removal needs more children than the retained count; example: retained count 2 with 2
        // children returns false at once.
        if (size > defResId) {

            // Searches from the most recently added child, skipping plain fragments and children
            // that retain state.
            for (int i = size - 1; i >= 0; i--) {
                removingFragment = list.get(i);
                if (!(removingFragment instanceof BaseFragmentCallback)) {
                    continue;
                }
                BaseFragmentCallback fragmentCallback = (BaseFragmentCallback) removingFragment;
                boolean inside = fragmentCallback.isRetainState();

                Logger.debug(tag, "onBackPressed: removingFragment: " + removingFragment + " isInsider: " + inside);

                if (!inside) {
                    // let the child handle back press first, otherwise remove it
                    boolean isTaken = handleBackPressed(removingFragment);
                    Logger.debug(tag, "onBackPressed: isTaken: " + isTaken);
                    // The child is removed only when neither it nor its descendants consumed the
                    // press; removal commits now and detaches before removing.
                    if (!isTaken) {
                        removeFragmentTransaction(fm, removingFragment, CommitState.COMMIT_NOW, true);
                        notifyRevealed(mFragment, size, defResId);
                    }
                    // Reported as handled in both branches, and the loop stops at the first child
                    // that does not retain state.
                    canBackPress = true;
                    break;
                }
            }

        }

        return canBackPress;
    }

    public static void forwardPermissionsResult(Fragment fragment, int requestCode,
                                                @NonNull String[] permissions,
                                                @NonNull int[] grantResults) {
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (ListUtils.isNotEmpty(fragments)) {
            for (int i = 0, size = fragments.size(); i < size; i++) {
                fragments.get(i)
                        .onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static synchronized void dispatchVisibilityToChildren(Fragment fragment) {
        if (isActiveFragment(fragment)) {

            // Announces the change for accessibility, then tells each BaseFragmentCallback child
            // it is showing again; inactive fragments are left alone.
            AccessibilityHelper.announceFragmentChange(fragment, false);

            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();

            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment childFragment = fragments.get(i);
                if (childFragment instanceof BaseFragmentCallback) {
                    ((BaseFragmentCallback) childFragment).onResumeOnReturn2();
                }
            }
        }
    }

    /**
     * Removes the fragment, committing now and allowing state loss.
     *
     * @param manager manager holding the fragment
     * @param fragment pointing the target
     * @return true if it's succeeded
     */
    public static synchronized boolean removeFragmentNowAllowingLoss(FragmentManager manager, Fragment fragment) {
        // Takes removeFragment's path without detaching, so only the fixed commit mode sets it
        // apart.
        return removeFragment(manager, fragment, CommitState.COMMIT_NOW_ALLOWING_STATE_LOSS);
    }

    public static synchronized boolean removeFragment(FragmentManager manager, Fragment fragment, CommitState state) {
        return removeFragmentTransaction(manager, fragment, state, false);
    }

    public static synchronized boolean removeFragmentTransaction(FragmentManager fragmentManager, Fragment fragment, CommitState state, boolean allowingDetach) {
        // Returns false for a null manager, a manager holding no fragments or a null fragment; in
        // every other case it commits and returns true.
        if (fragmentManager == null || !ListUtils.isNotEmpty(fragmentManager.getFragments()) || fragment == null) {
            return false;
        }

        // this fragment doesn't retain state across activity recreation
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isRetainState()) {
            // The tag captured now identifies the fragment later, when the lifecycle callback sees
            // its view destroyed.
            final String stateTag = BaseActivity.fragmentTag(fragment);
            // Registered without recursion, so only fragments held directly by this manager reach
            // the callback; it unregisters itself only after the matching fragment's view is
            // destroyed.
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment destroyingFragment) {
                    super.onFragmentViewDestroyed(fm, destroyingFragment);
                    try {
                        String newStateTag = BaseActivity.fragmentTag(destroyingFragment);
                        if (newStateTag.equals(stateTag)) {

                            // pop the back stack entry if it belongs to the removed fragment
                            int size = fm.getBackStackEntryCount();
                            if (size > 0) {
                                FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(size - 1);
                                String backstackName = backStackEntry.getName();

                                // The pop happens only when the top entry is named with this
                                // fragment's tag, so a different fragment's entry on top is never
                                // popped.
                                if (TextUtilsFrame.isNotEmpty(backstackName) && backstackName.equals(stateTag)) {
                                    fm.popBackStack(newStateTag,
                                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                            }

                            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                        }
                    } catch (Exception e) {
                        // Failures inside the callback are logged rather than thrown, because they
                        // occur during the manager's lifecycle dispatch.
                        Logger.errorWithThrowable("FragmentHelper", "onFragmentViewDestroyed: ", e);
                    }
                }
            }, false);
        }

        // Empties the fragment's own child back stack synchronously before it is removed; a
        // failure is logged and removal still goes ahead.
        try {
            fragment.getChildFragmentManager()
                    .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            Logger.errorWithThrowable("FragmentHelper", "onFragmentViewDestroyed: ", e);
        }

        // The helper supplies the transaction's animation for this fragment; detaching first is
        // only requested by back-press removal.
        FragmentTransaction ft = FragmentTransactionUtil.beginTransactionWithAnimation(fragmentManager, fragment);
        if (allowingDetach) {
            ft.detach(fragment);
        }
        ft.remove(fragment);
        // COMMIT and COMMIT_ALLOWING_STATE_LOSS schedule the transaction, while the NOW variants
        // run it before returning; the variants that do not allow state loss throw
        // IllegalStateException once the manager's state is saved.
        switch (state) {
            case COMMIT:
                ft.commit();
                break;
            case COMMIT_ALLOWING_STATE_LOSS:
                ft.commitAllowingStateLoss();
                break;
            case COMMIT_NOW:
                ft.commitNow();
                break;
            default:
            case COMMIT_NOW_ALLOWING_STATE_LOSS:
                ft.commitNowAllowingStateLoss();
                break;
        }
        return true;
    }

    public static synchronized boolean removeFragmentByTag(@Nullable FragmentManager fragmentManager, String tag) {
        // A null manager or empty tag returns false; a tag with no fragment gives null, which
        // removeFragmentTransaction also turns into false.
        if (fragmentManager == null || !TextUtilsFrame.isNotEmpty(tag)) {
            return false;
        }
        return removeFragmentNowAllowingLoss(fragmentManager, fragmentManager.findFragmentByTag(tag));
    }

    public static synchronized void removeChildFragmentsByTags(Fragment fragment, List<String> tags) {
        FragmentManager fm = fragment.getChildFragmentManager();
        removeFragmentsByTags(fm, tags);
    }

    public static synchronized void removeFragmentsByTags(FragmentManager fm, List<String> tags) {
        if (ListUtils.isNotEmpty(tags)) {
            // Removes from a copy, last tag first, then empties the caller's list whatever each
            // removal returned.
            List<String> clonedTags = new ArrayList<>(tags);
            for (int i = clonedTags.size() - 1; i >= 0; i--) {
                removeFragmentByTag(fm, clonedTags.get(i));
            }
        }
        tags.clear();
    }


    public static synchronized void setChildrenMenuVisibility(Fragment fragment, boolean menuVisible) {
        if (isActiveFragment(fragment)) {

            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();

            for (int i = 0, count = fragments.size(); i < count; i++) {
                Fragment childFragment = fragments.get(i);
                // Only direct BaseFragmentCallback children are updated, and nothing happens while
                // the parent is inactive.
                if (childFragment instanceof BaseFragmentCallback) {
                    ((BaseFragmentCallback) childFragment).setMenuVisibility(menuVisible);
                }
            }
        }
    }
}
