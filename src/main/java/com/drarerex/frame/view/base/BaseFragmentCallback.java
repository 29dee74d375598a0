package com.drarerex.frame.view.base;

/**
 * Contract for the host a fragment calls back into for refresh, back handling, container id and
 * menu visibility.
 */
public interface BaseFragmentCallback {

    void refreshUi();

    boolean isBackHandled();

    int getContainerId();

    void setMenuVisibility(boolean b);

    /**
     * Called when the fragment is shown again after another one covered it.
     */
    void onResumeOnReturn2();

    /**
     * Whether the fragment's view state is kept; back handling does not remove such a fragment.
     */
    boolean isRetainState();

    /**
     * How many child fragments back handling keeps.
     */
    int getDefaultResId();
}
