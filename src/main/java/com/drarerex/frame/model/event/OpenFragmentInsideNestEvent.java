/*
 * Carries one BaseFragment, set at construction and never changed, to whatever handles the event.
 * The wildcard bounds accept a fragment with any binding, view and presenter types.
 */
package com.drarerex.frame.model.event;

import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public class OpenFragmentInsideNestEvent {
    private final BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> fragment;

    public OpenFragmentInsideNestEvent(BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> fragment) {
        this.fragment = fragment;
    }

    public BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> getFragment() {
        return fragment;
    }
}
