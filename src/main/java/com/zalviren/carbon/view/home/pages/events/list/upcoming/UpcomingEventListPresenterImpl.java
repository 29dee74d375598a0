/*
 * Results are copied through RealmInteractorImpl before ordering, using orderEventList with one
 * argument, unlike the past and my lists, which pass true. The upcomingEvents field is shared by
 * the synchronized methods: observeEvents sets it only while it is null, and releaseEvents resets
 * it on detach or on an EventBus RemoveChangeListenerEvent. After a reset, the next load registers
 * a new listener.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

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

/**
 * Builds its list from getArchivedEvents, ordered by orderEventList. One Realm change
 * listener triggers delayed reloads until detach.
 */
public class UpcomingEventListPresenterImpl extends EventListPresenterImpl<UpcomingEventListView> implements UpcomingEventListPresenter {

    /**
     * Live results that currently carry the listener; null when none is attached.
     */
    private RealmResults<Event> upcomingEvents;

    public UpcomingEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private synchronized void releaseEvents() {
        RealmInteractorImpl.removeResultsChangeListeners(upcomingEvents);
        upcomingEvents = null;
    }

    /**
     * Ignores the results of later loads while a listener is held, which keeps listeners at one.
     */
    private synchronized void observeEvents(RealmResults<Event> events) {
        if (upcomingEvents == null) {
            upcomingEvents = events;
            events.addChangeListener((results) -> onEventsChanged(results));
        }
    }

    @Override
    public void detachView(boolean fromSubscription) {
        // Release listener.
        releaseEvents();
        // Releasing before the base detach keeps changes from scheduling reloads for a view that
        // is going away.
        super.detachView(fromSubscription);
    }

    @Override
    public void attachView(UpcomingEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // Initial load; later reloads are triggered by the change listener.
        fillEventList();
    }

    private void fillEventList() {
        // Only this first load uses addDisposable; reloads are tracked as list-operations
        // disposables.
        addDisposable(loadEvents().subscribeWith(new FillEventListSingleObserver()));
    }

    /**
     * For changes at 0 ms and 400 ms, if clearing disposes the pending chain, only one reload
     * runs, about 1150 ms after the first change.
     */
    private synchronized void scheduleReload() {
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(loadEvents())
                .subscribeWith(new FillEventListSingleObserver() {
                    // Emptied so that background reloads skip the start step of the first load.
                    @Override
                    protected void onStart() {
                        // Overridden to do nothing.
                    }
                }));
    }

    private Single<ArrayList<Event>> loadEvents() {
        return eventInteractor
                .getArchivedEvents(realm)
                .flatMap(this::fetchEvents)
                .flatMap(EventHelper::orderEventList);
    }

    private void onEventsChanged(RealmResults<Event> results) {
        scheduleReload();
    }

    /**
     * Registers the listener before copying, so changes made after this copy trigger a reload.
     */
    private SingleSource<ArrayList<Event>> fetchEvents(RealmResults<Event> results) throws Throwable {
        observeEvents(results);
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        releaseEvents();
    }
}
