/*
 * Presents a paginated attendee list for one component. It opens a Realm on attach, closes it on
 * detach, and loads the component on refresh. Taps are routed to an attendee detail view, an edit
 * dialog or a connection detail. Friend requests go through the connection interactor and notes
 * through the attendee interactor, each with observers that report back to the view. It also
 * listens on the shared event bus: connection updates become attendee notifications for the same
 * profile, and attendee updates reach the view after a 500 ms delay on the main thread.
 * refreshAttendee reads the Realm, so it needs attachView to have run first.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class BaseAttendeeListPresenterImpl<AttendeeType extends AttendeeItem,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseCarbonPaginatedListFragmentPresenterImpl<AttendeeType, AttendeeListViewType>
        implements BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType> {

    protected final EventInteractor eventInteractor;
    protected final AttendeeInteractor attendeeInteractor;
    protected final ConnectionInteractor connectionInteractor;

    /**
     * Set by refreshAttendee from ComponentHelper.detachComponent for the current componentId.
     */
    protected Component component;
    /**
     * Last id passed to refreshAttendee. refresh() reuses it, so it stays 0 until the first
     * refreshAttendee call.
     */
    protected long componentId;
    /**
     * Opened in attachView and closed in detachView. The helper lookups in refreshAttendee,
     * cancelFriendRequest and handleUpdateConnectionEvent all read through it.
     */
    protected Realm realm;

    public BaseAttendeeListPresenterImpl(EventInteractor eventInteractor,
                                         AttendeeInteractor attendeeInteractor,
                                         ConnectionInteractor connectionInteractor) {
        this.eventInteractor = eventInteractor;
        this.attendeeInteractor = attendeeInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(AttendeeListViewType view, CompositeDisposable compositeDisposable) {
        // The Realm is opened before the base attach and closed in detachView before the base
        // detach, so the two calls must stay paired.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean destroyed) {
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(destroyed);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads with the stored componentId, so a refresh before any refreshAttendee call passes
        // 0.
        refreshAttendee(componentId);
    }

    @Override
    public void refreshAttendee(long componentId) {
        Logger.debug(tag, "executeAttendeeList() called with: componentId = [" + componentId + "]");
        view.showLoading();
        // Stored so that refresh() can repeat the load for the same component.
        this.componentId = componentId;
        component = ComponentHelper.detachComponent(realm, componentId);
    }

    @Override
    public void selectAttendee(AttendeeItem attendeeItem, long id, boolean targetPendingAction) {
        Logger.debug(tag, "findItemForAction() called with: item = [" + attendeeItem + "], eventId = [" + id + "], userDialog = [" + targetPendingAction + "]");
        // Attendee and MiniAttendee items already carry the attendee id. Other item kinds only
        // give a profile, so the attendee is looked up by the passed event id and the profile id.
        // When none is found, -1 is passed as the id.
        if (attendeeItem instanceof Attendee || attendeeItem instanceof MiniAttendee) {
            dispatchAttendeeAction(attendeeItem, attendeeItem.getId(), targetPendingAction);
        } else {
            Attendee attendee = AttendeeHelper.getAttendeeByEventAndProfile(id, attendeeItem.getProfile().getId());
            if (attendee != null) {
                dispatchAttendeeAction(attendee, attendee.getId(), targetPendingAction);
            } else {
                dispatchAttendeeAction(attendeeItem, -1L, targetPendingAction);
            }
        }
    }

    @Override
    public void openFriendProfile(AttendeeType item) {
        Logger.debug(tag, "findConnectionForDetail() called with: item = [" + item + "]");
        // A missing connection and a connection with a null id both show the error resource
        // instead of opening the connection detail.
        Connection connection = item.getProfile().getConnection();
        Long connectionId = connection != null ? connection.getId() : null;
        if (connectionId == null) {
            view.showErrorRes(R.string.E3);
        } else {
            view.showConnectionDetail(connectionId);
        }
    }

    @Override
    public void cancelFriendRequest(long userId) {
        Logger.debug(tag, "removeConnection() called with: userId = [" + userId + "]");
        // With a stored connection for this user, removal is requested from the server. Otherwise
        // notifyProfileAttendeesUpdated is called for the user, and a false result from it shows
        // the error.
        boolean hasConnection = ConnectionHelper.findConnectionByUserId(realm, userId) != null;
        if (hasConnection) {
            Completable completable = connectionInteractor.removeConnection(userId);
            addDisposable(completable.subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        } else {
            hasConnection = AttendeeHelper.notifyProfileAttendeesUpdated(realm, eventBus, userId);
        }
        if (!hasConnection) {
            view.showErrorRes(R.string.E3);
        }
    }

    @Override
    public void sendFriendRequest(long userId) {
        Logger.debug(tag, "addConnection() called with: userId = [" + userId + "]");
        // The created connection is handled only by the generic worker observer; nothing else here
        // reacts to it.
        addDisposable(connectionInteractor.createConnection(userId).subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void openMyProfile() {
        // Inside HomeActivity the edit event is posted at once. Elsewhere the me page is opened
        // first, and the event is posted 750 ms later on the main thread, after the page was asked
        // to show.
        if (view.getBaseActivity2() instanceof HomeActivity) {
            eventBus.post(new OpenMePageWithEditEvent());
        } else {
            // Show the me page first, then ask it to open in edit mode after a short delay
            Completable.create(this::openMePageAfterDelay)
                    .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .andThen(Completable.create(BaseAttendeeListPresenterImpl::postOpenMePageEvent))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }

    @Override
    public void saveAttendeeNote(long profileId, long componentId, String newContact) {
        addDisposable(attendeeInteractor.addContact(profileId, componentId, newContact)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Qualified so that it reads the presenter's view field rather than any
                        // same-named member inherited by the anonymous observer.
                        BaseAttendeeListPresenterImpl.this.view.showMessage(R.string.f1);
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
        Logger.debug(tag, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");
        AttendeeItem attendee = updateAttendeeEvent.getObject();
        // Events without an object are ignored. A new attendee id is stored in lastRequestId and
        // renewDisposables is called; a repeated id calls clearPendingDisposables instead. Either
        // way, a fresh 500 ms timer is then added as pending work, and when it fires it applies
        // the update.
        if (attendee != null) {
            long attendeeId = attendee.getId();
            if (attendeeId != lastRequestId) {
                lastRequestId = attendeeId;
                renewDisposables();
            } else {
                clearPendingDisposables();
            }
            addPendingDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameCompletableObserver() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Uses the attendee and the isRemoved flag captured from the event
                            // when it arrived.
                            updateAttendee(attendee, updateAttendeeEvent.isRemoved());
                        }
                    })
            );
        }
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.debug(tag, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
        Connection connection = updateConnectionEvent.getObject();
        if (connection != null) {
            // The connection's user id is used as the profile id when notifying attendee updates
            // through the Realm and the event bus.
            long profileId = connection.getUser().getId();
            AttendeeHelper.notifyProfileAttendeesUpdated(realm, eventBus, profileId);
        }
    }

    /**
     * targetPendingAction selects the edit dialog, which also receives the resolved id (possibly
     * -1). Otherwise the plain detail view opens.
     */
    private synchronized void dispatchAttendeeAction(AttendeeItem attendeeItem, long attendeeId, boolean targetPendingAction) {
        if (targetPendingAction) {
            view.showAttendeeEditDialog(attendeeItem, attendeeId);
        } else {
            view.showAttendeeDetail(attendeeItem);
        }
    }

    /**
     * Shows the me page immediately and completes, which starts the 750 ms timer in
     * openMyProfile's chain.
     */
    private void openMePageAfterDelay(CompletableEmitter emitter) throws Throwable {
        view.showMePage();
        emitter.onComplete();
    }

    /**
     * Static because it needs only the shared eventBus. It posts the edit-mode request as the last
     * step of the chain.
     */
    private static void postOpenMePageEvent(CompletableEmitter emitter) throws Throwable {
        eventBus.post(new OpenMePageWithEditEvent());
        emitter.onComplete();
    }

    /**
     * A banned attendee is passed to the view with remove set, the same as a removed one.
     * Exceptions thrown by the view are logged and not rethrown, so the timer observer never
     * receives them.
     */
    protected synchronized void updateAttendee(AttendeeItem attendee, boolean remove) {
        if (attendee != null) {
            try {
                view.refreshAttendee(attendee, remove || attendee.isBanned());
            } catch (Exception e) {
                Logger.errorWithThrowable(tag, "updateAttendee: ", e);
            }
        }
    }
}
