package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;

import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

/**
 * Listener for the "single_item" reference. Same flag handling as the "all" listener, but routed
 * through onChildChangedSingle, where type 2 records remove local data.
 */
class RealTimeManager$2$2 extends CarbonChildEventListener {

    private final boolean[] flags;
    final RealTimeManager$2 this$0;

    RealTimeManager$2$2(RealTimeManager$2 realTimeManager2, String str) {
        super(str);
        this.this$0 = realTimeManager2;
        this.flags = new boolean[]{realTimeManager2.val$firstUpdate};
    }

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
        super.onChildAdded(snapshot, str);
        execute(() -> processAdded(snapshot, str, this.this$0.val$inputClass, this.this$0.val$realTimeClass,
                this.this$0.val$allGetter, this.this$0.val$singleGetter, this.this$0.val$userId,
                this.this$0.val$updateComponent, this.this$0.val$lastMillis));
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, String str) {
        super.onChildChanged(snapshot, str);
        execute(() -> processChanged(snapshot, str, this.this$0.val$inputClass, this.this$0.val$realTimeClass,
                this.this$0.val$allGetter, this.this$0.val$singleGetter, this.this$0.val$userId,
                this.this$0.val$updateComponent, this.this$0.val$lastMillis));
    }
}
