/*
 * Forwards child events from one Firebase query to RealTimeManager.onChildChangedAll. Along with
 * the snapshot, it passes the owning subscription's input and real-time classes, both getters,
 * user id, update flag and lastMillis. Each callback first runs the base listener's own handling,
 * then hands a task to the inherited execute. The subscription is fixed at construction, and its
 * final fields are read when each task runs.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;

import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

/**
 * Listener for the "all" reference. Added and changed children take the same path and share one
 * flags array. So the first callback of either kind is the one treated as first.
 */
class RealTimeAllListener extends CarbonChildEventListener {

    /**
     * A one-element array gives the callee a mutable slot. A plain boolean would be copied into
     * each call, and any change made there would be lost before the next callback.
     */
    private final boolean[] flags;
    /**
     * Package-private and final; it supplies every argument of the manager call except the
     * snapshot and key.
     */
    final RealTimeSubscription subscription;

    RealTimeAllListener(RealTimeSubscription subscription, String str) {
        super(str);
        this.subscription = subscription;
        // Starts as the subscription's firstUpdate and is cleared by the first callback.
        this.flags = new boolean[]{subscription.firstUpdate};
    }

    /**
     * Same call as processAdded; the two paths differ only in which Firebase callback starts them.
     */
    private void processChanged(DataSnapshot snapshot, String str, Class clazz, Class realTimeClazz,
                                OnAsyncGetter allGetter, OnAsyncGetter singleGetter,
                                long userId, boolean updateComponent, long lastMillis) {
        RealTimeManager.onChildChangedAll(snapshot, str, clazz, realTimeClazz,
                allGetter, singleGetter, userId, updateComponent, this.flags, lastMillis);
    }

    private void processAdded(DataSnapshot snapshot, String str, Class clazz, Class realTimeClazz,
                              OnAsyncGetter allGetter, OnAsyncGetter singleGetter,
                              long userId, boolean updateComponent, long lastMillis) {
        RealTimeManager.onChildChangedAll(snapshot, str, clazz, realTimeClazz,
                allGetter, singleGetter, userId, updateComponent, this.flags, lastMillis);
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, String str) {
        // The base handling runs synchronously on the callback thread, before the task is queued.
        super.onChildAdded(snapshot, str);
        // The lambda reads the subscription's fields when the task runs, not when it is queued;
        // the snapshot and key are captured as they arrived.
        execute(() -> processAdded(snapshot, str, this.subscription.inputClass, this.subscription.realTimeClass, this.subscription.allGetter, this.subscription.singleGetter, this.subscription.userId, this.subscription.updateComponent, this.subscription.lastMillis));
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, String str) {
        super.onChildChanged(snapshot, str);
        execute(() -> processChanged(snapshot, str, this.subscription.inputClass, this.subscription.realTimeClass, this.subscription.allGetter, this.subscription.singleGetter, this.subscription.userId, this.subscription.updateComponent, this.subscription.lastMillis));
    }
}
