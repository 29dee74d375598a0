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
}
