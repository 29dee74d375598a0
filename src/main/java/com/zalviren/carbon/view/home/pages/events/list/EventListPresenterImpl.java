/*
 * Base presenter for event carousels. It owns a Realm instance for as long as a view is attached,
 * turns an event selection into a bus message, and supplies an observer that fills the view from a
 * loaded event list or shows an empty error. Subclasses use eventInteractor and
 * FillEventListSingleObserver to load their lists.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

public abstract class EventListPresenterImpl<EventListViewT extends EventListView> extends BasePaginatedListFragmentPresenterImpl<Event, EventListViewT> implements EventListPresenter<EventListViewT> {

    protected EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView, so it is only valid between those two calls.
     */
    protected Realm realm;

    public EventListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(EventListViewT view, CompositeDisposable compositeDisposable) {
        // The Realm is obtained before the superclass attach runs, so it already exists during the
        // base attach logic.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean silent) {
        // Closed before the base detach, which pairs each attach with one close.
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(silent);
    }

    @Override
    public void onListReady() {
        super.onListReady();
    }

    @Override
    public void openEvent(Event event) {
        // A null event shows an error dialog instead of posting to the bus.
        if (event != null)
            BasePresenterImpl.eventBus.post(new OpenEventInsideEventsHomeEvent(event));
        else
            view.showDialogRes(R.string.error_event_not_found);
    }

    /**
     * Inner class, so each observer is bound to the presenter that created it and reaches its
     * view.
     */
    public class FillEventListSingleObserver extends WorkerDisposableSingleObserver<ArrayList<Event>> {

        public FillEventListSingleObserver() {
            // Passes the view the presenter holds when the observer is built.
            super(EventListPresenterImpl.this.view, false, false);
        }

        @Override
        public void onSuccess(ArrayList<Event> list) {
            super.onSuccess(list);
            // The base success handling runs first, then the loaded list replaces the view's
            // items.
            EventListPresenterImpl.this.view.setItems(list);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // On any load failure the view shows its empty error state after the base error
            // handling.
            EventListPresenterImpl.this.view.showEmptyError();
        }
    }
}
