/*
 * Sends attendee requests through an AttendeeService taken from an injected Single. It flatMaps
 * onto that Single, so each request starts only after a service is emitted. Each service call is
 * narrowed with singleOrError, which fails on an empty result or on more than one item.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.network.service.AttendeeService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class AttendeeInteractorImpl implements AttendeeInteractor {

    private final Single<AttendeeService> attendeeService;

    public AttendeeInteractorImpl(Single<AttendeeService> attendeeService) {
        this.attendeeService = attendeeService;
    }

    /**
     * The first argument goes to contactAttendee as the event id, followed by the user id and a
     * ContactRequest that wraps the trading schedule id.
     */
    private static SingleSource addContactRequest(long eventId, long userId,
                                                  String tradingScheduleId,
                                                  AttendeeService attendeeService1) throws Throwable {
        return attendeeService1.contactAttendee(eventId, userId, new ContactRequest(tradingScheduleId))
                .singleOrError();
    }

    @Override
    public Completable addContact(long eventId, long userId, String tradingScheduleId) {
        // ignoreElement discards the response, so callers see only completion or the request's
        // error.
        return attendeeService
                .flatMap(attendeeService1 -> addContactRequest(eventId, userId, tradingScheduleId, attendeeService1))
                .ignoreElement();
    }

    private static SingleSource<CarbonArrayDocument<AttendeeFilterJsonApi>> fetchAttendeeFiltersRequest(
            long eventId,
            AttendeeService attendeeService1) throws Throwable {
        return attendeeService1.getAttendeeFilters(eventId)
                .singleOrError();
    }

    @Override
    public Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeFilters(long eventId) {
        // The filter document is passed through exactly as the service returns it.
        return attendeeService
                .flatMap(attendeeService1 -> fetchAttendeeFiltersRequest(eventId, attendeeService1));
    }
}
