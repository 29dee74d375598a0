/*
 * The contract the nest presenter uses to give the activity the fragment it should show.
 */
package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;
import com.drarerex.frame.view.fragment.BaseFragment;

public interface NestActivityView extends BaseToolbarActivityView {

    void openFragment2(BaseFragment<?, ?, ?> baseFragment);
}
