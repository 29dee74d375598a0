package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityView;

/**
 * View side of an activity with a toolbar. BaseToolbarActivity implements it.
 */
public interface BaseToolbarActivityView extends BaseActivityView {
}
