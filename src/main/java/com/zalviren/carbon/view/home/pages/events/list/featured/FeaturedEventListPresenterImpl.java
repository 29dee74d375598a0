/*
 * Loads the latest featured events entry from Realm, turns its events into a list and hands them
 * to the inherited list-filling observer, then keeps the list current by listening for Realm
 * changes. buildFeaturedEventsSingle is the single pipeline: getFeaturedEvents, then
 * registerAndPass to attach the change listener, then emitFeaturedEvent to pick the entry, then
 * toEventList. The listener, tied to featuredResults, triggers refreshFeaturedEvents, which waits
 * 750 ms before running the pipeline again. The listener is removed on detach or on a
 * RemoveChangeListenerEvent, and the next pipeline run then attaches a new one.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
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
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FeaturedEventListPresenterImpl extends EventListPresenterImpl<FeaturedEventListView>
        implements FeaturedEventListPresenter {

    /**
     * The results the change listener is attached to; non-null means a listener is active and
     * blocks a second one from being attached.
     */
    private RealmResults<RealmFeaturedEvents> featuredResults;

    public FeaturedEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(FeaturedEventListView view, CompositeDisposable CompositeDisposable) {
        super.attachView(view, CompositeDisposable);

        // Runs on each attach; after the first list fills, a 3 second main-thread timer scrolls to
        // position 1 unless the view reports it has already been scrolled.
        addDisposable(buildFeaturedEventsSingle()
                .subscribeWith(new FillEventListSingleObserver() {
                    @Override
                    public void onSuccess(ArrayList<Event> events) {
                        super.onSuccess(events);

                        addDisposable(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {

                                    @Override
                                    public void onComplete() {
                                        Logger.debug(tag, "onComplete() called");
                                        if (!FeaturedEventListPresenterImpl.this.view.isScrolled()) {
                                            FeaturedEventListPresenterImpl.this.view.scrollToPosition(1);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.errorWithThrowable(tag, "onError: ", e);
                                    }
                                }));
                    }
                }));
    }

    /**
     * Only the first results seen are kept: later pipeline runs, including each refresh, pass
     * results again but return here, so exactly one listener stays attached until removeListener
     * resets the field.
     */
    private synchronized void listenForChanges(RealmResults<RealmFeaturedEvents> realmResults) {
        if (featuredResults != null) return;

        featuredResults = realmResults;

        featuredResults.addChangeListener(new RealmChangeListener<RealmResults<RealmFeaturedEvents>>() {
            @Override
            public void onChange(@NonNull RealmResults<RealmFeaturedEvents> element) {
                refreshFeaturedEvents();
            }
        });

        Logger.debug(tag, "fetchFeaturedEventList: changeListener added");
    }

    private synchronized void refreshFeaturedEvents() {
        // clearListOperationsDisposable runs before the new delayed reload is added to the same
        // list-operations group, so each change leaves a single pending reload.
        clearListOperationsDisposable();

        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(buildFeaturedEventsSingle())
                .subscribeWith(new FillEventListSingleObserver() {
                    // The empty onStart replaces the inherited observer's start step, so a
                    // change-driven refresh skips whatever that step does on the first load.
                    @Override
                    protected void onStart() {
                    }
                }));
    }

    private Single<ArrayList<Event>> buildFeaturedEventsSingle() {
        return eventInteractor.getFeaturedEvents(realm)
                .flatMap(this::registerAndPass)
                .flatMap(this::fetchFeaturedEvent)
                .flatMap(this::toEventList);
    }

    private Single<RealmFeaturedEvents> fetchFeaturedEvent(final RealmResults<RealmFeaturedEvents> realmResults) {
        // Wrapping the pick in Single.create turns an empty result into an error in the stream
        // that reaches onError.
        return Single.create(emitter -> emitFeaturedEvent(realmResults, emitter));
    }

    private SingleSource<RealmResults<RealmFeaturedEvents>> registerAndPass(RealmResults<RealmFeaturedEvents> realmResults) throws Throwable {
        listenForChanges(realmResults);
        return Single.just(realmResults);
    }

    private SingleSource<ArrayList<Event>> toEventList(RealmFeaturedEvents featuredEvents) throws Throwable {
        // Turns the entry's events into an ArrayList through RealmInteractorImpl, using this
        // presenter's realm.
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, featuredEvents.getEvents()));
    }

    // Emits the latest featured events entry
    private static void emitFeaturedEvent(RealmResults<RealmFeaturedEvents> realmResults,
                                          SingleEmitter<RealmFeaturedEvents> emitter) throws Throwable {
        // An empty or null results list, or a null last entry, ends in an error, because a Single
        // may not emit null; with three stored entries, the third one is emitted.
        if (ListUtils.isNotEmpty(realmResults)) {
            final RealmFeaturedEvents featuredEvents = realmResults.last();
            if (featuredEvents != null) {
                emitter.onSuccess(featuredEvents);
                return;
            }
        }
        emitter.onError(new NullPointerException("RealmFeaturedEvents is null"));
    }

    private synchronized void removeListener() {
        RealmInteractorImpl.removeResultsChangeListeners(featuredResults);
        // Resetting to null lets the next pipeline run attach a listener again.
        featuredResults = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before super.detachView, so no Realm change can start a reload
        // once the presenter begins detaching.
        removeListener();

        super.detachView(retainInstance);
    }

    /**
     * Called by a Guava EventBus when a RemoveChangeListenerEvent is posted to a bus this
     * presenter is registered with; it drops the listener without detaching the view.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, String.format("handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [%s]", removeChangeListenerEvent));
        removeListener();
    }
}
