// Part of the backend stand-in: the computed parts of each resource type, worked out from the
// current data whenever a resource is written: counts and averages (session attendees, ratings,
// likes, comments, poll results), the relationships kept in other tables (a block's contents, a
// region's map regions, an event's groups) and the per-viewer fields (a connection's other user,
// note and bookmark). Views of one record under another type (mini_profile of a profile,
// attendee_profile of an attendee, session_join of a session...) keep only their own fields.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * register() gives the JsonApi one decorator per resource type. Each decorator takes the stored
 * record and the query, and either adds derived keys to that same map and returns it, or returns a
 * new map built by pick (which skips absent keys) or by Rec.of. Derived values are read fresh by
 * scanning Store tables with where, so a count follows the scanned table as soon as it changes.
 * The exchanges table, told apart by its _kind field, feeds both the session attendee count
 * (is_attending set) and the ratings (rating above zero, averaged and rounded to two decimals, so
 * ratings 4, 5 and 5 give 4.67). When chat is enabled, the video_room decorator also writes a
 * Firebase document.
 */
final class Views {

    private final Store store;
    private final JsonApi api;

    Views(Store store, JsonApi api) {
        this.store = store;
        this.api = api;
    }

    void register() {
        api.decorate("mini_profile", (r, q) -> pick(r, "id", "first_name", "last_name", "title", "company",
                "picture_url", "user_id", "is_deleted"));
        api.decorate("event", (r, q) -> {
            r.put("visible_groups", idsOf(store.where("groups", g -> Rec.l(g, "event_id") == Rec.l(r, "id"))));
            return r;
        });
        api.decorate("midi_event", (r, q) -> pick(r, "id", "name", "gathering_type", "event_type", "picture_url",
                "picture_alt_text", "picture_is_decorative", "event_location", "event_app"));
        api.decorate("mini_event", (r, q) -> pick(r, "id", "name", "gathering_type", "picture_url",
                "picture_alt_text", "picture_is_decorative", "event_location"));
        api.decorate("attendee", (r, q) -> {
            List<Long> groups = new ArrayList<>(Rec.ids(r, "group_ids"));
            groups.removeIf(id -> id < 0);
            r.put("visible_groups", groups);
            return r;
        });
        api.decorate("attendee_profile", (r, q) -> {
            Map<String, Object> view = pick(r, "id", "event_id", "status", "visibility");
            view.put("mini_profile", r.get("profile"));
            return view;
        });
        api.decorate("session", (r, q) -> {
            r.put("attendee_count", sessionAttendeeCount(Rec.l(r, "id")));
            putRating(r, "session_id");
            return r;
        });
        api.decorate("session_join", (r, q) -> Rec.of("id", r.get("id"),
                "attendee_count", sessionAttendeeCount(Rec.l(r, "id"))));
        api.decorate("session_rate", (r, q) -> {
            Map<String, Object> view = Rec.of("id", r.get("id"));
            view.putAll(rating("session_id", Rec.l(r, "id")));
            return view;
        });
        api.decorate("item", (r, q) -> {
            putRating(r, "item_id");
            r.put("is_contact_email_exist", Rec.has(r, "_contact_email"));
            return r;
        });
        api.decorate("item_rate", (r, q) -> {
            Map<String, Object> view = Rec.of("id", r.get("id"));
            view.putAll(rating("item_id", Rec.l(r, "id")));
            return view;
        });
        api.decorate("mini_speaker", (r, q) -> pick(r, "id", "order_value", "name", "picture_url",
                "picture_alt_text", "picture_is_decorative"));
        api.decorate("region", (r, q) -> {
            r.put("map_regions", idsOf(store.where("map_regions", m -> Rec.l(m, "region_id") == Rec.l(r, "id"))));
            return r;
        });
        api.decorate("block", (r, q) -> {
            List<Map<String, Object>> contents = store.where("block_contents", c -> Rec.l(c, "block_id") == Rec.l(r, "id"));
            contents.sort(Comparator.comparingLong(c -> Rec.l(c, "order_value")));
            r.put("block_contents", idsOf(contents));
            return r;
        });
        api.decorate("video_room", (r, q) -> {
            List<Long> participants = Rec.ids(r, "_participants");
            long capacity = Rec.l(r, "capacity");
            r.put("is_full", capacity > 0 && participants.size() >= capacity);
            r.put("moderators", participants(Rec.ids(r, "_moderators"), "video_room_moderator"));
            r.put("participants", participants(participants, "participant"));
            if (Rec.b(r, "is_chat_enabled")) {
                // The real server keeps its chat room: a group chat of the event naming the room
                // (relations.video_room_id), where the room's call screen looks its chat up.
                long eventId = Rec.l(store.find("components", Rec.l(r, "component_id")), "event_id");
                long roomId = Rec.l(r, "id");
                AppFirebase.setDocument("event_based/events/" + eventId + "/group_chats/video-room-" + roomId,
                        Map.of("chat_id", "video-room-" + roomId + "-chat", "relations", Map.of("video_room_id", roomId)));
            }
            return r;
        });
        api.decorate("block_content", (r, q) -> {
            String kind = Rec.s(r, "contentable_type");
            if ("item".equals(kind) || "session".equals(kind) || "live_stream".equals(kind)) {
                r.put(kind, r.get("contentable_id"));
            }
            return r;
        });
        api.decorate("post", (r, q) -> {
            long postId = Rec.l(r, "id");
            r.put("like_count", store.where("likes", l -> Rec.l(l, "post_id") == postId).size());
            r.put("comment_count", store.where("comments", c -> Rec.l(c, "post_id") == postId).size());
            r.put("mini_attendee", r.get("attendee_id"));
            return r;
        });
        api.decorate("comment", (r, q) -> {
            r.put("mini_attendee", r.get("attendee_id"));
            return r;
        });
        api.decorate("question", (r, q) -> {
            r.put("mini_attendee", Rec.b(r, "_is_anonymous") ? null : r.get("_attendee_id"));
            return r;
        });
        api.decorate("poll", (r, q) -> {
            r.put("results", pollResults(r));
            return r;
        });
        api.decorate("connection", (r, q) -> {
            long me = q.userId();
            long other = Rec.l(r, "source_id") == me ? Rec.l(r, "target_id") : Rec.l(r, "source_id");
            r.put("user", other);
            // The app knows a connection by the other user's id (its detail, note and bookmark calls).
            r.put("id", other);
            r.put("note", Rec.s(Rec.map(r.get("_notes")), String.valueOf(me)));
            r.put("bookmark", Rec.b(Rec.map(r.get("_bookmarks")), String.valueOf(me)));
            r.put("common_events", commonEvents(me, other));
            return r;
        });
        api.decorate("session_exchange", (r, q) -> exchange(r, "session"));
        api.decorate("session_attendee_join", (r, q) -> withRelation(exchange(r, "session"), "session", r.get("session_id")));
        api.decorate("session_attendee_rate", (r, q) -> withRelation(exchange(r, "session"), "session", r.get("session_id")));
        api.decorate("item_exchange", (r, q) -> exchange(r, "item"));
        api.decorate("item_exchange_rate", (r, q) -> withRelation(exchange(r, "item"), "item", r.get("item_id")));
    }

