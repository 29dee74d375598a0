/*
 * Performs session actions through SessionService and reconciles each response with the Session
 * stored in Realm. Joining, rating, adding a note and setting a reminder share one chain: build
 * the request in Single.fromCallable, flatMap sessionServiceSource into the remote call, load the
 * stored Session by id with the parsed SessionExchange attached, then apply action-specific fields
 * before saving. A join whose response carries an error meta fails with OnPurposeException, whose
 * data holds the conflicting sessions when the return code is the session_conflict one. Attendee
 * listing parses a page, saves it, maintains the per-session attendee holder through
 * AttendeeHolderInteractor, and wraps the page with its paging meta and links.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.ConflictedSessionHolder;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.BaseReminderRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.request.WatchOnDesktopReq;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import java.util.List;

public class SessionInteractorImpl implements SessionInteractor {

    /**
     * Flatmapped by every remote call, so no request is made until a returned Single or
     * Completable is subscribed.
     */
    private final Single<SessionService> sessionServiceSource;
    /**
     * Keeps the relation between a session and its attendee pages, using holder type 2 throughout
     * this class.
     */
    private final AttendeeHolderInteractor attendeeHolder;

    public SessionInteractorImpl(final Single<SessionService> sessionServiceSource,
                                 final AttendeeHolderInteractor attendeeHolder) {
        this.sessionServiceSource = sessionServiceSource;
        this.attendeeHolder = attendeeHolder;
    }

    @Override
    public Single<Session> joinSession(final long eventId,
                                       final long componentId,
                                       final long sessionId,
                                       final boolean isJoined,
                                       @Nullable final Integer reminderMinutes) {
        // The request is built lazily in fromCallable, so each subscription sends a freshly built
        // request. An exception while building it becomes an error of the returned Single.
        return Single.fromCallable(() -> SessionInteractorImpl.createJoinRequest(isJoined, reminderMinutes))
                .flatMap(joinSessionRequest -> joinSessionRemote(eventId, componentId, sessionId, joinSessionRequest))
                .flatMap(document -> processJoinResponse(sessionId, document));
    }

    @Override
    public Single<Session> rateSession(final long eventId,
                                       final long componentId,
                                       final long sessionId,
                                       final RatingDetailItem ratingDetailItem) {
        // A null ratingDetailItem surfaces as an error of the returned Single, not as a throw from
        // this method, because the request is built inside fromCallable.
        return Single.fromCallable(() -> createRateRequest(ratingDetailItem))
                .flatMap(baseRateRequest -> rateSessionRemote(eventId, componentId, sessionId, baseRateRequest))
                .flatMap(document -> processRateResponse(sessionId, document));
    }

    @Override
    public Single<Session> addNote(final long eventId,
                                   final long componentId,
                                   final long sessionId,
                                   final String note) {
        // The note is wrapped as given; a null or empty note is not rejected here.
        return Single.fromCallable(() -> createNoteRequest(note))
                .flatMap(baseNoteRequest -> addNoteRemote(eventId, componentId, sessionId, baseNoteRequest))
                .flatMap(document -> processNoteResponse(sessionId, document));
    }

    @Override
    public Completable watchOnDesktop(final long eventId,
                                      final long componentId,
                                      final long sessionId,
                                      final String isoc) {
        // The time-zone id is read at subscription time. The response is discarded by
        // ignoreElement, so no local data changes.
        return Single.fromCallable(() -> createWatchRequest(isoc))
                .flatMap(watchOnDesktopReq -> requestWatchOnDesktop(eventId, componentId, sessionId, watchOnDesktopReq))
                .ignoreElement();
    }

    @Override
    public Single<Session> setReminder(final long eventId,
                                       final long componentId,
                                       final long sessionId,
                                       final int minutes) {
        // The minutes-to-seconds conversion happens inside fromCallable, so it runs at
        // subscription.
        return Single.fromCallable(() -> createReminderRequest(minutes))
                .flatMap(reminderRequest -> setReminderRemote(eventId, componentId, sessionId, reminderRequest))
                .flatMap(document -> processReminderResponse(sessionId, document));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendees(final boolean isPull,
                                                                 final String detailPageLink,
                                                                 final long eventId,
                                                                 final long componentId,
                                                                 final long sessionId) {

        // The remote page is fetched first. Parsing, saving and the holder updates then run in
        // sequence inside parseAttendeePage.
        return requestAttendees(detailPageLink, eventId, componentId, sessionId)
                .flatMap(document -> parseAttendeePage(isPull, componentId, sessionId, document));
    }

    private Single<CarbonArrayDocument<AttendeeJsonApi>> requestAttendees(final String detailPageLink, final long eventId, final long
            componentId, final long sessionId) {
        return sessionServiceSource
                .flatMap(service -> SessionInteractorImpl.requestAttendeesRemote(eventId, componentId, sessionId, detailPageLink,
                        service));
    }

    /**
     * Single.create runs updateSessionExchange once per subscription and turns an exception thrown
     * there into an error of the Single.
     */
    private Single<Session> getSessionWithExchange(final long sessionId, final SessionExchange sessionExchange) {
        return Single.create(emitter -> SessionInteractorImpl.updateSessionExchange(sessionId, sessionExchange, emitter));
    }

    private static SingleSource<List<Attendee>> wrapAttendees(final List<Attendee> attendees) throws Throwable {
        // The list passed on is the one returned by AttendeeHelper.saveAttendees.
        return Single.just(AttendeeHelper.saveAttendees(attendees));
    }

    /**
     * On a pull, the stored holder for this component and session is deleted before the page is
     * added, so the holder ends up with only this page. Otherwise the existing holder is kept and
     * updateAttendeeHolder adds the page to it.
     */
    private SingleSource<List<Attendee>> applyAttendeeHolder(final boolean isPull,
                                                             final long componentId,
                                                             final long sessionId,
                                                             final List<Attendee> attendees) throws Throwable {
        // 2 is the attendee holder type used for session attendees
        return isPull ? attendeeHolder.deleteAttendeeHolder(2, componentId, sessionId).andThen(Single.just(attendees)) :
                Single.just(attendees);
    }

    private SingleSource<List<Attendee>> updateAttendeeHolder(final long componentId,
                                                              final long sessionId,
                                                              final List<Attendee> attendees) throws Throwable {
        // Runs after applyAttendeeHolder, so on a pull the page is added to a freshly cleared
        // holder; the attendee list is then re-emitted for the paging wrapper.
        return attendeeHolder.addAttendeesWithRelation(2,
                componentId,
                sessionId,
                attendees,
                false).andThen(Single.just(attendees));
    }

    private static SingleSource<PaginationHolder<List<Attendee>>> toPaginationHolder(final CarbonArrayDocument<AttendeeJsonApi> document,
                                                                                     final List<Attendee> attendees) throws Throwable {
        // The paging meta and links come from the same response document that produced the
        // attendees.
        return Single.just(new PaginationHolder<>(attendees, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private SingleSource<PaginationHolder<List<Attendee>>> parseAttendeePage(final boolean isPull,
                                                                             final long componentId,
                                                                             final long sessionId,
                                                                             final CarbonArrayDocument<AttendeeJsonApi> document) throws
            Throwable {
        // The order matters: save the attendees, optionally clear the holder, add the page to the
        // holder, then wrap it with paging data; reordering the middle steps would let a pull
        // delete the page just added.
        return Single.just(Attendee.fromJsonApi(document)).flatMap(SessionInteractorImpl::wrapAttendees)
                .flatMap(attendees -> applyAttendeeHolder(isPull, componentId, sessionId, attendees))
                .flatMap(attendees -> updateAttendeeHolder(componentId, sessionId, attendees))
                .flatMap(attendees -> toPaginationHolder(document, attendees));
    }

    private static SingleSource<CarbonArrayDocument<AttendeeJsonApi>> requestAttendeesRemote(final long eventId,
                                                                                             final long componentId,
                                                                                             final long sessionId,
                                                                                             final String detailPageLink,
                                                                                             final SessionService service) throws Throwable {
        // With eventId 5, componentId 7 and sessionId 9 this yields
        // "v1/events/5/components/7/sessions/9/attendees". A non-empty detailPageLink is
        // concatenated directly after "attendees" with no separator, so it must bring its own
        // leading characters.
        final String url = String.format("v1/events/%1$s/components/%2$s/sessions/%3$s/attendees", eventId, componentId, sessionId) +
                ((!TextUtilsFrame.isNotEmptyString(detailPageLink)) ? "" : detailPageLink);
        return service.fetchAttendees(url).singleOrError();
    }

    private static void updateSessionExchange(final long sessionId, final SessionExchange sessionExchange, final SingleEmitter<Session> emitter)
            throws Throwable {
        // try-with-resources closes the Realm on every path. The success path emits before the
        // close, and the missing-session path emits after it.
        try (final Realm realm = Realm.getDefaultInstance()) {
            final Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionId);
            if (session != null) {
                // A null exchange leaves the stored session untouched and nothing is written, but
                // the session is still emitted.
                if (sessionExchange != null) {
                    session.setSessionExchange(sessionExchange);
                    // The object modified above is the one emitted, so later steps in the chain
                    // read the new exchange directly from it.
                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                }
                emitter.onSuccess(session);
                return;
            }
        }
        // Reached only when no session with this id is stored locally, e.g. "session is null with
        // id: 9". The action's remote call has already succeeded by then, yet the chain still
        // fails.
        emitter.onError(new NullPointerException("session is null with id: " + sessionId));
    }

    private static WatchOnDesktopReq createWatchRequest(final String isoc) throws Exception {
        // The request pairs the given isoc value with the time-zone id reported by DateHelper at
        // the moment the request is built.
        return new WatchOnDesktopReq(isoc, DateHelper.getTimeZoneId());
    }

    private static SingleSource<CarbonBaseDocumentResponse> postWatchOnDesktop(final long eventId,
                                                                 final long componentId,
                                                                 final long sessionId,
                                                                 final WatchOnDesktopReq watchOnDesktopReq,
                                                                 final SessionService sessionService) throws Throwable {
        // The server's reply is narrowed to exactly one document, which watchOnDesktop then
        // ignores.
        return sessionService.watchOnDesktop(eventId, componentId, sessionId, watchOnDesktopReq).singleOrError();
    }

    private SingleSource<CarbonBaseDocumentResponse> requestWatchOnDesktop(final long eventId,
                                                             final long componentId,
                                                             final long sessionId,
                                                             final WatchOnDesktopReq watchOnDesktopReq) throws Throwable {
        return sessionServiceSource
                .flatMap(sessionService -> SessionInteractorImpl.postWatchOnDesktop(eventId,
                        componentId,
                        sessionId,
                        watchOnDesktopReq,
                        sessionService));
    }

    private static JoinSessionRequest createJoinRequest(final boolean isJoined, @Nullable final Integer reminderMinutes) throws Exception {
        final JoinSessionRequest joinSessionRequest = new JoinSessionRequest();
        joinSessionRequest.setJoined(isJoined);
        // Leaving a session, or joining with a null reminderMinutes, sends no reminder time at
        // all.
        if (isJoined && reminderMinutes != null) {
            // minutes are sent as seconds, except the no-reminder value
            if (reminderMinutes != ReminderOption.NO_REMINDER.getMinutes()) {
                // e.g. 15 minutes is sent as 900. The NO_REMINDER value is sent unconverted so the
                // server can still recognise it.
                joinSessionRequest.setReminderTime(reminderMinutes * 60);
            } else {
                joinSessionRequest.setReminderTime(reminderMinutes);
            }
        }
        return joinSessionRequest;
    }

    private static SingleSource<CarbonObjectDocument<SessionExchangeJoinJsonApi>> postJoinSession(final long eventId,
                                                                                                  final long componentId,
                                                                                                  final long sessionId,
                                                                                                  final JoinSessionRequest request,
                                                                                                  final SessionService sessionService)
            throws Throwable {
        // Exactly one response document is expected; an empty or multi-item stream fails the join.
        return sessionService.joinSession(eventId, componentId, sessionId, request).singleOrError();
    }

    private SingleSource<CarbonObjectDocument<SessionExchangeJoinJsonApi>> joinSessionRemote(final long eventId,
                                                                                             final long componentId,
                                                                                             final long sessionId,
                                                                                             final JoinSessionRequest request) throws Throwable {
        return sessionServiceSource.flatMap(sessionService -> SessionInteractorImpl.postJoinSession(eventId,
                componentId,
                sessionId,
                request,
                sessionService));
    }

    private static SingleSource<Session> handleJoinResult(final CarbonObjectDocument<SessionExchangeJoinJsonApi> document,
                                                          final SessionExchangeJoinJsonApi sessionExchangeJoinJsonApi,
                                                          final Session session) throws Throwable {
        // Checked before any success field: a response with an error meta fails the join even
        // though the HTTP call succeeded.
        final ErrorMetaJsonApi errorMetaJsonApi = document.getFirstErrorMetaJsonApi();
        if (errorMetaJsonApi != null) {
            // By default the exception's data is the local session. For the session_conflict
            // return code it is replaced by a holder built from the conflicting sessions listed in
            // the error meta.
            Object data = session;
            if ("v1/sessions#join#session_conflict".equals(document.getRetCode())) {
                data = new ConflictedSessionHolder(ConflictedSession.fromJsonApi(errorMetaJsonApi.getArrayDocumentData()));
            }
            // The server's return code, title and message are carried in the exception so callers
            // can show or branch on them.
            return Single.error(new OnPurposeException(document.getRetCode(), document.getRetTitle(), document.getRetMessage(), data));
        }

        // On success, only the attendee count from the join part is copied onto the session before
        // it is saved; without a join part the session passes through unchanged.
        final SessionJoinJsonApi sessionJoinJsonApi = sessionExchangeJoinJsonApi.getSessionJoinJsonApi();
        if (sessionJoinJsonApi != null) {
            session.setAttendeeCount(sessionJoinJsonApi.getAttendeeCount());
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(session);
        }

        return Single.just(session);
    }

    private static SingleSource<Session> applySessionExchange(final SessionExchange sessionExchange,
                                                              final Session session) throws Throwable {
        // Emits the same session once updateSessionReminder completes; an error from that
        // Completable fails the join chain instead.
        return SessionHelper.updateSessionReminder(session, sessionExchange).toSingleDefault(session);
    }

    private SingleSource<Session> processJoinResponse(final long sessionId,
                                                      final CarbonObjectDocument<SessionExchangeJoinJsonApi> document) throws Throwable {
        final SessionExchangeJoinJsonApi sessionExchangeJoinJsonApi = document.get();
        // Parsed once and used twice: first to store the exchange on the session, then to update
        // the session's reminder.
        final SessionExchange sessionExchange = SessionExchange.fromJsonApi(sessionExchangeJoinJsonApi);

        // The exchange is written to the stored session before handleJoinResult looks for an error
        // meta, so a rejected join still updates the local exchange before the chain fails.
        return getSessionWithExchange(sessionId, sessionExchange)
                .flatMap(session -> SessionInteractorImpl.handleJoinResult(document, sessionExchangeJoinJsonApi, session))
                .flatMap(session -> SessionInteractorImpl.applySessionExchange(sessionExchange, session));
    }

    private static BaseNoteRequest createNoteRequest(final String note) throws Exception {
        return new BaseNoteRequest(note);
    }

    private static SingleSource<CarbonObjectDocument<SessionExchangeJsonApi>> postNote(final long eventId,
                                                                                       final long componentId,
                                                                                       final long sessionId,
                                                                                       final BaseNoteRequest baseNoteRequest,
                                                                                       final SessionService sessionService) throws Throwable {
        return sessionService.postSessionNote(eventId, componentId, sessionId, baseNoteRequest).singleOrError();
    }

    private SingleSource<CarbonObjectDocument<SessionExchangeJsonApi>> addNoteRemote(final long eventId,
                                                                                     final long componentId,
                                                                                     final long sessionId,
                                                                                     final BaseNoteRequest baseNoteRequest) throws Throwable {
        return sessionServiceSource
                .flatMap(service -> SessionInteractorImpl.postNote(eventId, componentId, sessionId, baseNoteRequest, service));
    }

    private SingleSource<Session> processNoteResponse(final long sessionId,
                                                      final CarbonObjectDocument<SessionExchangeJsonApi> document) throws Throwable {
        // A note response only refreshes the session's exchange; no other session fields change.
        return getSessionWithExchange(sessionId, SessionExchange.fromJsonApi(document.get()));
    }

    private SingleSource<Session> processRateResponse(final long sessionId,
                                                      final CarbonObjectDocument<SessionExchangeRateJsonApi> document) throws Throwable {
        final SessionExchangeRateJsonApi sessionExchangeRateJsonApi = document.get();
        // The exchange is stored first, then the average rating and count from the same response
        // are applied and saved.
        return getSessionWithExchange(sessionId, SessionExchange.fromJsonApi(sessionExchangeRateJsonApi))
                .flatMap(session -> SessionInteractorImpl.applyRating(sessionExchangeRateJsonApi, session));
    }

    private static BaseRateRequest createRateRequest(final RatingDetailItem ratingDetailItem) throws Exception {
        final BaseRateRequest baseRateRequest = new BaseRateRequest();
        // Any fractional part of the user rating is dropped by the int cast, e.g. 4.5 is sent as
        // 4.
        baseRateRequest.setRating((int) ratingDetailItem.getUserRating());
        baseRateRequest.setRatingAnonymous(ratingDetailItem.isRateAnonymously());
        // The review text is sent only when reviews are enabled; otherwise the field is null even
        // if text was entered.
        baseRateRequest.setReview(ratingDetailItem.isReviewEnabled() ? ratingDetailItem.getUserReview() : null);
        return baseRateRequest;
    }

    private static SingleSource<CarbonObjectDocument<SessionExchangeRateJsonApi>> postRate(final long eventId,
                                                                                           final long componentId,
                                                                                           final long sessionId,
                                                                                           final BaseRateRequest baseRateRequest,
                                                                                           final SessionService sessionService)
            throws Throwable {
        return sessionService.rateSession(eventId, componentId, sessionId, baseRateRequest).singleOrError();
    }

    private SingleSource<CarbonObjectDocument<SessionExchangeRateJsonApi>> rateSessionRemote(final long eventId,
                                                                                             final long componentId,
                                                                                             final long sessionId,
                                                                                             final BaseRateRequest baseRateRequest)
            throws Throwable {
        return sessionServiceSource
                .flatMap(sessionService -> SessionInteractorImpl.postRate(eventId, componentId, sessionId, baseRateRequest, sessionService));
    }

    private static SingleSource<Session> applyRating(final SessionExchangeRateJsonApi sessionExchangeRateJsonApi,
                                                     final Session session) throws Throwable {
        // Without a rate part in the response, the session keeps its previous average and count
        // and is passed on without another save.
        final BaseRateJsonApi sessionRateJsonApi = sessionExchangeRateJsonApi.getSessionRateJsonApi();
        if (sessionRateJsonApi != null) {
            session.setAverageRating(sessionRateJsonApi.getAverageRating());
            session.setRatingCount(sessionRateJsonApi.getRatingCount());
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(session);
        }
        return Single.just(session);
    }

    private static BaseReminderRequest createReminderRequest(final int minutes) throws Exception {
        // Same conversion as joining: 30 minutes becomes 1800 seconds, while the NO_REMINDER value
        // is sent as it is.
        final int reminderSec = (minutes != ReminderOption.NO_REMINDER.getMinutes()) ? minutes * 60 : minutes;
        return new BaseReminderRequest(reminderSec);
    }

    private static SingleSource<CarbonObjectDocument<SessionExchangeJsonApi>> postReminder(final long eventId,
                                                                                           final long componentId,
                                                                                           final long sessionId,
                                                                                           final BaseReminderRequest request,
                                                                                           final SessionService sessionService)
            throws Throwable {
        return sessionService.updateSessionReminder(eventId, componentId, sessionId, request).singleOrError();
    }

    private SingleSource<CarbonObjectDocument<SessionExchangeJsonApi>> setReminderRemote(final long eventId,
                                                                                         final long componentId,
                                                                                         final long sessionId,
                                                                                         final BaseReminderRequest request) throws Throwable {
        return sessionServiceSource
                .flatMap(sessionService -> SessionInteractorImpl.postReminder(eventId, componentId, sessionId, request, sessionService));
    }

    /**
     * Emits the given session once the reminder update completes, so setReminder ends with the
     * session that carries the new exchange.
     */
    private static SingleSource<Session> applyExchangeSession(final SessionExchange sessionExchange, final Session session) throws Throwable {
        return SessionHelper.updateSessionReminder(session, sessionExchange).toSingleDefault(session);
    }

    private SingleSource<Session> processReminderResponse(final long sessionId,
                                                          final CarbonObjectDocument<SessionExchangeJsonApi> document) throws Throwable {
        final SessionExchangeJsonApi sessionExchangeJsonApi = document.get();
        final SessionExchange sessionExchange = SessionExchange.fromJsonApi(sessionExchangeJsonApi);
        // The exchange is stored on the session first, and only then is the reminder updated from
        // that same exchange.
        return getSessionWithExchange(sessionId, sessionExchange)
                .flatMap(session -> SessionInteractorImpl.applyExchangeSession(sessionExchange, session));
    }
}
