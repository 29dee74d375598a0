/*
 * Loads the items of one event component into a list view, fetching from the network on first load
 * and rebuilding from the local Realm cache on later change events. attachView opens the Realm
 * instance that every query here uses and detachView closes it, so loadComponent and the bus
 * handlers need an attached view. Both load paths go through buildItemsSingle, which reads
 * categories, pushes the header to the view, then copies cached items out of Realm before handing
 * them to setItems. Reload subscriptions are held in a private composite that is itself registered
 * with the base presenter's disposables.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CustomComponentListPresenterImpl extends BaseListFragmentPresenterImpl<Item, CustomComponentListView> implements CustomComponentListPresenter {
    private final EventInteractor eventInteractor;

    /**
     * Holds the pending delayed reload; clearing it cancels a reload whose timer has not yet
     * fired. It is registered with the base disposables in attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Opened in attachView and closed in detachView; null before the first attach, so every
     * Realm-backed call needs an attached view.
     */
    private Realm realm;

    public CustomComponentListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    private void addReloadDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Debounces reloads: each call cancels the previous pending one and waits 750 ms on the main
     * thread before rebuilding from the cache, with no network fetch. Events at 0, 300 and 600 ms
     * yield a single reload starting at 1350 ms. If ComponentHelper finds no component, an earlier
     * pending reload is left in place.
     */
    private synchronized void reloadItems(long componentId) {
        Component component = ComponentHelper.findComponent(componentId);

        if (component != null) {
            clearDisposables();

            // andThen subscribes to the items Single only after the timer completes, so the header
            // update and the Realm copy run after the delay.
            Disposable disposable = Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(buildItemsSingle(component))
                    .subscribeWith(new FrameSingleObserver<ArrayList<Item>>() {
                        @Override
                        public void onSuccess(ArrayList<Item> items) {
                            super.onSuccess(items);

                            view.setItems(items);
                        }
                    });

            addReloadDisposable(disposable);
        }
    }

    /**
     * First-load path: the fetched value is discarded and only completion matters, after which the
     * list is read from the local cache through buildItemsSingle. A failed fetch shows the
     * empty-error state instead of the list.
     */
    private void fetchComponentItems(Component component) {
        Disposable operationsDisposable = eventInteractor.fetchItems(component.getEventId(), component.getId())
                .ignoreElement()
                .andThen(buildItemsSingle(component))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Item> items) {
                        super.onSuccess(items);

                        CustomComponentListPresenterImpl.this.view.hideLoading();
                        CustomComponentListPresenterImpl.this.view.setItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        CustomComponentListPresenterImpl.this.view.showEmptyError();
                    }
                });

        // Registered with the base presenter rather than the reload composite, so clearDisposables
        // in reloadItems does not cancel an in-flight fetch.
        addDisposable(operationsDisposable);
    }

    /**
     * Chains categories, header update, cached items and the ArrayList copy; every Realm step uses
     * the presenter's realm field.
     */
    private Single<ArrayList<Item>> buildItemsSingle(Component component) {
        return eventInteractor.getCategories(realm, component.getId())
                .flatMap(categories -> showComponentData(component, categories))
                .flatMap(this::wrapResults);
    }

    /**
     * isFavoriteEnabled is true when at least one item of this component is bookmarked: a count of
     * 0 passes false as showFilter, a count of 3 passes true. Categories are copied out of Realm
     * before they reach the view.
     */
    private SingleSource<RealmResults<Item>> showComponentData(Component component, RealmResults<Category> categories) throws Throwable {
        boolean isFavoriteEnabled = realm.where(Item.class).equalTo("componentId", component.getId())
                .equalTo("itemExchange.bookmark", true).count() > 0;
        Logger.debug(tag, "fetchCustomListComponent: isFavoriteEnabled: " + isFavoriteEnabled);
        view.showComponentHeader(component.getName(), RealmInteractorImpl.copyListFromRealm(realm, categories), isFavoriteEnabled);

        return eventInteractor.getCachedItems(realm, component.getId());
    }

    /**
     * Wraps the list from copyListFromRealm in a Single so the flatMap chain ends with an
     * ArrayList for setItems.
     */
    private SingleSource<ArrayList<Item>> wrapResults(RealmResults<Item> items) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, items));
    }

    /**
     * Pending reloads are cancelled before Realm is closed, so no delayed callback runs a query on
     * the closed instance.
     */
    @Override
    public void detachView(boolean retainInstance) {
        clearDisposables();
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(retainInstance);
    }

    /**
     * The reload composite is added after super.attachView, once the base presenter holds the
     * view's disposables.
     */
    @Override
    public void attachView(CustomComponentListView view, CompositeDisposable viewDisposables) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, viewDisposables);
        addDisposable(disposables);
    }

    /**
     * Guava EventBus handler: reloads only when the event's parent id equals the displayed
     * component id; events for other components are ignored.
     */
    @Subscribe
    protected synchronized void handleUpdate(UpdateItemListEvent updateItemListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateItemListEvent = [" + updateItemListEvent + "]");

        if (view.getComponentId() == updateItemListEvent.getParentId()) {
            reloadItems(view.getComponentId());
        }
    }

    /**
     * Applies the changed item to the view at once, then for non-removals schedules a debounced
     * reload so header and list catch up with the cache; removals rely on updateItem alone.
     */
    @Subscribe
    protected synchronized void handleUpdateListItemEvent(UpdateListItemEvent updateListItemEvent) {
        Logger.debug(tag, "handleUpdateListItemEvent() called with: updateListItemEvent = [" + updateListItemEvent + "]");

        view.updateItem((Item) updateListItemEvent.getObject(), updateListItemEvent.isRemoved());

        if (!updateListItemEvent.isRemoved()) {
            reloadItems(view.getComponentId());
        }
    }

    /**
     * Looks the component up by id in Realm; an unknown id shows the not-found state and starts no
     * fetch.
     */
    @Override
    public void loadComponent(long componentId) {
        Component component = RealmInteractorImpl.findCopyById(realm, Component.class, componentId);
        if (component != null) {
            fetchComponentItems(component);
        } else {
            view.showComponentNotFound();
        }
    }

    /**
     * Reloads no data: it cancels pending list operations and hides the refresh indicator after
     * one second on the main thread.
     */
    @Override
    public synchronized void refresh2() {
        clearListOperationsDisposable();

        Disposable operationsDisposable2 = Completable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new FrameCompletableObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideRefreshing();
                    }
                });

        addListOperationsDisposable(operationsDisposable2);
    }
}