    // ---- helpers ----

    private static Map<String, Object> pick(Map<String, Object> record, String... keys) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : keys) {
            if (record.containsKey(key)) {
                view.put(key, record.get(key));
            }
        }
        return view;
    }

    private static Map<String, Object> withRelation(Map<String, Object> view, String name, Object id) {
        view.put(name, id);
        return view;
    }

    static List<Long> idsOf(List<Map<String, Object>> records) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> record : records) {
            ids.add(Rec.l(record, "id"));
        }
        return ids;
    }

    private static Map<String, Object> exchange(Map<String, Object> record, String kind) {
        Map<String, Object> view = pick(record, "id", "attendee_id", "is_rating_anonymous", "note", "rating", "review");
        if ("session".equals(kind)) {
            view.put("is_attending", record.get("is_attending"));
            view.put("reminder_time", record.get("reminder_time"));
            view.put("session_id", record.get("session_id"));
        } else {
            view.put("bookmark", record.get("bookmark"));
            view.put("item_id", record.get("item_id"));
        }
        return view;
    }

    long sessionAttendeeCount(long sessionId) {
        return store.where("exchanges", e -> "session".equals(Rec.s(e, "_kind"))
                && Rec.l(e, "session_id") == sessionId && Rec.b(e, "is_attending")).size();
    }

    private void putRating(Map<String, Object> record, String key) {
        Map<String, Object> rating = rating(key, Rec.l(record, "id"));
        record.put("average_rating", rating.get("average_rating"));
        record.put("rating_count", rating.get("rating_count"));
    }

    /** Average and count of the ratings given to a session or item (key session_id / item_id). */
    Map<String, Object> rating(String key, long id) {
        String kind = key.equals("session_id") ? "session" : "item";
        double sum = 0;
        long count = 0;
        for (Map<String, Object> exchange : store.where("exchanges", e -> kind.equals(Rec.s(e, "_kind"))
                && Rec.l(e, key) == id && Rec.l(e, "rating") > 0)) {
            sum += Rec.d(exchange, "rating");
            count++;
        }
        return Rec.of("average_rating", count == 0 ? 0d : Math.round(sum / count * 100d) / 100d, "rating_count", count);
    }

    private List<Object> participants(List<Long> userIds, String type) {
        List<Object> result = new ArrayList<>();
        for (long userId : userIds) {
            Map<String, Object> user = store.find("users", userId);
            Map<String, Object> profile = user == null ? null : store.profileOf(user);
            JsonApi.Res res = new JsonApi.Res(type, String.valueOf(userId));
            res.attributes.put("profile_id", profile == null ? null : profile.get("id"));
            res.attributes.put("user_id", userId);
            if ("participant".equals(type)) {
                res.attributes.put("picture_url", profile == null ? null : profile.get("picture_url"));
            }
            result.add(res);
        }
        return result;
    }

    private List<Long> commonEvents(long userA, long userB) {
        Set<Long> eventsA = new LinkedHashSet<>();
        for (Map<String, Object> attendee : store.where("attendees", a -> Rec.l(a, "_user_id") == userA)) {
            eventsA.add(Rec.l(attendee, "event_id"));
        }
        List<Long> common = new ArrayList<>();
        for (Map<String, Object> attendee : store.where("attendees", a -> Rec.l(a, "_user_id") == userB)) {
            long eventId = Rec.l(attendee, "event_id");
            if (eventsA.contains(eventId) && !common.contains(eventId)) {
                common.add(eventId);
            }
        }
        return common;
    }

    private List<Object> pollResults(Map<String, Object> poll) {
        long pollId = Rec.l(poll, "id");
        List<Map<String, Object>> votes = store.where("poll_votes", v -> Rec.l(v, "poll_id") == pollId);
        List<Object> results = new ArrayList<>();
        Object options = poll.get("options");
        if (options instanceof List) {
            for (Object option : (List<?>) options) {
                long optionId = Rec.l(Rec.map(option), "id");
                long count = votes.stream().filter(v -> Rec.l(v, "poll_option_id") == optionId).count();
                double percentage = votes.isEmpty() ? 0d : Math.round(count * 10000d / votes.size()) / 100d;
                results.add(Rec.of("option_id", optionId, "count", count, "percentage", percentage));
            }
        }
        return results;
    }
}
