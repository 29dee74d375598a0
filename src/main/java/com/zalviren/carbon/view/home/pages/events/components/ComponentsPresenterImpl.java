/*
 * Loads the components of one event from Realm into a list view and keeps that list current.
 * loadByEventId and every refresh run the same chain: show loading, query through the event
 * interactor, put a change listener on the first live result set, copy the results into an
 * ArrayList, and pass that list to the view. Realm change notifications, UpdateComponentEvent and
 * clicks on updated components all go through refreshComponents, which waits 750 ms before
 * reloading. attachView must run before any load because it opens the Realm the queries use, and
 * detachView removes the listener and closes that Realm.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ComponentsPresenterImpl extends BaseListFragmentPresenterImpl<Component, ComponentsView> implements ComponentsPresenter {
    private final EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView, so queries and copies only work between those
     * two calls.
     */
    private Realm realm;
    /**
     * Live result set that holds the change listener; null means no listener is registered, and
     * the next load will attach one.
     */
    private RealmResults<Component> componentResults;
    /**
     * Set by loadByEventId and read again by every later refresh; until the first load it holds 0.
     */
    private long eventId;

    public ComponentsPresenterImpl(EventInteractor eventInteractor) {
        Logger.debug(tag, "ComponentsPresenterImpl() called with: eventInteractor = [" + eventInteractor + "]");
        this.eventInteractor = eventInteractor;
    }

    /**
     * Synchronized with clearResultsListener so the null check and the assignment can't interleave
     * with a removal; result sets from later refreshes pass through without getting a second
     * listener.
     */
    private synchronized void observeComponents(RealmResults<Component> components) {
        // only the first result set gets a change listener
        if (componentResults == null) {
            componentResults = components;
            components.addChangeListener(new RealmChangeListener<RealmResults<Component>>() {
                @Override
                public void onChange(@NonNull RealmResults<Component> elements) {
                    refreshComponents();
                }
            });
        }
    }

    /**
     * Calls showLoading on the subscribing thread when subscribed, then emits the id unchanged so
     * the query step can follow.
     */
    private Single<Long> createLoadingSingle(long id) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                view.showLoading();
                emitter.onSuccess(id);
            }
        });
    }

    /**
     * Every change to the live results, every update event and every handled click lands here. The
     * list-operations container is cleared before the new job is added, and the reload starts only
     * after a 750 ms timer on the main thread, so showLoading and the query start on that thread.
     */
    private synchronized void refreshComponents() {
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit
                .MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(loadComponents())
                .subscribeWith(new FillComponentListObserver()));
    }

    /**
     * The order matters: observeResults must see the live RealmResults before mapToComponents
     * turns them into the ArrayList that the view receives.
     */
    private Single<ArrayList<Component>> loadComponents() {
        return createLoadingSingle(eventId)
                .flatMap(id -> queryComponents(id))
                .map(components -> observeResults(components))
                .flatMap(components -> mapToComponents(components));
    }

    private Single<RealmResults<Component>> queryComponents(Long aLong){
        return eventInteractor.getComponents(realm, aLong);
    }

    private RealmResults<Component> observeResults(RealmResults<Component> components) {
        observeComponents(components);
        return components;
    }

    private Single<ArrayList<Component>> mapToComponents(RealmResults<Component> components) {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, components));
    }

    /**
     * Called on detach and on RemoveChangeListenerEvent; resetting the field to null lets the next
     * load register a fresh listener.
     */
    private synchronized void clearResultsListener(){
        RealmInteractorImpl.removeResultsChangeListeners(componentResults);
        componentResults = null;
    }

    @Override
    public void loadByEventId(long eventId) {
        Logger.debug(tag, "executeComponents() called with: eventId = [" + eventId + "]");
        // Stored before loading because refreshComponents reads eventId later, without any
        // argument.
        this.eventId = eventId;
        // The first load goes into the general disposable container, not the list-operations one
        // that refreshComponents clears.
        addDisposable(loadComponents()
                .subscribeWith(new FillComponentListObserver()));
    }

    @Override
    public void detachView(boolean initiatedByDestroy) {
        // The listener is removed before the Realm it belongs to is closed, and both happen before
        // the base detach.
        clearResultsListener();
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(initiatedByDestroy);
    }

    @Override
    public void attachView(ComponentsView view, CompositeDisposable headDisposable) {
        // The Realm must exist before the base attach, because loads may start as soon as the view
        // is attached.
        realm = Realm.getDefaultInstance();
        super.attachView(view, headDisposable);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        clearResultsListener();
    }

    @Subscribe
    protected synchronized void handleUpdateComponentEvent(UpdateComponentEvent updateComponentEvent) {
        Logger.debug(tag, "handleUpdateComponentEvent() called with: updateComponentEvent = [" + updateComponentEvent + "]");

        refreshComponents();
    }

    @Override
    public void onComponentClicked(int position, Component component) {
        // A null component does nothing; otherwise the detail event is always posted, after any
        // update handling.
        if (component != null) {
            if (component.isUpdated()) {
                // The flag is cleared on the list item, then written back in an async transaction
                // only when a stored component with that id exists; the refresh then reloads the
                // list so its badge disappears.
                component.setUpdated(false);

                Component managed = RealmInteractorImpl.findCopyById(realm, Component.class, component.getId());
                if (managed != null) {
                    //copy changes to managed object
                    RealmInteractorImpl.copyModelAsyncTransaction(component);
                }

                refreshComponents();
            }

            BasePresenterImpl.eventBus.post(new OpenComponentDetailEvent(position, component.getId()));
        }
    }

    /**
     * Shows loading when subscribed and gives the loaded list to the view on success; it uses the
     * view that is attached when the observer is built.
     */
    protected class FillComponentListObserver extends WorkerDisposableSingleObserver<ArrayList<Component>> {
        FillComponentListObserver() {
            super(ComponentsPresenterImpl.this.view, true);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // A failure in showLoading is logged and not rethrown, so the load still goes on.
            try {
                ComponentsPresenterImpl.this.view.showLoading();
            } catch (Exception e) {
                Logger.errorWithThrowable(tag, "onStart: ", e);
            }
        }

        @Override
        public void onSuccess(ArrayList<Component> components) {
            super.onSuccess(components);
            ComponentsPresenterImpl.this.view.setItems(components);
        }
    }
}
