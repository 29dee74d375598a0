/*
 * Handles navigation and cleanup requests for the together-event list screen. openEvent either
 * posts an OpenEventLandingFromConnectionEvent straight to the shared event bus or, when the
 * screen is not hosted by HomeActivity, restarts HomeActivity and posts after a delay. The bus
 * also delivers RemoveChangeListenerEvent to handleRemoveChangeListenerEvent, which tells the view
 * to release its adapter.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventLandingFromConnectionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.concurrent.TimeUnit;

/**
 * Implementation of {@link TogetherEventListPresenter} interface.
 */
public class TogetherEventListPresenterImpl
        extends EventListPresenterImpl<TogetherEventListView>
        implements TogetherEventListPresenter {

    public TogetherEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void openEvent(final Event event) {
        if (view.getBaseActivity2() instanceof HomeActivity) {
            eventBus.post(new OpenEventLandingFromConnectionEvent(event.getId()));
        } else {
            // The three Completables run in sequence: the home screen is started with a cleared
            // task, a 750 ms timer elapses on the main thread, and only then is the landing event
            // posted, so the post comes after HomeActivity has been launched.
            Completable.create(this::navigateToHomeAsyncOnly)
                    .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .andThen(Completable.create(emitter -> postOpenEventLanding(event, emitter)))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }

    }

    /**
     * Navigates to home screen and completes the emitter.
     */
    private void navigateToHomeAsyncOnly(final CompletableEmitter emitter) throws Throwable {
        // Completes right after starting navigation without waiting for the activity to appear;
        // the timer that follows in the chain provides the wait.
        view.navigateToHome();
        emitter.onComplete();
    }

    /**
     * Posts the event landing request and completes the emitter.
     */
    private static void postOpenEventLanding(final Event event, CompletableEmitter emitter) throws Throwable {
        eventBus.post(new OpenEventLandingFromConnectionEvent(event.getId()));
        emitter.onComplete();
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // The view passes this on to its adapter's onDataReset, which detaches the Realm listener
        // and closes the Realm instance.
        view.releaseAdapter();
    }
}
