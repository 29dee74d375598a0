/*
 * Links the event bus to the nest activity. After binding a view, it announces readiness, then
 * forwards the fragment carried by the Builder's reply to the view's openFragment2.
 */
package com.drarerex.frame.view.activity.nest;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class NestActivityPresenterImpl extends BaseToolbarActivityPresenterImpl<NestActivityView> implements NestActivityPresenter {

    @Subscribe
    protected synchronized void handleOpenFragmentInsideNestEvent(OpenFragmentInsideNestEvent openFragmentInsideNestEvent) {
        Logger.debug(tag, "handleOpenFragmentInsideNestEvent() called with: openFragmentInsideNestEvent = [" + openFragmentInsideNestEvent + "]");
        // Reached only while the presenter is registered, which attachView does only for a
        // non-null view.
        view.openFragment2(openFragmentInsideNestEvent.getFragment());
    }

    @Override
    public void attachView(NestActivityView view, CompositeDisposable viewDisposables) {
        super.attachView(view, viewDisposables);
        // Posted after super.attachView so this presenter is already registered when the Builder's
        // reply arrives.
        eventBus.post(new NestActivityReadyEvent());
    }
}
