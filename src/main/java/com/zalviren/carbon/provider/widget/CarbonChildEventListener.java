/*
 * Base Firebase child-event listener whose callbacks all do nothing. It owns a private
 * single-thread executor that subclasses feed through execute().
 */
package com.zalviren.carbon.provider.widget;

import androidx.annotation.NonNull;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CarbonChildEventListener implements ChildEventListener {
    private final String pathKey;
    private final ExecutorService executor;

    public CarbonChildEventListener(String pathKey) {
        this.pathKey = pathKey;
        // With one worker and an unbounded queue, submitted tasks run one at a time in submission
        // order and are never rejected for lack of capacity. allowCoreThreadTimeOut lets that
        // worker end after 60 idle seconds, so an idle listener holds no thread.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    /**
     * The Future returned by submit is discarded, so an exception thrown by the runnable is
     * captured in that Future rather than propagated to the caller.
     */
    protected void execute(Runnable runnable) {
        executor.submit(runnable);
    }
}
