/*
 * Forwards child events from one Firebase query to RealTimeManager.onChildChangedSingle, together
 * with the classes, getters, user id, update flag and lastMillis stored on the owning
 * subscription. Callbacks run the base handling first, then queue the work through the inherited
 * execute. The flags array is passed by reference, so every call on this listener works on the
 * same slot.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;

import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

/**
 * Listener for the "single_item" reference. Same flag handling as the "all" listener, but routed
 * through onChildChangedSingle, where type 2 records remove local data.
 */
class RealTimeSingleItemListener extends CarbonChildEventListener {

    /**
     * Seeded from subscription.firstUpdate but owned by this listener alone; the all listener
     * builds its own separate array.
     */
    private final boolean[] flags;
    final RealTimeSubscription subscription;

    RealTimeSingleItemListener(RealTimeSubscription subscription, String str) {
        super(str);
        this.subscription = subscription;
        this.flags = new boolean[]{subscription.firstUpdate};
    }

    /**
     * Identical to processAdded; both event kinds reach the same manager call with the same flags.
     */
    private void processChanged(DataSnapshot snapshot, String str, Class clazz, Class realTimeClazz,
                                OnAsyncGetter allGetter, OnAsyncGetter singleGetter,
                                long userId, boolean updateComponent, long lastMillis) {
        RealTimeManager.onChildChangedSingle(snapshot, str, clazz, realTimeClazz,
                allGetter, singleGetter, userId, updateComponent, this.flags, lastMillis);
    }

    private void processAdded(DataSnapshot snapshot, String str, Class clazz, Class realTimeClazz,
                              OnAsyncGetter allGetter, OnAsyncGetter singleGetter,
                              long userId, boolean updateComponent, long lastMillis) {
        RealTimeManager.onChildChangedSingle(snapshot, str, clazz, realTimeClazz,
                allGetter, singleGetter, userId, updateComponent, this.flags, lastMillis);
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, String str) {
        // Runs synchronously inside the Firebase callback, before the task is handed to execute.
        super.onChildAdded(snapshot, str);
        // Subscription fields are read inside the lambda, so their values are taken at task time;
        // only the snapshot and key come from the callback itself.
        execute(() -> processAdded(snapshot, str, this.subscription.inputClass, this.subscription.realTimeClass,
                this.subscription.allGetter, this.subscription.singleGetter, this.subscription.userId,
                this.subscription.updateComponent, this.subscription.lastMillis));
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, String str) {
        super.onChildChanged(snapshot, str);
        execute(() -> processChanged(snapshot, str, this.subscription.inputClass, this.subscription.realTimeClass,
                this.subscription.allGetter, this.subscription.singleGetter, this.subscription.userId,
                this.subscription.updateComponent, this.subscription.lastMillis));
    }
}
