/*
 * Drives the custom item detail screen: each action starts an RxJava chain whose disposable is
 * handed to addDisposable, and the outcome is pushed back into the view. Server calls go through
 * the two interactors, while cached reads open a Realm on an io thread. Linked sessions and items
 * are fetched one after the other before the detail is shown. Item changes produced here are
 * posted on the shared event bus as UpdateListItemEvent. Incoming events for the displayed item
 * are collapsed into one delayed view update.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.LinkedVideoRoomListHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<CustomDetailView> implements CustomDetailPresenter {

    /**
     * Used only to resolve the item's linked session and item ids.
     */
    private final EventInteractor eventInteractor;

    /**
     * Backs the three item mutations: bookmarkItem, deleteRating and saveItemNote.
     */
    private final ItemInteractor itemInteractor;

    public CustomDetailPresenterImpl(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        this.eventInteractor = eventInteractor;
        this.itemInteractor = itemInteractor;
    }

    @Override
    public void loadItem(long eventId, long componentId, long itemId, boolean favorite) {
        // Sends the favorite flag through bookmarkItem; the returned item goes through
        // ItemObserver, which refreshes the view and broadcasts the change.
        addDisposable(itemInteractor
                .bookmarkItem(eventId, componentId, itemId, favorite)
                .subscribeWith(new ItemObserver()));
    }

    @Override
    public void removeItem(long eventId, long componentId, long itemId) {
        // Calls deleteRating, and only after it completes switches the view to its empty state; on
        // error the base observer handles it and the empty state is not shown.
        addDisposable(itemInteractor
                .deleteRating(eventId, componentId, itemId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Show the empty state
                        CustomDetailPresenterImpl.this.view.showEmptyState();
                    }
                }));
    }

    @Override
    public void showVideoRooms(List<VideoRoom> videoRooms) {
        // Offline or with nothing to show, the method returns before any view call, so earlier
        // video room sections stay as they are.
        if (!NetworkUtil.isInternetAvailable()) {
            return;
        }

        if (!ListUtils.isNotEmpty(videoRooms)) {
            return;
        }

        ArrayList<VideoRoom> linkedVideoRooms = new ArrayList<>();
        HashMap<Long, Component> componentMap = new HashMap<>();

        // Keep only the rooms whose component is known
        for (VideoRoom videoRoom : videoRooms) {
            // A room whose component id resolves to no known component is dropped, so it can never
            // be grouped or shown.
            Component component = ComponentHelper.findComponent(videoRoom.getComponentId());

            if (component == null) {
                continue;
            }

            componentMap.put(component.getId(), component);
            linkedVideoRooms.add(videoRoom);
        }

        // The grouping receives only the filtered rooms and the components found for them.
        // Iterating its LinkedHashMap keeps the order the helper produced.
        LinkedHashMap<Long, List<VideoRoom>> componentRoomMap =
                LinkedVideoRoomListHelper.groupRoomsByComponent(componentMap, linkedVideoRooms);

        for (Long componentId : componentRoomMap.keySet()) {
            final List<VideoRoom> roomList = componentRoomMap.get(componentId);

            if (!ListUtils.isNotEmpty(linkedVideoRooms)) {
                continue;
            }

            Component component = componentMap.get(componentId);
            // A key with no component in componentMap or no room list is skipped. The list is
            // copied before it is handed to the view.
            if (component != null && roomList != null) {
                view.showComponentVideoRooms(component, new ArrayList<>(roomList));
            }
        }
    }

    @Override
    public void syncItemLinks(long eventId, Item item) {
        // andThen subscribes to the item lookup only after the session lookup completes. If the
        // first fails, the second never runs and showItemDetail is not called.
        addDisposable(linkSessionIds(eventId, item)
                .andThen(linkItemIds(eventId, item))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        CustomDetailPresenterImpl.this.view.showItemDetail(item);
                    }
                }));
    }

    private Completable linkSessionIds(long eventId, Item item) {
        // The lookup runs on the io scheduler, and the sessions reach the view on the main thread
        // before the Completable finishes.
        return SessionHelper
                .getLinkedSessionList(eventInteractor, eventId, item.getSessionIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(sessions -> showSessions(sessions));
    }

    private Completable linkItemIds(long eventId, Item item) {
        // Same pattern as linkSessionIds, for the item's linked item ids.
        return ListItemHelper.fetchItemList(eventInteractor, eventId, item.getItemIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(items -> showItems(items));
    }

    @Override
    public void updateItemText(long eventId, long componentId, long itemId, String note) {
        // Saves the note and, like loadItem, routes the returned item through ItemObserver.
        addDisposable(itemInteractor
                .saveItemNote(eventId, componentId, itemId, note)
                .subscribeWith(new ItemObserver()));
    }

    @Override
    public void loadCachedItem(long itemId) {
        addDisposable(Single
                .create(new SingleOnSubscribe<Item>() {

                    @Override
                    public void subscribe(SingleEmitter<Item> emitter) throws Exception {
                        // try-with-resources closes the Realm instance opened on this io thread
                        // once the lookup has emitted.
                        try (Realm openRealm = Realm.getDefaultInstance()) {
                            Item item = RealmInteractorImpl.findCopyById(openRealm, Item.class, itemId);

                            if (item != null) {
                                emitter.onSuccess(item);
                            } else {
                                // A missing item becomes an error rather than a null value,
                                // because a Single cannot emit null.
                                emitter.onError(new NullPointerException("Could not fetch item with id: " + itemId));
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(CustomDetailPresenterImpl::errorAfterDelay)
                .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true) {

                    @Override
                    public void onSuccess(Item item) {
                        super.onSuccess(item);

                        CustomDetailPresenterImpl.this.view.updateItem(item);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Failing to load the cached item closes the screen.
                        CustomDetailPresenterImpl.this.view.onBackPressed();
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleUpdateListItemEvent(UpdateListItemEvent updateListItemEvent) {
        Logger.debug(tag, "handleUpdateListItemEvent() called with: updateListItemEvent = [" + updateListItemEvent + "]");

        // Removed items are not handled here
        if (updateListItemEvent.isRemoved()) {
            return;
        }

        Item item = updateListItemEvent.getObject();

        if (item == null) {
            return;
        }

        // Only react to updates of the item shown in this screen
        if (!item.equals(view.getItem()) || updateListItemEvent.isRemoved()) {
            return;
        }

        // Cancelling the previous pending chain means a burst of events for the same item yields
        // one view update, 750 ms after the last event. For example, events at 0 and 500 ms give a
        // single update near 1250 ms.
        clearPendingDisposables();

        addPendingDisposable(Completable
                .timer(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                .andThen(Single.fromCallable(() -> passItem(item)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(CustomDetailPresenterImpl::saveItem)
                .subscribeWith(new FrameSingleObserver<Item>() {

                    @Override
                    public void onSuccess(Item item) {
                        super.onSuccess(item);

                        CustomDetailPresenterImpl.this.view.updateItem(item);
                    }
                }));
    }

    /**
     * Shared result handler for the bookmark and note calls; it binds to the view held by the
     * presenter when it is constructed.
     */
    private class ItemObserver extends WorkerDisposableSingleObserver<Item> {

        ItemObserver() {
            super(CustomDetailPresenterImpl.this.view, true);
        }

        @Override
        public void onSuccess(Item item) {
            super.onSuccess(item);

            updateItemInView(item);

            // Notify other listeners about the updated item
            BasePresenterImpl.getEventBus().post(new UpdateListItemEvent(item));
        }
    }

    /**
     * Waits 750 ms on the main thread, then re-emits the same throwable unchanged.
     */
    private static SingleSource<Item> errorAfterDelay(Throwable throwable) throws Throwable {
        return Completable
                .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.error(throwable));
    }

    /**
     * Pushes the fetched items to the view and returns an already completed source, so the
     * flatMapCompletable chain can go on to the next step.
     */
    private CompletableSource showItems(ArrayList items) throws Throwable {
        view.showItems(items);
        return Completable.complete();
    }

    private CompletableSource showSessions(ArrayList sessions) throws Throwable {
        view.showSessions(sessions);
        return Completable.complete();
    }

    private synchronized void updateItemInView(Item item) {
        try {
            // Skips the update when the item is null or its string form matches the displayed
            // item, so unchanged results do not redraw the view.
            if (item == null || ListUtils.equalsAsString(item, view.getItem())) {
                return;
            }

            CustomDetailPresenterImpl.this.view.updateItem(item);
        } catch (Exception ex) {
            Logger.errorWithThrowable(tag, "updateItem: ", ex);
        }
    }

    /**
     * Identity function; it lets the event's item be emitted by fromCallable once the timer
     * completes.
     */
    private static Item passItem(Item item) throws Exception {
        return item;
    }

    private static SingleSource<Item> saveItem(Item item) throws Throwable {
        // The item is prepared in place, and that same instance is then emitted.
        ListItemHelper.prepareItem(item);

        return Single.just(item);
    }
}
