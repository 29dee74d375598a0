package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * View side of a fragment with a toolbar. BaseToolbarFragment implements it.
 */
public interface BaseToolbarFragmentView extends BaseFragmentView {
}
