// Part of the backend stand-in: what the route groups share: the store, the document writer, the
// sign-in check, and the event rules (who may see an event, who is its attendee, a banned
// attendee gets 403 for everything under the event).
package backend;

import java.util.Map;

abstract class Routes {

    final Store store;
    final JsonApi api;
    final Auth auth;
    final Views views;

    Routes(Store store, JsonApi api, Auth auth, Views views) {
        this.store = store;
        this.api = api;
        this.auth = auth;
        this.views = views;
    }

    abstract void register(Router router);

    static Response ok(Map<String, Object> document) {
        return Response.document(200, document);
    }

    static Response created(Map<String, Object> document) {
        return Response.document(201, document);
    }

    Response one(String type, Map<String, Object> record, Request request) {
        return ok(api.one(type, record, request));
    }

    Response page(String type, java.util.List<Map<String, Object>> records, Request request) {
        return ok(api.page(type, records, request));
    }

    // ---- events ----

    /** The event of the {event_id} (or {id}) path parameter, if the user may see it. */
    Map<String, Object> event(Request request) {
        String param = request.params.containsKey("event_id") ? "event_id"
                : request.params.containsKey("eventId") ? "eventId" : "id";
        return event(request, request.id(param));
    }

    Map<String, Object> event(Request request, long eventId) {
        Map<String, Object> event = store.require("events", eventId);
        Map<String, Object> attendee = store.attendee(eventId, request.userId());
        if (attendee != null && "banned".equals(Rec.s(attendee, "status"))) {
            throw ApiError.forbidden("v1/events#attendee_banned", "You were removed from this event.");
        }
        if (!visible(event, request.userId())) {
            throw ApiError.notFound("events", eventId);
        }
        return event;
    }

    /** Public events, and private ones the user attends or unlocked with the access code. */
    boolean visible(Map<String, Object> event, long userId) {
        return Rec.b(event, "_is_public")
                || Rec.ids(event, "_unlocked_by").contains(userId)
                || store.attendee(Rec.l(event, "id"), userId) != null;
    }

    /** The user's attendee of the event, or 422 when the user has not joined it. */
    Map<String, Object> requireAttendee(Request request, long eventId) {
        Map<String, Object> attendee = store.attendee(eventId, request.userId());
        if (attendee == null) {
            throw ApiError.invalid("v1/events#not_attendee", "Join the event first.");
        }
        return attendee;
    }

    /** The {component_id} component, which must belong to the event. */
    Map<String, Object> component(Request request, Map<String, Object> event) {
        long componentId = request.id("component_id");
        Map<String, Object> component = store.require("components", componentId);
        if (Rec.l(component, "event_id") != Rec.l(event, "id")) {
            throw ApiError.notFound("components", componentId);
        }
        return component;
    }

    /** A record of the table that must belong to the component (component_id). */
    Map<String, Object> inComponent(String table, long id, Map<String, Object> component) {
        Map<String, Object> record = store.require(table, id);
        if (Rec.l(record, "component_id") != Rec.l(component, "id")) {
            throw ApiError.notFound(table, id);
        }
        return record;
    }

    /** A record of the table that must belong to the event (event_id). */
    Map<String, Object> inEvent(String table, long id, Map<String, Object> event) {
        Map<String, Object> record = store.require(table, id);
        if (Rec.l(record, "event_id") != Rec.l(event, "id")) {
            throw ApiError.notFound(table, id);
        }
        return record;
    }

    /** The events of the components: the event of a component record. */
    long eventOfComponent(long componentId) {
        return Rec.l(store.find("components", componentId), "event_id");
    }
}
