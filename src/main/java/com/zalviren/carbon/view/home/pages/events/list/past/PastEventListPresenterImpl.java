/*
 * Presents past events: getEvents results are copied out through RealmInteractorImpl and ordered
 * with EventHelper.orderEventList(list, true). attachView starts the first load, and mapEvents
 * registers a Realm change listener on the live results only while pastEvents is null. Each change
 * calls scheduleReload, which clears the list-operations disposables and reloads after a 750 ms
 * main-thread timer. releaseEvents, called on detach or on an EventBus RemoveChangeListenerEvent,
 * resets pastEvents so the next load registers again.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PastEventListPresenterImpl extends EventListPresenterImpl<PastEventListView> implements PastEventListPresenter {

    /**
     * Holds the observed live results; null means no listener is attached.
     */
    private RealmResults<Event> pastEvents;

    public PastEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private synchronized void releaseEvents() {
        RealmInteractorImpl.removeResultsChangeListeners(pastEvents);
        pastEvents = null;
    }

    /**
     * Reloads pass their results in too, but only the first call after a release adds a listener.
     */
    private synchronized void observeEvents(RealmResults<Event> events) {
        if (pastEvents == null) {
            pastEvents = events;
            events.addChangeListener((results) -> onEventsChanged(results));
        }
    }

    @Override
    public void detachView(boolean fromSubscription) {
        // Release listener.
        releaseEvents();
        // The listener is released before the base detach, so changes stop scheduling reloads
        // during teardown.
        super.detachView(fromSubscription);
    }

    @Override
    public void attachView(PastEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // Initial load; later reloads are triggered by the change listener.
        fillEventList();
    }

    private void fillEventList() {
        addDisposable(fetchEvents().subscribeWith(new FillEventListSingleObserver()));
    }

    /**
     * Clearing first lets a newer change replace a reload still waiting on its timer, provided the
     * clear disposes that pending chain.
     */
    private synchronized void scheduleReload() {
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchEvents())
                .subscribeWith(new FillEventListSingleObserver() {
                    // Left empty so background reloads skip the start step that the first load's
                    // observer runs.
                    @Override
                    protected void onStart() {
                        // Overridden to do nothing.
                    }
                }));
    }

    private Single<ArrayList<Event>> fetchEvents() {
        return eventInteractor
                .getEvents(realm)
                .flatMap(this::mapEvents)
                .flatMap(list -> EventHelper.orderEventList(list, true));
    }

    private void onEventsChanged(RealmResults<Event> results) {
        scheduleReload();
    }

    /**
     * Registers the listener on the live results before copying, so the copy handed to the view is
     * what later changes will refresh.
     */
    private SingleSource<ArrayList<Event>> mapEvents(RealmResults<Event> results) throws Throwable {
        observeEvents(results);
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        releaseEvents();
    }
}
