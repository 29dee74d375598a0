/*
 * Base presenter that binds a view, registers itself on one event bus shared by all presenters,
 * and tracks Rx subscriptions. addDisposable puts subscriptions into the view's composite. Pending
 * subscriptions go into a private composite that attachView renews and nests inside the view's, so
 * disposing the view's composite also ends them.
 */
package com.drarerex.frame.view.base;

import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenterImpl<BaseViewType extends BaseView> implements BasePresenter<BaseViewType> {

    /**
     * Static, so all presenters and the nest activity's Builder post and subscribe on the same
     * bus.
     */
    protected static EventBusManager eventBus = new EventBusManager();
    public static EventBusManager getEventBus() {
        return eventBus;
    }

    protected BaseViewType view;
    protected CompositeDisposable viewDisposables;
    protected final String tag = getClass().getSimpleName();
    private CompositeDisposable disposables = new CompositeDisposable();
    protected long lastRequestId = -1;

    @Override
    public void detachView(boolean retainInstance) {
        Logger.debug(tag, "detachView() called with: retainInstance = [" + retainInstance + "]");

        view = null;
        viewDisposables = null;

        // From here on, bus events no longer reach this presenter until the next attachView.
        eventBus.unregister(this);
    }

    @Override
    public void attachView(BaseViewType view, CompositeDisposable viewDisposables) {
        Logger.debug(tag, "attachView() called with: view = [" + (view != null ? view.getClass().getSimpleName() : null) + "]");
        this.view = view;
        this.viewDisposables = viewDisposables;

        // A null view keeps the presenter off the bus, so its @Subscribe handlers receive nothing.
        if (view != null)
            eventBus.register(this);

        renewDisposables();
    }

    public void addDisposable(Disposable disposable) {
        try {
            // Before attach or after detach this field is null. The resulting NullPointerException
            // is logged, and the disposable is not tracked.
            viewDisposables.add(disposable);
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "addDisposable: ", e);
        }
    }

    protected final synchronized void addPendingDisposable(Disposable disposable) {
        if (disposables != null)
            disposables.add(disposable);
    }

    protected final synchronized void clearPendingDisposables() {
        // clear disposes the held subscriptions but keeps the container usable for new ones.
        if (disposables != null)
            disposables.clear();
    }

    // The fresh container is itself tied to the view's disposables
    protected final synchronized void renewDisposables() {
        disposables = new CompositeDisposable();
        addDisposable(disposables);
    }
}
