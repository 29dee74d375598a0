/*
 * As a CompletableOnSubscribe, it decides which children of the given reference to watch and hands
 * each listener registration to a one-thread executor. Each listener keeps a reference back to
 * this object and reads its final fields while processing events, so those values are fixed at
 * construction. Queries order children by last_updated_at and start just above lastMillis. With
 * whole-millisecond values, only records updated after lastMillis reach the listeners.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Attaches the "all" listener only when allGetter is set, and the "single_item" listener only when
 * singleGetter is set.
 */
class RealTimeSubscription implements CompletableOnSubscribe {

    /**
     * Parent reference; listeners are attached to its all and single_item children, never to the
     * parent itself.
     */
    final DatabaseReference reference;
    /**
     * Besides enabling the all listener, it is handed to the callbacks of both listeners.
     */
    final OnAsyncGetter allGetter;
    /**
     * Besides enabling the single_item listener, it is passed to every event callback of both
     * listeners.
     */
    final OnAsyncGetter singleGetter;
    final Class inputClass;
    final Class realTimeClass;
    /**
     * Passed unchanged with each event to RealTimeManager.
     */
    final long userId;
    final boolean updateComponent;
    /**
     * Each listener copies this into its own flags array at construction, so the two listeners
     * never share one flag.
     */
    final boolean firstUpdate;
    /**
     * Lower bound for the last_updated_at query, also passed with every event to the manager.
     */
    final long lastMillis;

    /**
     * Argument order differs from field order: lastMillis comes first and the reference fifth, so
     * callers must follow this signature rather than the field list.
     */
    RealTimeSubscription(long lastMillis, Class inputClass, Class realTimeClass ,OnAsyncGetter allGetter, DatabaseReference reference,
               boolean firstUpdate, OnAsyncGetter singleGetter, long userId, boolean updateComponent) {
        this.lastMillis = lastMillis;
        this.inputClass = inputClass;
        this.realTimeClass = realTimeClass;
        this.allGetter = allGetter;
        this.reference = reference;
        this.firstUpdate = firstUpdate;
        this.singleGetter = singleGetter;
        this.userId = userId;
        this.updateComponent = updateComponent;
    }

    /**
     * The listener goes into childListeners before it is attached, so it stays tracked even if
     * attaching throws. The query value is lastMillis plus one: 1000 gives 1001.0, and -1 gives
     * 0.0. Exceptions are only logged.
     */
    private static void subscribeAll(DatabaseReference reference, CarbonChildEventListener carbonChildEventListener, long lastMillis) {
        try {
            RealTimeManager.registerListener(reference, carbonChildEventListener);
            // orderByChild and startAt only build the query; nothing is read until
            // addChildEventListener attaches the listener.
            reference
                    .orderByChild("last_updated_at")
                    .startAt(lastMillis + 1.0)
                    .addChildEventListener(carbonChildEventListener);
        } catch (Exception e) {
            // The emitter is not involved here, so a failed registration still leaves the
            // subscription reported as complete.
            Logger.errorWithThrowable(RealTimeManager.logTag, "prepareSubscription subscribe: executor submit all", e);
        }
    }

    /**
     * Same registration and query as subscribeAll, applied to the single_item reference.
     */
    private static void subscribeSingle(DatabaseReference reference, CarbonChildEventListener carbonChildEventListener, long lastMillis) {
        try {
                RealTimeManager.registerListener(reference, carbonChildEventListener);
                reference
                        .orderByChild("last_updated_at")
                        .startAt(lastMillis + 1.0)
                        .addChildEventListener(carbonChildEventListener);
        } catch (Exception e) {
            Logger.errorWithThrowable(RealTimeManager.logTag, "prepareSubscription subscribe: executor submit all", e);
        }
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) throws Exception {
        final String logTag = RealTimeManager.logTag;
        // Logs the query bound and both classes before any task is submitted.
        Logger.debug(logTag, "prepareSubscription: lastMillis: " + lastMillis +
                " inputClass: " + inputClass + " realTimeClass: " + realTimeClass);
        // One worker thread per subscription, so the two registrations run one after another in
        // submit order.
        final ExecutorService executor = Executors.newFixedThreadPool(1);
        // If both getters are null, nothing is submitted; the executor is still shut down and the
        // Completable still completes.
        if (allGetter != null) {
            // child only builds a path; no data is read until the task attaches the listener.
            final DatabaseReference allReference = reference.child("all");
            final CarbonChildEventListener allEventListener = new RealTimeAllListener(this, logTag);
            // The task only registers and attaches the listener; events arrive later through its
            // callbacks.
            executor.submit(() -> {
                subscribeAll(allReference, allEventListener, lastMillis);
            });
        }
        if (singleGetter != null) {
            // Built on this thread, so the listener and its flags array exist before the task
            // runs.
            final DatabaseReference singleReference = reference.child("single_item");
            final CarbonChildEventListener singleEventListener = new RealTimeSingleItemListener(this, logTag);
            executor.submit(() -> {
                subscribeSingle(singleReference, singleEventListener, lastMillis);
            });
        }
        // shutdown lets the queued tasks finish but accepts no new ones; the pool thread ends once
        // they are done.
        executor.shutdown();
        // Completes right after submitting, without waiting for either listener to be attached.
        emitter.onComplete();
    }
}
