/*
 * Implements the meeting detail presenter on top of Realm and a network interactor. attachView
 * opens the Realm instance that queries and note updates use, and detachView removes the change
 * listener and closes it, so these calls only work between the two. loadMeetingDetail hands the
 * view a detached copy of the stored meeting and registers a listener that reloads it after each
 * change; a missing meeting closes the screen. Cancelling deletes through the interactor, while
 * note edits are written to Realm and reach the view through that listener.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

public class MeetingDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<MeetingDetailView>
        implements MeetingDetailPresenter {
    private final MeetingInteractor meetingInteractor;
    /**
     * Opened in attachView and closed in detachView.
     */
    Realm realm;
    /**
     * Results of the latest query; the reload listener is registered on these.
     */
    RealmResults<Meeting> meetings;

    public MeetingDetailPresenterImpl(MeetingInteractor interactor) {
        meetingInteractor = interactor;
    }

    /**
     * Runs the query on subscription, emits a copy taken out of Realm, and fails with
     * NullPointerException when no meeting has the id.
     */
    private Single<Meeting> queryMeeting(final long meetingId) {
        Logger.debug(tag, "executeMeeting() called with: meetingId = [" + meetingId + "]");
        // Removing the old listener before querying again keeps a single reload listener;
        // otherwise each reload would add one more and a single change would trigger several
        // loads.
        RealmInteractorImpl.removeResultsChangeListeners(meetings);
        return Single.create(new SingleOnSubscribe<Meeting>() {
            @Override
            public void subscribe(SingleEmitter<Meeting> emitter) throws Exception {
                meetings = realm.where(Meeting.class).equalTo("id", meetingId).findAll();
                if (meetings != null) {
                    // reload the detail whenever the stored meeting changes
                    meetings.addChangeListener(new RealmChangeListener<RealmResults<Meeting>>() {
                        @Override
                        public void onChange(@NonNull RealmResults<Meeting> meetings) {
                            loadMeetingDetail(meetingId);
                        }
                    });

                    final Meeting meeting;
                    if (ListUtils.isNotEmpty(meetings)
                            && (meeting = meetings.first()) != null) {
                        emitter.onSuccess(RealmInteractorImpl.copyObjectFromRealm(realm, meeting));
                        return;
                    }
                }
                emitter.onError(new NullPointerException("meeting does not exist"));
            }
        });
    }

    /**
     * Opens the Realm before the base attach so the instance exists for any call made once the
     * view is attached.
     */
    @Override
    public void attachView(MeetingDetailView viewClass, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(viewClass, compositeDisposable);
    }

    /**
     * Removes the listener while the Realm is still open, then closes it.
     */
    @Override
    public void detachView(boolean stopService) {
        RealmInteractorImpl.removeResultsChangeListeners(meetings);
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(stopService);
    }

    /**
     * Exports the meeting with the other participant's email. Example: current user 7, target 7,
     * source 12 gives 12; target 3 stays 3; source and target both 7 give 0, which shows a generic
     * error.
     */
    @Override
    public void shareMeeting(final Meeting meeting, String timezone) {
        Logger.debug(tag, "share() called with: meeting = [" + meeting + "], timezone = [" + timezone + "]");

        final User currentUser = SessionManager.getCurrentUser();

        long targetId = meeting.getTargetId();
        final long sourceId = meeting.getSourceId();

        // the other participant of the meeting
        if (currentUser.getId() == targetId) {
            targetId = currentUser.getId() == sourceId ? 0 : sourceId;
        }

        if (targetId <= 0) {
            view.showSnackbarRes(R.string.error_generic);
            return;
        }

        User targetUser = realm.where(User.class).equalTo("id", targetId).findFirst();

        if (targetUser == null) {
            view.showSnackbarRes(R.string.error_generic);
            return;
        }

        long startTime = DateHelper.secondsToDate(meeting.getStartTime()).getTime();
        long endTime = DateHelper.secondsToDate(MeetingHelper.getEndTime(meeting)).getTime();

        ShareHelper.exportToCalendar(view.getBaseActivity2(), meeting.getName(), meeting.getLocation(),
                view.getTimezone(), startTime, endTime, targetUser.getEmail(), 0, false);
    }

    /**
     * executeTransaction runs synchronously; the listener from the last load then reloads the
     * meeting, which is how the view gets the new note.
     */
    @Override
    public void updateNote(final long meetingId, final String note) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                final Meeting meeting = realm.where(Meeting.class).equalTo("id", meetingId).findFirst();
                if (meeting != null) {
                    meeting.setNote(note);
                } else {
                    view.showSnackbarRes(R.string.error_generic);
                }
            }
        });
    }

    /**
     * Guava EventBus handler that stops the reload listener without closing the Realm.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");

        RealmInteractorImpl.removeResultsChangeListeners(meetings);
    }

    @Override
    public void cancelMeeting(long id) {
        RealmInteractorImpl.removeResultsChangeListeners(meetings);
        addDisposable(
                meetingInteractor.deleteMeeting(id)
                        .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                MeetingDetailPresenterImpl.this.view.showDialogRes(R.string.meeting_canceled);
                                MeetingDetailPresenterImpl.this.view.finishScreen();
                            }
                        })
        );
    }

    /**
     * A success shows the meeting; any error, including a missing meeting, finishes the screen.
     * The change listener calls this again after each stored change.
     */
    @Override
    public void loadMeetingDetail(final long meetingId) {
        Logger.debug(tag, "executeMeetingDetail() called with: meetingId = [" + meetingId + "]");
        addDisposable(
                queryMeeting(meetingId)
                        .subscribeWith(new WorkerDisposableSingleObserver<Meeting>(view, true, false) {
                            @Override
                            public void onSuccess(Meeting meeting) {
                                super.onSuccess(meeting);
                                MeetingDetailPresenterImpl.this.view.showMeeting(meeting);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MeetingDetailPresenterImpl.this.view.finishScreen();
                            }
                        })
        );
    }
}
