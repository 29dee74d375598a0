/*
 * Sends meeting requests through a MeetingService obtained from serviceSource and keeps the local
 * Realm copy of meetings in step with the results. Each public operation flatMaps serviceSource
 * into one remote call and narrows its stream with singleOrError. The result is then parsed and
 * saved through MeetingHelper, or, for deletion, the matching local row is removed in a Realm
 * transaction and announced on the event bus. Plain reads save with isUpdate false, while realtime
 * callbacks and accepted responses save with isUpdate true. With listenRealTime set, the
 * constructor subscribes to a per-user Firebase path and hands RealTimeManager two callbacks: one
 * reloads the whole list and one fetches the single meeting whose id the update carries.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import java.util.List;

public class MeetingInteractorImpl implements MeetingInteractor {

    /**
     * Every operation starts by flatMapping this source, so no request is made until the returned
     * Single or Completable is subscribed.
     */
    private final Single<MeetingService> serviceSource;

    /**
     * Builds an instance without realtime listening; in that case realTimeManager is never read.
     */
    public MeetingInteractorImpl(final Single<MeetingService> serviceSource, final RealTimeManager realTimeManager) {
        this(serviceSource, realTimeManager, false);
    }

    public MeetingInteractorImpl(final Single<MeetingService> serviceSource,
                               final RealTimeManager realTimeManager,
                               final boolean listenRealTime) {
        this.serviceSource = serviceSource;

        // Listening starts inside the constructor, so SessionManager must already hold a current
        // user, or currentUser.getId() in listenRealTime throws.
        if (listenRealTime) {
            // Together with the user id and "meeting" children appended in listenRealTime, this
            // gives the path v4/user_dependent/<user id>/meeting.
            listenRealTime(realTimeManager.getDatabaseReference().child("v4").child("user_dependent"));
        }
    }

    /**
     * Fails with a NullPointerException naming the id when the document does not map to a Meeting.
     * Otherwise it emits whatever MeetingHelper.saveMeeting returns for the given isUpdate flag.
     * The realtime fetcher calls it with isUpdate true, although it is not part of
     * MeetingInteractor.
     */
    public Single<Meeting> getMeeting(final long meetingId, final boolean isUpdate) {
        return serviceSource
                .flatMap(meetingService -> MeetingInteractorImpl.fetchMeeting(meetingId, meetingService))
                .flatMap(document -> parseMeeting(meetingId, document))
                .flatMap(meeting -> MeetingInteractorImpl.prepareMeetingHelper(isUpdate, meeting));
    }

    /**
     * Shared by getMeetings with isUpdate false and by the realtime refresher with isUpdate true;
     * it emits the list returned by MeetingHelper.saveMeetings, not the raw parsed list.
     */
    private Single<List<Meeting>> fetchMeetingList(final boolean isUpdate) {
        return serviceSource
                .flatMap(MeetingInteractorImpl::fetchMeetings)
                .flatMap(document -> MeetingInteractorImpl.parseMeetings(isUpdate, document));
    }

    @Override
    public Single<List<Meeting>> getMeetings() {
        return fetchMeetingList(false);
    }

    @Override
    public Completable offerMeeting(final long targetId,
                                    final String conversationId,
                                    final String name,
                                    final long startTime,
                                    final long duration,
                                    final String location,
                                    final String timezone) {
        // The request object is built when offerMeeting is called, but it is only sent on
        // subscription, and every subscription sends this same instance.
        final MeetingOfferRequest request = new MeetingOfferRequest();
        request.setTargetId(targetId);
        request.setConversationId(conversationId);
        request.setName(name);
        request.setStartTime(startTime);
        request.setDuration(duration);
        request.setLocation(location);
        request.setTimezone(timezone);

        // ignoreElement discards the meeting document the server returns, so an offer is not saved
        // locally by this method.
        return serviceSource.flatMap(meetingService -> MeetingInteractorImpl.sendOffer(request, meetingService)).ignoreElement();
    }

    @Override
    public Completable respondToMeeting(final long meetingId, final boolean isAccept) {
        final MeetingRespondRequest request = new MeetingRespondRequest();
        request.setAccept(isAccept);

        // Only an accepted answer is stored locally; a decline completes as soon as the server
        // call succeeds (see handleRespondResult).
        return serviceSource.flatMap(meetingService -> MeetingInteractorImpl.sendRespond(meetingId, request, meetingService))
                .flatMapCompletable(document -> MeetingInteractorImpl.handleRespondResult(isAccept, document));
    }

    @Override
    public Completable deleteMeeting(final long meetingId) {
        // The server delete runs first, and the local row is removed only if it succeeds; the
        // content of the BaseResponse is never examined.
        return serviceSource.flatMap(meetingService -> MeetingInteractorImpl.requestMeetingById(meetingId, meetingService))
                .flatMapCompletable(baseResponse -> executeRealmUpdate(meetingId, baseResponse));
    }

    private static SingleSource<CarbonObjectDocument<MeetingJsonApi>> fetchMeeting(final long meetingId,
                                                                                   final MeetingService meetingService) throws Throwable {
        // singleOrError turns the service stream into a Single that fails when the stream emits no
        // item or more than one.
        return meetingService.getMeeting(meetingId).singleOrError();
    }

    private static SingleSource<Meeting> parseMeeting(final long meetingId,
                                                      final CarbonObjectDocument<MeetingJsonApi> document) throws Throwable {
        // Meeting.fromJsonApi can yield null. That case becomes an error carrying the requested
        // id, e.g. "Could not fetch meeting by id: 42".
        final Meeting meeting = Meeting.fromJsonApi(document.get());
        return (meeting != null) ? Single.just(meeting) : Single.error(new NullPointerException("Could not fetch " +
                "meeting by id: " + meetingId));
    }

    private static SingleSource<Meeting> prepareMeetingHelper(final boolean isUpdate,
                                                              final Meeting meeting) throws Throwable {
        // saveMeeting runs inside the flatMap callback while the Single is being built, so an
        // exception it throws fails the chain rather than the caller.
        return Single.just(MeetingHelper.saveMeeting(meeting, isUpdate));
    }

    private static SingleSource<CarbonArrayDocument<MeetingJsonApi>> fetchMeetings(final MeetingService meetingService) throws Throwable {
        return meetingService.getMeetings().singleOrError();
    }

    private static SingleSource<List<Meeting>> parseMeetings(final boolean isUpdate,
                                                             final CarbonArrayDocument<MeetingJsonApi> document) throws Throwable {
        // The whole array document is converted in one step, and the list emitted downstream is
        // the saved list.
        return Single.just(MeetingHelper.saveMeetings(Meeting.fromJsonApi(document), isUpdate));
    }

    private static SingleSource<CarbonObjectDocument<MeetingJsonApi>> sendOffer(final MeetingOfferRequest request, final MeetingService meetingService)
            throws Throwable {
        return meetingService.offerMeeting(request).singleOrError();
    }

    private static SingleSource<CarbonObjectDocument<MeetingJsonApi>> sendRespond(final long meetingId,
                                                                                  final MeetingRespondRequest request,
                                                                                  final MeetingService meetingService) throws Throwable {
        return meetingService.respondToMeeting(meetingId, request).singleOrError();
    }

    private static CompletableSource handleRespondResult(final boolean isAccept,
                                                         final CarbonObjectDocument<MeetingJsonApi> document) throws Throwable {
        // Declines skip parsing entirely; an accepted response that maps to a null meeting also
        // completes without saving anything.
        if (isAccept) {
            final Meeting meeting = Meeting.fromJsonApi(document.get());
            if (meeting != null) {
                // fromCallable defers the save until flatMapCompletable subscribes, and the saved
                // meeting it returns is discarded.
                return Completable.fromCallable(() -> toPreparedMeeting(meeting));
            }
        }

        return Completable.complete();
    }

    private static Meeting toPreparedMeeting(final Meeting meeting) throws Exception {
        // Always saved with isUpdate true, because the meeting already exists on the server once
        // it has been accepted.
        return MeetingHelper.saveMeeting(meeting, true);
    }

    private static SingleSource<BaseResponse> requestMeetingById(final long meetingId,
                                                                 final MeetingService meetingService) throws Throwable {
        return meetingService.deleteMeeting(meetingId).singleOrError();
    }

    private CompletableSource executeRealmUpdate(final long meetingId, final BaseResponse baseResponse) throws Throwable {
        // The server response is not used; completion depends only on the Realm transaction that
        // runs the updater below.
        return RealmInteractorImpl.executeRealmTransactionCompletable(createMeetingUpdater(meetingId));
    }

    private void listenRealTime(final DatabaseReference databaseReference) {
        final User currentUser = getCurrentUser();
        final DatabaseReference meetingUpdatesRef = databaseReference.child(String.valueOf(currentUser.getId())).child("meeting");
        // The board is set from the server time in seconds plus one, before the subscription below
        // is created.
        RealTimeManager.setUserBoardToLocal(meetingUpdatesRef, ChatHelper.getServerTimeSeconds() + 1L, currentUser.getId());

        final Completable completable = RealTimeManager.subscribeToUpdates(meetingUpdatesRef,
                Meeting.class,
                RealTime.class,
                createMeetingsRefresher(),
                createMeetingFetcher(),
                currentUser.getId(),
                false,
                false);
        // Subscribing here starts listening as soon as the constructor runs; the returned
        // Completable is not stored by this class.
        completable.subscribe(new FrameCompletableObserver());
    }

    private OnAsyncGetter<Completable, RealTime> createMeetingsRefresher() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(final RealTime value) {
                // The update payload is ignored; every meeting is reloaded and saved with isUpdate
                // true.
                return MeetingInteractorImpl.this.fetchMeetingList(true).ignoreElement();
            }
        };
    }

    private OnAsyncGetter<Completable, RealTime> createMeetingFetcher() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(final RealTime value) {
                // Uses the id carried by the realtime update to fetch and save only that meeting,
                // with isUpdate true.
                return MeetingInteractorImpl.this.getMeeting(value.getId(), true).ignoreElement();
            }
        };
    }

    private OnAsyncSetter<Realm> createMeetingUpdater(final long meetingId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(final Realm value) {
                // Runs inside the transaction; if no local meeting has this id, nothing is deleted
                // and no event is posted.
                final Meeting meeting = value.where(Meeting.class).equalTo("id", meetingId).findFirst();
                if (meeting != null) {
                    // The copy is taken before deletion because a deleted managed Realm object can
                    // no longer be read; the event carries this detached copy.
                    final Meeting detachedMeeting = RealmInteractorImpl.copyObjectFromRealm(value, meeting);
                    if (detachedMeeting != null) {
                        // Posted inside the transaction, before the cascade delete, on the event
                        // bus shared through BasePresenterImpl.
                        BasePresenterImpl.getEventBus().post(new UpdateMeetingEvent(detachedMeeting, true));
                    }
                    // The cascade delete runs even when the copy came back null and no event was
                    // posted.
                    RealmInteractorImpl.deleteModelCascade(value, meeting);
                }
            }
        };
    }

    /**
     * synchronized on this instance, so it only serialises calls made through this method.
     */
    private synchronized User getCurrentUser() {
        return SessionManager.getCurrentUser();
    }
}
