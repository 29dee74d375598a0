/*
 * Presents an event list built from the last RealmMyEvents record that eventInteractor.getMyEvents
 * returns, and keeps it current with one Realm change listener. attachView starts the first load,
 * and that load registers the listener on the live results. After that, each change goes through
 * refreshEvents, which starts a delayed reload. The myEvents field is shared by the synchronized
 * methods: observeEvents sets it only while it is null, and releaseEvents resets it so the next
 * load can register again.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyEventListPresenterImpl extends EventListPresenterImpl<MyEventListView> implements MyEventListPresenter {

    /**
     * Live results the listener is attached to. Null means no listener is held.
     */
    private RealmResults<RealmMyEvents> myEvents;

    public MyEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    /**
     * Runs on detach and on RemoveChangeListenerEvent. Resetting the field lets the next load
     * register on fresh results.
     */
    private synchronized void releaseEvents() {
        RealmInteractorImpl.removeResultsChangeListeners(myEvents);
        myEvents = null;
    }

    /**
     * Every load passes its own results in, but while a listener is held these are ignored, so
     * repeated reloads do not stack listeners.
     */
    private synchronized void observeEvents(RealmResults<RealmMyEvents> myEvents) {
        if (this.myEvents == null) {

            this.myEvents = myEvents;

            // Add the listener.
            myEvents.addChangeListener(new RealmChangeListener<RealmResults<RealmMyEvents>>() {

                @Override
                public void onChange(@NonNull RealmResults<RealmMyEvents> results) {
                    // Changes are not reloaded here directly; they take the delayed path in
                    // refreshEvents.
                    refreshEvents();
                }
            });

            Logger.debug(tag, "fetchMyEventList: changeListener added");
        }
    }

    @Override
    public void detachView(boolean fromSubscription) {
        // Release listener.
        releaseEvents();

        super.detachView(fromSubscription);
    }

    @Override
    public void attachView(MyEventListView view, CompositeDisposable compositeDisposable) {
        // Only this first load goes through addDisposable. Reloads use the list-operations
        // disposables instead.
        super.attachView(view, compositeDisposable);

        // Initial load; later reloads are triggered by the change listener.
        addDisposable(loadEvents().subscribeWith(new FillEventListSingleObserver()));
    }

    /**
     * Clearing first lets a newer change replace a chain still waiting on its 750 ms main-thread
     * timer. For example, if the clear disposes the pending chain, changes at 0 ms and 300 ms give
     * a single reload at about 1050 ms.
     */
    private synchronized void refreshEvents() {
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(loadEvents())
                .subscribeWith(new FillEventListSingleObserver() {
                    @Override
                    protected void onStart() {
                        // Overridden to do nothing.
                    }
                }));
    }

    /**
     * The listener is registered on the live results before the last record is picked. Empty
     * results fail the Single rather than emitting an empty list.
     */
    private Single<ArrayList<Event>> loadEvents() {
        return eventInteractor.getMyEvents(realm)
                .map(this::observeResults)
                .flatMap(this::toSingleEvent)
                .flatMap(myEvents -> {
                    ArrayList<Event> events = RealmInteractorImpl.copyListFromRealm(realm, myEvents.getEvents());
                    return EventHelper.orderEventList(events, true);
                });
    }

    private Single<RealmMyEvents> toSingleEvent(RealmResults<RealmMyEvents> results) {
        return Single.create(emitter -> emitLastEvent(results, emitter));
    }

    private RealmResults<RealmMyEvents> observeResults(RealmResults<RealmMyEvents> results) throws Throwable {
        observeEvents(results);
        return results;
    }

    /**
     * Emits the last entry, so three records yield the third. Empty results or a null last entry
     * end in onError with a NullPointerException.
     */
    private static void emitLastEvent(RealmResults<RealmMyEvents> results, SingleEmitter<RealmMyEvents> emitter) throws Throwable {
        if (ListUtils.isNotEmpty(results)) {
            final RealmMyEvents myEvent = results.last();
            if (myEvent != null) {
                emitter.onSuccess(myEvent);
                return;
            }
        }
        emitter.onError(new NullPointerException("RealmMyEvents is null"));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        releaseEvents();
    }
}
