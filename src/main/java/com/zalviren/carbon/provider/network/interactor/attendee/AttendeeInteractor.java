/*
 * Declares two attendee network calls: fetching an event's attendee filters as one array document,
 * and adding a contact, which reports only completion or failure.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface AttendeeInteractor {

    Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeFilters(long eventId);

    Completable addContact(long userId, long contactId, String tradingScheduleId);
}
