// Part of the backend stand-in: the event-level part of EventService and AttendeeService: the
// user's event list, search (by text and timeframe, or by access code, which unlocks a private
// event), event detail, joining (with the event's passphrase; an invite-only event admits only the
// e-mail addresses on its list) and leaving, attendees with their filters, components, banners,
// regions, maps, web item, QR badge, announcements, social accounts, live stream, privacy, shake
// rooms, stream watchers, SSE tokens and captions.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class EventRoutes extends Routes {

    EventRoutes(Store store, JsonApi api, Auth auth, Views views) {
        super(store, api, auth, views);
    }

    @Override
    void register(Router router) {
        Router.Access user = Router.Access.USER;
        String event = "v1/events/{event_id}";
        String component = event + "/components/{component_id}";
        router.add("GET", "v1/events", user, this::myEvents);
        router.add("GET", "v1/events/search", user, this::search);
        router.add("GET", "v1/events/access_attempts", user, r -> accessAttempts(r, null));
        router.add("GET", "v1/events/access_attempts/{event_id}", user,
                r -> accessAttempts(r, store.require("events", r.id("event_id"))));
        router.add("GET", event, user, r -> one("event", event(r), r));
        router.add("POST", "v1/events/{id}/attendees", user, this::join);
        router.add("DELETE", event + "/attendees/me", user, this::leave);
        router.add("GET", event + "/attendees", user, this::attendees);
        router.add("GET", event + "/attendees/me", user, this::myAttendee);
        router.add("GET", event + "/attendees/filters", user, this::attendeeFilters);
        router.add("GET", event + "/attendees/{attendee_id}", user, r -> one("attendee", attendee(r), r));
        router.add("GET", event + "/attendees/{attendee_id}/privacy", user, this::privacy);
        router.add("POST", event + "/attendees/{attendee_id}/contact", user, this::contactAttendee);
        router.add("GET", event + "/attendee_profiles", user, this::attendeeProfiles);
        router.add("GET", event + "/components", user, r -> page("component",
                sorted(store.where("components", c -> Rec.l(c, "event_id") == Rec.l(event(r), "id"))), r));
        router.add("GET", component, user, r -> one("component", component(r, event(r)), r));
        router.add("GET", event + "/banners", user, r -> page("banner",
                sorted(store.where("banners", b -> Rec.l(b, "event_id") == Rec.l(event(r), "id"))), r));
        router.add("GET", event + "/banners/{banner_id}", user,
                r -> one("banner", inEvent("banners", r.id("banner_id"), event(r)), r));
        router.add("GET", event + "/regions", user, r -> page("region",
                store.where("regions", g -> Rec.l(g, "event_id") == Rec.l(event(r), "id")), r));
        router.add("GET", event + "/regions/{region_id}", user,
                r -> one("region", inEvent("regions", r.id("region_id"), event(r)), r));
        router.add("GET", component + "/maps", user, r -> page("map", ofComponent("maps", r), r));
        router.add("GET", component + "/maps/{id}", user,
                r -> one("map", inComponent("maps", r.id("id"), component(r, event(r))), r));
        router.add("GET", component + "/web_item", user, r -> one("web_item", single("web_items", r), r));
        router.add("GET", component + "/live_stream", user, r -> one("live_stream", single("live_streams", r), r));
        router.add("GET", component + "/qr", user, this::qrItem);
        router.add("GET", component + "/announcements", user, this::announcements);
        router.add("GET", component + "/announcements/{id}", user, this::announcement);
        router.add("GET", component + "/social_accounts", user, r -> page("social_account", ofComponent("social_accounts", r), r));
        router.add("GET", component + "/social_accounts/{id}", user,
                r -> one("social_account", inComponent("social_accounts", r.id("id"), component(r, event(r))), r));
        router.add("GET", component + "/video_rooms", user, r -> page("video_room", ofComponent("video_rooms", r), r));
        router.add("GET", component + "/video_rooms/{video_room_id}", user,
                r -> one("video_room", inComponent("video_rooms", r.id("video_room_id"), component(r, event(r))), r));
        router.add("POST", "v1/events/{eventId}/contact_planner", user, this::contactPlanner);
        router.add("POST", "v1/shake", user, this::shake);
        router.add("POST", event + "/streams/watch", user, this::watch);
        router.add("POST", event + "/streams/sse_token", user, this::sseToken);
        router.add("POST", event + "/media/captions", user, this::captions);
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> records) {
        records.sort(Comparator.comparingLong((Map<String, Object> r) -> Rec.l(r, "order_value"))
                .thenComparingLong(r -> Rec.l(r, "id")));
        return records;
    }

    private List<Map<String, Object>> ofComponent(String table, Request request) {
        long componentId = Rec.l(component(request, event(request)), "id");
        return sorted(store.where(table, r -> Rec.l(r, "component_id") == componentId));
    }

    private Map<String, Object> single(String table, Request request) {
        List<Map<String, Object>> records = ofComponent(table, request);
        if (records.isEmpty()) {
            throw ApiError.notFound("The component has no " + table.replace('_', ' ') + ".");
        }
        return records.get(0);
    }

    // ---- events ----

    private long startTime(Map<String, Object> event) {
        return Rec.l(store.find("event_locations", Rec.l(event, "event_location")), "start_time");
    }

    private long endTime(Map<String, Object> event) {
        Map<String, Object> location = store.find("event_locations", Rec.l(event, "event_location"));
        return Rec.has(location, "end_time") ? Rec.l(location, "end_time") : Long.MAX_VALUE;
    }

    private List<Map<String, Object>> visibleEvents(long userId) {
        List<Map<String, Object>> events = store.where("events", e -> visible(e, userId));
        events.sort(Comparator.comparingLong(this::startTime));
        return events;
    }

    private Response myEvents(Request request) {
        List<Map<String, Object>> events = visibleEvents(request.userId());
        events.removeIf(e -> store.attendee(Rec.l(e, "id"), request.userId()) == null);
        return page("midi_event", events, request);
    }

    private Response search(Request request) {
        String accessCode = request.q("access_code");
        if (accessCode != null) {
            List<Map<String, Object>> found = store.where("events",
                    e -> accessCode.equalsIgnoreCase(Rec.s(e, "_access_code")));
            for (Map<String, Object> event : found) {
                List<Object> unlocked = Rec.list(event, "_unlocked_by");
                if (!unlocked.contains(request.userId())) {
                    unlocked.add(request.userId());
                    store.touch(event);
                }
            }
            recordAttempt(request, found.isEmpty() ? null : Rec.l(found.get(0), "id"), "access_code", accessCode,
                    !found.isEmpty());
            if (found.isEmpty()) {
                throw ApiError.invalid("v1/events#search#wrong_access_code", "The access code is not right.");
            }
            return page("event", found, request);
        }
        String text = Store.lower(request.q("query"));
        String timeframe = request.q("search_type");
        long now = store.nowSeconds();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : visibleEvents(request.userId())) {
            Map<String, Object> location = store.find("event_locations", Rec.l(event, "event_location"));
            String haystack = (Rec.s(event, "name") + " " + Rec.s(location, "name") + " "
                    + Rec.s(location, "address")).toLowerCase(Locale.ROOT);
            if (text != null && !haystack.contains(text)) {
                continue;
            }
            boolean past = endTime(event) < now;
            if ("past".equals(timeframe) && !past || "upcoming".equals(timeframe) && past) {
                continue;
            }
            found.add(event);
        }
        return page("event", found, request);
    }

    private void recordAttempt(Request request, Long eventId, String kind, String value, boolean succeeded) {
        store.insert("access_attempts", Rec.of("_user_id", request.userId(), "event_id", eventId, "kind", kind,
                "value", value, "succeeded", succeeded, "attempted_at", store.nowSeconds()));
    }

    private Response accessAttempts(Request request, Map<String, Object> event) {
        List<Object> attempts = new ArrayList<>();
        for (Map<String, Object> attempt : store.where("access_attempts", a -> Rec.l(a, "_user_id") == request.userId()
                && (event == null || Rec.l(a, "event_id") == Rec.l(event, "id")))) {
            attempts.add(Rec.of("event_id", attempt.get("event_id"), "kind", attempt.get("kind"),
                    "succeeded", attempt.get("succeeded"), "attempted_at", attempt.get("attempted_at")));
        }
        Map<String, Object> document = JsonApi.base("v1/events#access_attempts", null,
                attempts.size() + " access attempt(s).");
        Rec.map(document.get("meta")).put("attempts", attempts);
        return ok(document);
    }

    private Response join(Request request) {
        long eventId = request.id("id");
        Map<String, Object> event = event(request, eventId);
        Map<String, Object> attendee = store.attendee(eventId, request.userId());
        if (attendee != null) {
            return one("attendee", attendee, request);
        }
        String passphrase = Rec.s(event, "_passphrase");
        if (passphrase != null && !passphrase.equals(request.str("passphrase"))) {
            recordAttempt(request, eventId, "passphrase", request.str("passphrase"), false);
            throw ApiError.invalid("v1/events#join#wrong_passphrase", "The event code is not right.");
        }
        recordAttempt(request, eventId, "passphrase", request.str("passphrase"), true);
        if (Rec.has(event, "_admitted_emails")
                && !Rec.list(event, "_admitted_emails").contains(Rec.s(request.user, "email"))) {
            throw ApiError.invalid("v1/attendees#create#email_is_not_in_the_list_event",
                    "Your e-mail address is not on this event's list.");
        }
        Map<String, Object> profile = store.profileOf(request.user);
        if (profile == null) {
            throw ApiError.invalid("v1/events#join#no_profile", "Complete your profile first.");
        }
        attendee = store.insert("attendees", Rec.of("event_id", eventId, "_user_id", request.userId(),
                "profile", profile.get("id"), "group_ids", new ArrayList<>(Rec.ids(event, "_default_group_ids")),
                "status", "active", "visibility", "visible"));
        return created(api.one("attendee", attendee, request));
    }

    private Response leave(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Object> attendee = requireAttendee(request, Rec.l(event, "id"));
        store.remove("attendees", attendee);
        for (Map<String, Object> exchange : store.where("exchanges", e -> Rec.l(e, "_user_id") == request.userId()
                && Rec.l(e, "_event_id") == Rec.l(event, "id") && Rec.b(e, "is_attending"))) {
            exchange.put("is_attending", false);
            store.touch(exchange);
        }
        return ok(JsonApi.base("v1/events#leave#success", "Left the event", null));
    }

    // ---- attendees ----

    private Response myAttendee(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Object> attendee = store.attendee(Rec.l(event, "id"), request.userId());
        if (attendee == null) {
            throw ApiError.notFound("You have not joined this event.");
        }
        return one("attendee", attendee, request);
    }

    private Map<String, Object> attendee(Request request) {
        Map<String, Object> attendee = inEvent("attendees", request.id("attendee_id"), event(request));
        if (!listed(attendee) && Rec.l(attendee, "_user_id") != request.userId()) {
            throw ApiError.notFound("attendees", request.id("attendee_id"));
        }
        return attendee;
    }

    private static boolean listed(Map<String, Object> attendee) {
        return !"banned".equals(Rec.s(attendee, "status")) && !"hidden".equals(Rec.s(attendee, "visibility"));
    }

    private List<Long> groupsOf(Map<String, Object> attendee) {
        List<Long> groups = Rec.ids(attendee, "group_ids");
        return groups.isEmpty() ? List.of(-1L) : groups;
    }

    /** User ids the viewer bookmarked among their connections: the "favorite" attendees. */
    private Set<Long> favoriteUsers(long viewer) {
        Set<Long> favorites = new TreeSet<>();
        for (Map<String, Object> connection : store.table("connections")) {
            if (Rec.b(Rec.map(connection.get("_bookmarks")), String.valueOf(viewer))) {
                favorites.add(Rec.l(connection, "source_id") == viewer ? Rec.l(connection, "target_id")
                        : Rec.l(connection, "source_id"));
            }
        }
        return favorites;
    }

    private Response attendees(Request request) {
        Map<String, Object> event = event(request);
        String terms = Store.lower(request.q("filter[lexemes_has_every_term]"));
        List<Long> groupFilter = Rec.parseIds(request.q("filter[group_ids_overlaps]"));
        boolean favoritesOnly = "true".equalsIgnoreCase(request.q("is_favorite"));
        Set<Long> favorites = favoriteUsers(request.userId());
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> attendee : store.where("attendees", a -> Rec.l(a, "event_id") == Rec.l(event, "id"))) {
            if (!listed(attendee)) {
                continue;
            }
            Map<String, Object> profile = store.find("profiles", Rec.l(attendee, "profile"));
            if (terms != null) {
                String text = (Rec.s(profile, "first_name") + " " + Rec.s(profile, "last_name") + " "
                        + Rec.s(profile, "title") + " " + Rec.s(profile, "company")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String term : terms.trim().split("\\s+")) {
                    all &= text.contains(term);
                }
                if (!all) {
                    continue;
                }
            }
            if (!groupFilter.isEmpty() && groupsOf(attendee).stream().noneMatch(groupFilter::contains)) {
                continue;
            }
            if (favoritesOnly && !favorites.contains(Rec.l(attendee, "_user_id"))) {
                continue;
            }
            result.add(attendee);
        }
        String sort = request.q("sort");
        Comparator<Map<String, Object>> order = Comparator.comparingLong(a -> Rec.l(a, "id"));
        if ("first_name".equals(sort) || "title".equals(sort) || "company".equals(sort)) {
            order = Comparator.comparing((Map<String, Object> a) -> Objects.toString(
                    Store.lower(Rec.s(store.find("profiles", Rec.l(a, "profile")), sort)), "")).thenComparing(order);
        }
        result.sort(order);
        return page("attendee", result, request);
    }

    private Response attendeeFilters(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, List<Long>> groupSets = new LinkedHashMap<>();
        for (Map<String, Object> attendee : store.where("attendees", a -> Rec.l(a, "event_id") == Rec.l(event, "id"))) {
            if (!listed(attendee)) {
                continue;
            }
            List<Long> groups = new ArrayList<>(new TreeSet<>(groupsOf(attendee)));
            String key = groups.toString();
            counts.merge(key, 1, Integer::sum);
            groupSets.put(key, groups);
        }
        List<JsonApi.Res> filters = new ArrayList<>();
        int index = 1;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonApi.Res res = new JsonApi.Res("attendee_filter", String.valueOf(index++));
            res.attributes.put("count", entry.getValue());
            res.attributes.put("filtered_group_ids", groupSets.get(entry.getKey()));
            filters.add(res);
        }
        Set<Long> favorites = favoriteUsers(request.userId());
        long favoriteCount = store.where("attendees", a -> Rec.l(a, "event_id") == Rec.l(event, "id")
                && listed(a) && favorites.contains(Rec.l(a, "_user_id"))).size();
        return ok(api.many(filters, Rec.of("favorite_count", favoriteCount, "last_updated_at", store.now()), null));
    }

    private Response privacy(Request request) {
        Map<String, Object> attendee = attendee(request);
        Map<String, Object> settings = Rec.map(event(request).get("_privacy"));
        JsonApi.Res res = new JsonApi.Res("privacy", Rec.s(attendee, "id"));
        res.attributes.put("show_privacy", Rec.b(settings, "show_privacy"));
        res.attributes.put("has_new_consent_question", Rec.b(settings, "has_new_consent_question"));
        res.attributes.put("last_updated_at", settings.get("last_updated_at"));
        return ok(api.one(res, null));
    }

    private Response contactAttendee(Request request) {
        Map<String, Object> event = event(request);
        requireAttendee(request, Rec.l(event, "id"));
        Map<String, Object> target = attendee(request);
        if (Rec.l(target, "_user_id") == request.userId()) {
            throw ApiError.invalid("v1/attendees#contact#self", "You cannot contact yourself.");
        }
        store.insert("contacts", Rec.of("_user_id", request.userId(), "event_id", event.get("id"),
                "attendee_id", target.get("id"), "trading_schedule_id", request.str("trading_schedule_id"),
                "sent_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/attendees#contact#sent", "Request sent", "Your contact request was sent."));
    }

    private Response attendeeProfiles(Request request) {
        Map<String, Object> event = event(request);
        List<Long> ids = Rec.parseIds(request.q("ids"));
        return page("attendee_profile", store.where("attendees", a -> Rec.l(a, "event_id") == Rec.l(event, "id")
                && (ids.isEmpty() || ids.contains(Rec.l(a, "id")))), request);
    }

    // ---- components ----

    private Response qrItem(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Object> component = component(request, event);
        Map<String, Object> attendee = requireAttendee(request, Rec.l(event, "id"));
        JsonApi.Res res = new JsonApi.Res("qr_item", Rec.s(attendee, "id"));
        res.attributes.put("component_id", component.get("id"));
        res.attributes.put("event_id", event.get("id"));
        res.attributes.put("code", "EVT" + event.get("id") + "-ATT" + attendee.get("id"));
        return ok(api.one(res, null));
    }

    /** Only announcements whose post_time (s) has come are out. */
    private boolean posted(Map<String, Object> announcement) {
        return Rec.l(announcement, "post_time") <= store.nowSeconds();
    }

    private Response announcements(Request request) {
        List<Map<String, Object>> posted = new ArrayList<>();
        for (Map<String, Object> announcement : ofComponent("announcements", request)) {
            if (posted(announcement)) {
                posted.add(announcement);
            }
        }
        posted.sort(Comparator.comparingLong((Map<String, Object> a) -> Rec.l(a, "post_time")).reversed());
        return page("announcement", api.changedSince(posted, request), request);
    }

    private Response announcement(Request request) {
        Map<String, Object> announcement = inComponent("announcements", request.id("id"), component(request, event(request)));
        if (!posted(announcement)) {
            throw ApiError.notFound("announcements", request.id("id"));
        }
        return one("announcement", announcement, request);
    }

    private Response contactPlanner(Request request) {
        Map<String, Object> event = event(request);
        String email = request.required("email");
        store.insert("planner_messages", Rec.of("_user_id", request.userId(), "event_id", event.get("id"),
                "email", email, "sent_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/events#contact_planner#sent", "Message sent",
                "The planner will answer at " + email + "."));
    }

    // ---- shake, streams, captions ----

    private static double coordinate(Request request, String key) {
        try {
            return Double.parseDouble(request.required(key));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("v1/shake#" + key, "The " + key + " is not a number.");
        }
    }

    /** People shaking within about a kilometre of each other share a room. */
    private Response shake(Request request) {
        double latitude = coordinate(request, "latitude");
        double longitude = coordinate(request, "longitude");
        String roomId = "shake-" + Math.round(latitude * 100) + "_" + Math.round(longitude * 100);
        Map<String, Object> shake = store.insert("shakes", Rec.of("_user_id", request.userId(),
                "latitude", latitude, "longitude", longitude, "room_id", roomId, "shaken_at", store.nowSeconds()));
        JsonApi.Res res = new JsonApi.Res("room", Rec.s(shake, "id"));
        res.attributes.put("room_id", roomId);
        publishRoom(roomId);
        return ok(api.one(res, null));
    }

    /** Writes the room's shakers, as the app's ShakerResponse reads them, at <root>/shake/<room_id>. */
    private void publishRoom(String roomId) {
        List<Map<String, Object>> shakers = new ArrayList<>();
        for (Map<String, Object> shake : store.where("shakes", s -> roomId.equals(Rec.s(s, "room_id")))) {
            Map<String, Object> profile = store.profileOf(store.require("users", Rec.l(shake, "_user_id")));
            Map<String, Object> user = Rec.of("id", shake.get("_user_id"));
            for (String key : new String[]{"first_name", "last_name", "title", "company", "picture_url", "bio",
                    "place_id", "place_address"}) {
                user.put(key, profile != null ? profile.get(key) : null);
            }
            shakers.add(Rec.of("user", user, "shake_time", shake.get("shaken_at")));
        }
        AppFirebase.setValue("shake/" + roomId, Store.GSON.toJson(Rec.of("shakers", shakers)));
    }

    /** The streamed session, live stream or item of the event ("Session", "LiveStream", "Item"). */
    private Map<String, Object> streamable(Map<String, Object> event, String type, long id) {
        String table = "Session".equals(type) ? "sessions" : "LiveStream".equals(type) ? "live_streams"
                : "Item".equals(type) ? "items" : null;
        if (table == null) {
            throw ApiError.invalid("v1/streams#type", "Unknown streamable_type " + type + ".");
        }
        Map<String, Object> streamable = store.require(table, id);
        if (eventOfComponent(Rec.l(streamable, "component_id")) != Rec.l(event, "id")) {
            throw ApiError.notFound(table, id);
        }
        return streamable;
    }

    private Response watch(Request request) {
        Map<String, Object> event = event(request);
        String type = request.required("streamable_type");
        long id = Rec.l(request.body(), "streamable_id");
        Map<String, Object> streamable = streamable(event, type, id);
        long now = store.now();
        Map<String, Object> watcher = store.first("watchers", w -> Rec.l(w, "_user_id") == request.userId()
                && type.equals(Rec.s(w, "streamable_type")) && Rec.l(w, "streamable_id") == id);
        if (watcher == null) {
            store.insert("watchers", Rec.of("_user_id", request.userId(), "streamable_type", type,
                    "streamable_id", id, "_seen_at", now));
        } else {
            watcher.put("_seen_at", now);
        }
        long window = store.setting("viewer_alive_seconds", 60) * 1000L;
        long viewers = store.where("watchers", w -> type.equals(Rec.s(w, "streamable_type"))
                && Rec.l(w, "streamable_id") == id && now - Rec.l(w, "_seen_at") <= window).size();
        Map<String, Object> component = store.find("components", Rec.l(streamable, "component_id"));
        JsonApi.Res res = new JsonApi.Res("watcher", String.valueOf(id));
        res.attributes.put("viewer_count", viewers);
        res.attributes.put("is_viewer_count_enabled", Rec.b(Rec.map(component == null ? null : component.get("settings")),
                "is_viewer_count_enabled"));
        return ok(api.one(res, null));
    }

    private Response sseToken(Request request) {
        Map<String, Object> event = event(request);
        String type = request.q("streamable_type");
        long id = Long.parseLong(Objects.requireNonNullElse(request.q("streamable_id"), "0"));
        streamable(event, type, id);
        Map<String, Object> token = store.insert("sse_tokens", Rec.of("_user_id", request.userId(),
                "streamable_type", type, "streamable_id", id, "token", "sse-" + UUID.randomUUID(),
                "token_secondary", "sse-" + UUID.randomUUID()));
        JsonApi.Res res = new JsonApi.Res("stream_sse_token", Rec.s(token, "id"));
        res.attributes.put("token", token.get("token"));
        res.attributes.put("token_secondary", token.get("token_secondary"));
        return ok(api.one(res, null));
    }

    private Response captions(Request request) {
        Map<String, Object> event = event(request);
        String type = request.required("streamable_type");
        long id = Rec.l(request.body(), "streamable_id");
        String language = request.required("language");
        streamable(event, type, id);
        Map<String, Object> caption = store.first("captions", c -> type.equals(Rec.s(c, "streamable_type"))
                && Rec.l(c, "streamable_id") == id && language.equalsIgnoreCase(Rec.s(c, "language")));
        if (caption == null) {
            throw ApiError.notFound("No " + language + " captions for this stream.");
        }
        JsonApi.Res res = new JsonApi.Res("caption", Rec.s(caption, "id"));
        res.attributes.put("content", caption.get("content"));
        res.attributes.put("data_type", caption.get("data_type"));
        res.attributes.put("url", caption.get("url"));
        return ok(api.one(res, null));
    }
}
