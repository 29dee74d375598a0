/*
 * Batches queued real-time updates and runs them one at a time on a single worker thread.
 * enqueueUpdate appends UpdateHolder items to updateQueue. When built with isThreadInterval, a
 * 5-second interval drains up to 512 of them per tick through prepareQueue, which groups their
 * completables by object key and merges or replaces them by update type. The resulting Singles are
 * chained into one batch whose Disposable is kept in updateDisposable, and ticks are skipped until
 * that batch ends. Offline errors are retried after a delay, and event-bus events either stop
 * listening or clear the queue and every tracked subscription.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase.queue;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.UpdateHolder;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class QueueManager {

    protected final static String TAG = QueueManager.class.getSimpleName();
    /**
     * Shared bus taken from BasePresenterImpl; instances registered here receive the session and
     * listener events handled below.
     */
    private static final EventBusManager eventBus = BasePresenterImpl.getEventBus();
    /**
     * Holds the interval subscription and every batch, so clearQueue disposes both the periodic
     * drain and any running batch.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pending updates in arrival order; enqueueUpdate appends, and prepareQueue removes from index
     * 0.
     */
    private final Vector<UpdateHolder> updateQueue = new Vector<>();
    /**
     * A pool of one thread: every update completable, every retry timer and every batch runs here,
     * so no two updates execute at the same time.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * When true, each drained batch is passed through ListUtils.sortNaturally before grouping.
     */
    private final boolean shuffle;
    /**
     * The batch in flight; while it is non-null and not disposed, prepareQueue returns an empty
     * list and ticks do nothing.
     */
    private Disposable updateDisposable;

    public QueueManager(boolean isThreadInterval, boolean shuffle) {
        this.shuffle = shuffle;
        if (isThreadInterval) {
            eventBus.register(this);
            // Waits for RealTimeManager.getRandomDelay(false), then ticks every 5 seconds on the
            // io scheduler; a batch lasting 12 seconds makes the ticks at 5 and 10 seconds return
            // empty lists.
            addDisposable(RealTimeManager.getRandomDelay(false)
                    .andThen(Observable.interval(5, TimeUnit.SECONDS, Schedulers.io()))
                    .map(this::onInterval)
                    .subscribeWith(new DisposableObserver<List<Single<Boolean>>>() {
                        @Override
                        public void onNext(List<Single<Boolean>> resultList) {
                            // An empty list means the queue was empty, a batch was still running,
                            // or every holder was skipped.
                            if (ListUtils.isNotEmpty(resultList)) {
                                Logger.debug(TAG, "resultList is not empty " +
                                        "threadInterval resultList size = [" + resultList.size() + "]");
                                // Assigns updateDisposable under the same monitor that
                                // prepareQueue and clearLastUpdateTask2 use to read and reset it.
                                synchronized (QueueManager.this) {
                                // concat subscribes each Single only after the previous one
                                // succeeds, and lastOrError keeps only the final value; with three
                                // Singles they run in order and onSuccess gets the third one's
                                // TRUE.
                                updateDisposable = Single.concat(resultList).lastOrError()
                                        .subscribeOn(Schedulers.from(executor))
                                        .observeOn(Schedulers.from(executor))
                                        .subscribeWith(new DisposableSingleObserver<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                Logger.debug(TAG, "onSuccess() threadInterval internal " +
                                                        " called with: aBoolean = [" + aBoolean + "]");
                                                // Resetting updateDisposable lets the next tick
                                                // build a new batch.
                                                clearLastUpdateTask2();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Logger.errorWithThrowable(TAG, "onError: " +
                                                        "threadInterval internal ", e);
                                                clearLastUpdateTask2();
                                            }
                                        });
                                addDisposable(updateDisposable);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Once the interval stream errors it has terminated, so no further
                            // ticks drain the queue.
                            Logger.errorWithThrowable(TAG, "onError: " +
                                    "threadInterval external ", e);
                        }

                        @Override
                        public void onComplete() {
                            Logger.debug(TAG, "onComplete() " +
                                    "threadInterval external called");
                        }
                    }));
        }
    }

    /**
     * Disposes and nulls the finished batch. If it is already disposed, for example by clearQueue,
     * it is left as is; prepareQueue still treats it as finished because of the isDisposed check.
     */
    private synchronized void clearLastUpdateTask2() {
        Logger.debug(TAG, "clearLastUpdateTask() threadInterval called");
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
            updateDisposable = null;
        }
    }

    private synchronized void clearQueue() {
        // clear disposes every tracked subscription, including the 5-second interval, so periodic
        // draining stops after this.
        disposables.clear();
        if (ListUtils.isNotEmpty(updateQueue)
        ) {
            try {
                updateQueue.clear();
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "subscribe: clearUpdateSync clear updateQueue", e);
            }
        }
    }

    /**
     * Appends every key's list in HashMap iteration order, so the order of keys within one map is
     * not defined.
     */
    private synchronized void collectAll(List<Single<Boolean>> resultList,
                                         HashMap<String, ArrayList<Single<Boolean>>> allHash) {
        for (String key : allHash.keySet()) {
            List<Single<Boolean>> singles = allHash.get(key);
            if (ListUtils.isNotEmpty(singles)) {
                resultList.addAll(singles);
            }
        }
    }

    /**
     * Type 4 makes putInto replace the key's list, so only the latest full update per key is kept.
     */
    private synchronized void putAllCompletable(HashMap<String, ArrayList<Single<Boolean>>> allHash,
                                                String key,
                                                UpdateHolder updateHolder) {
        putInto(allHash, key, updateHolder.getCompletableAll(), 4);
    }

    /**
     * Type 3 makes putInto append, so every single update for the key is kept in arrival order.
     */
    private synchronized void putSingleCompletable(HashMap<String, ArrayList<Single<Boolean>>> singleHash,
                                                   String key,
                                                   UpdateHolder updateHolder) {
        putInto(singleHash, key, updateHolder.getCompletableSingle(), 3);
    }

    // Once more than 50 single updates pile up for a key, they are replaced by one "all" update.
    private synchronized void putHolder(HashMap<String, ArrayList<Single<Boolean>>> singleHash,
                                        HashMap<String, ArrayList<Single<Boolean>>> allHash,
                                        String key,
                                        UpdateHolder updateHolder) {
        // If a full update for the key is already pending in allHash, a new full update replaces
        // it. Without one, this single replaces all earlier increments for the key. Otherwise the
        // single is appended to the increment list.
        Completable singleCompletable = updateHolder.getCompletableSingle();
        final List<Single<Boolean>> singles = allHash.get(key);
        if (ListUtils.isNotEmpty(singles)) {
            final Completable completableAll = updateHolder.getCompletableAll();
            if (completableAll != null) {
                putInto(allHash, key, completableAll, 4);
            } else {
                putOneItem(singleHash, key, singleCompletable);
            }
        } else {
            putInto(singleHash, key, singleCompletable, 3);
        }
        final List<Single<Boolean>> valueList = singleHash.get(key);
        // More than 50 means the check fires when the 51st increment for a key has been added.
        if (ListUtils.isNotEmpty(valueList) && valueList.size() > 50) {
            final Completable completableAll = updateHolder.getCompletableAll();
            if (completableAll != null) {
                putInto(allHash, key, completableAll, 4);
                // The increment list is cut down to one no-op, so the dropped increments are
                // covered by the full update.
                putOneItem(singleHash, key, Completable.complete());
            }
        }
    }

    /**
     * Offline errors, as judged by OfflineErrorManager, are the only ones that lead to a retry.
     */
    private static synchronized boolean isRetryError2(Throwable throwable) {
        Logger.debug(TAG, "isRetryError() threadInterval called with: throwable = [" + throwable + "]");
        return OfflineErrorManager.isOfflineError(throwable);
    }

    /**
     * The tick count is ignored; each tick just builds the next batch.
     */
    private List<Single<Boolean>> onInterval(Long aLong) throws Throwable {
        return prepareQueue();
    }

    private synchronized List<Single<Boolean>> prepareQueue() {
        final List<Single<Boolean>> resultList = new ArrayList<>();
        // The second condition keeps batches from overlapping: nothing is drained while the
        // previous batch has not yet cleared updateDisposable.
        if (!ListUtils.isNotEmpty(updateQueue) || (updateDisposable != null && !updateDisposable.isDisposed())) {
            Logger.debug(TAG, "QueueManager() threadInterval called UPDATE_QUEUE is not valid and size: " + updateQueue.size());
            return resultList;
        }
        final int updateQueueSize = updateQueue.size();
        Logger.debug(TAG, "QueueManager() threadInterval called UPDATE_QUEUE before size: " + updateQueueSize);
        // Caps a tick at 512 holders; with 700 queued, 512 are taken now and 188 wait for a later
        // tick.
        int count = Math.min(512, updateQueueSize);
        final Vector<UpdateHolder> updateHolders = new Vector<>();
        for (int i = 0; i < count; i++) {
            try {
                updateHolders.add(updateQueue.remove(0));
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "prepareQueue: ", e);
                break;
            }
        }
        if (shuffle) {
            ListUtils.sortNaturally(updateHolders);
        }
        // singleHash takes realTime type 2, incrementHash takes holder type 3 with realTime type
        // 1, and allHash takes holder type 4; other combinations are dropped.
        final HashMap<String, ArrayList<Single<Boolean>>> singleHash = new HashMap<>();
        final HashMap<String, ArrayList<Single<Boolean>>> incrementHash = new HashMap<>();
        final HashMap<String, ArrayList<Single<Boolean>>> allHash = new HashMap<>();
        for (int i = 0; i < count; i++) {
            try {
                final UpdateHolder updateHolder = updateHolders.remove(0);
                final Class objectClass = updateHolder.getObjectClass();
                final RealTime realTime = updateHolder.getRealTime();
                // Holders without a RealTime or class are dropped, since they were already removed
                // from the queue.
                if ((realTime == null) || (objectClass == null)) continue;
                String key;
                // Attendee updates are keyed by component id, so every attendee of one component
                // shares a key; other classes are keyed by their own id. String.valueOf of a Class
                // gives its "class ..." form.
                if (objectClass == Attendee.class) {
                    key = TextUtilsFrame.joinStrings("/", String.valueOf(objectClass),
                            String.valueOf(realTime.getComponentId()));
                    // realTime type 2 is checked first, so it wins regardless of the holder's
                    // type.
                    if ((realTime.getType() == 2)) {
                        putSingleCompletable(singleHash, key, updateHolder);
                    } else if (updateHolder.getType() == 3 && (realTime.getType() == 1)) {
                        // Only Attendee increments go through putHolder and can collapse into a
                        // full update; other classes append without a cap.
                        putHolder(incrementHash, allHash, key, updateHolder);
                    } else if (updateHolder.getType() == 4) {
                        putAllCompletable(allHash, key, updateHolder);
                    }
                } else {
                    key = TextUtilsFrame.joinStrings("/", String.valueOf(objectClass),
                            String.valueOf(realTime.getId()));
                    if ((realTime.getType() == 2)) {
                        putSingleCompletable(singleHash, key, updateHolder);
                    } else if (updateHolder.getType() == 3 && (realTime.getType() == 1)) {
                        final Completable complete = updateHolder.getCompletableSingle();
                        putInto(incrementHash, key, complete, 3);
                    } else if (updateHolder.getType() == 4) {
                        putAllCompletable(allHash, key, updateHolder);
                    }
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "QueueManager: threadInterval", e);
            }
        }
        // All single updates run first, then increments, then full updates, because concat keeps
        // this list order.
        collectAll(resultList, singleHash);
        collectAll(resultList, incrementHash);
        collectAll(resultList, allHash);
        Logger.debug(TAG, "QueueManager() threadInterval called UPDATE_QUEUE after size: " + updateQueue.size());
        return resultList;
    }

    /**
     * Runs the update on the worker thread with retry, and emits TRUE once it completes; errors
     * that are not retried also end in TRUE, because withRetry completes in their place.
     */
    private synchronized Single<Boolean> toSingleResult(Completable updateCompletable) {
        return withRetry(updateCompletable
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor)))
                .toSingleDefault(Boolean.TRUE);
    }

    /**
     * Type 4, or no list yet for the key, starts a new one-item list; any other type appends. For
     * example, three type 3 calls for one key give a list of three, and a type 4 call then leaves
     * a list of one.
     */
    private synchronized void putInto(HashMap<String, ArrayList<Single<Boolean>>> result,
                                      String key,
                                      Completable inputCompletable,
                                      int type) {
        if (inputCompletable != null) {
            ArrayList<Single<Boolean>> singles = result.get(key);
            if (ListUtils.isEmpty(singles) || (type == 4)) {
                putOneItem(result, key, inputCompletable);
            } else {
                singles.add(toSingleResult(inputCompletable));
                result.put(key, singles);
            }
        } else {
            Logger.errorWithThrowable(TAG, "putInto: inputCompletable is null", new NullPointerException());
        }
    }

    /**
     * Discards whatever list the key already had.
     */
    private synchronized void putOneItem(HashMap<String, ArrayList<Single<Boolean>>> result,
                                         String key,
                                         Completable inputCompletable) {
        if (inputCompletable != null) {
            final ArrayList<Single<Boolean>> arrayList = new ArrayList<>(Collections.singletonList(toSingleResult(inputCompletable)));
            result.put(key, arrayList);
        } else {
            Logger.errorWithThrowable(TAG, "putOneItem: inputCompletable is null", new NullPointerException());
        }
    }

    // On a retryable (offline) error, waits 7 seconds and subscribes again; other errors are swallowed.
    private synchronized Completable withRetry(final Completable updateCompletable) {
        // The retry chain is built only when an error arrives, one level per failure, and has no
        // limit, so an update keeps retrying every 7 seconds while the error stays offline. The
        // timer shares the single worker thread with the rest of the batch.
        final Completable retryCompletable = updateCompletable.onErrorResumeNext(throwable -> {
            Logger.errorWithThrowable(TAG, "apply() retryCompletable threadInterval called", throwable);
            // These two log-only completables just mark the start and end of the wait.
            return isRetryError2(throwable) ? Completable.create((CompletableOnSubscribe) emitter -> {
                Logger.debug(TAG, "subscribe: retryCompletable threadInterval retrying on error in: 7");
                emitter.onComplete();
            }).concatWith(Completable.timer(7, TimeUnit.SECONDS, Schedulers.from(executor)))
                    .concatWith(Completable.create((CompletableOnSubscribe) emitter -> {
                        Logger.debug(TAG, "subscribe: retryCompletable threadInterval retrying on error right now");
                        emitter.onComplete();
                    })
                    ).concatWith(withRetry(updateCompletable)) : Completable.complete();
        });
        return retryCompletable;
    }

    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.debug(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        // Only stops event delivery; the queue, the interval and any running batch are left as
        // they are, and later RemoveChangeListenerEvents no longer clear anything.
        eventBus.unregister(this);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(final RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Empties the queue and disposes the interval and the batch; updateDisposable is not
        // nulled, but being disposed it no longer blocks prepareQueue.
        clearQueue();
    }

    /**
     * The constructor adds the interval subscription and each batch here, which is what clearQueue
     * disposes.
     */
    public synchronized void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public synchronized Completable enqueueUpdate(final UpdateHolder holder) {
        // The holder is added only when the returned Completable is subscribed, on the computation
        // scheduler; if the caller never subscribes, nothing is queued.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                synchronized (this) {
                    try {
                        updateQueue.add(holder);
                        emitter.onComplete();
                    } catch (Exception e) {
                        Logger.errorWithThrowable(TAG, "addUpdateQueue: ", e);
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }
}
