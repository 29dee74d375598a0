// Part of the backend stand-in: turns records into JSON:API documents of the types and attribute
// names the app's *JsonApi resources read. A record's keys become attributes (minus "id", the
// server's "_" keys and the type's relationships); each relationship named in the schema below is
// resolved from the ids the record holds and the related resources go into "included", as the
// app's HasOne/HasMany look them up there. Lists are paged ("page", "per_page"), with
// meta.pagination.total_count, meta.last_updated_at and links.next as a query suffix ("?...&page=2")
// that the app appends to the list path.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class JsonApi {

    /** Adds the computed attributes and relationship ids of one type to a copy of a record. */
    interface Decorator {
        Map<String, Object> apply(Map<String, Object> record, Request request);
    }

    /** A resource ready to write: relationship values are Res, List<Res> or null. */
    static final class Res {
        final String type;
        final String id;
        final Map<String, Object> attributes = new LinkedHashMap<>();
        final Map<String, Object> relationships = new LinkedHashMap<>();

        Res(String type, String id) {
            this.type = type;
            this.id = id;
        }

        String key() {
            return type + ":" + id;
        }
    }

    private static final class Rel {
        final String name;
        final String table;
        final String type;
        final boolean many;

        Rel(String name, String table, String type, boolean many) {
            this.name = name;
            this.table = table;
            this.type = type;
            this.many = many;
        }
    }

    private final Store store;
    private final Map<String, List<Rel>> schema = new HashMap<>();
    private final Map<String, Decorator> decorators = new HashMap<>();

    JsonApi(Store store) {
        this.store = store;
        rel("user", "profiles", "profiles", "profile", true);
        rel("profile", "accounts", "accounts", "account", true);
        rel("continue", "accounts", "accounts", "account", true);
        rel("event", "event_location", "event_locations", "event_location", false);
        rel("event", "event_app", "event_apps", "event_app", false);
        rel("event", "visible_groups", "groups", "group", true);
        rel("midi_event", "event_location", "event_locations", "event_location", false);
        rel("midi_event", "event_app", "event_apps", "event_app", false);
        rel("mini_event", "event_location", "event_locations", "event_location", false);
        rel("attendee", "profile", "profiles", "profile", false);
        rel("attendee", "visible_groups", "groups", "group", true);
        rel("attendee_profile", "mini_profile", "profiles", "mini_profile", false);
        rel("session", "tracks", "tracks", "track", true);
        rel("session", "region", "regions", "region", false);
        rel("session", "property_groups", "property_groups", "property_group", true);
        rel("session", "mini_speakers", "items", "mini_speaker", true);
        rel("session", "video_rooms", "video_rooms", "video_room", true);
        rel("item", "property_groups", "property_groups", "property_group", true);
        rel("item", "region", "regions", "region", false);
        rel("item", "categories", "categories", "category", true);
        rel("item", "video_rooms", "video_rooms", "video_room", true);
        rel("property_group", "properties", "properties", "property", true);
        rel("region", "map_regions", "map_regions", "map_region", true);
        rel("map", "regions", "regions", "region", true);
        rel("block", "block_contents", "block_contents", "block_content", true);
        rel("block_content", "item", "items", "item", false);
        rel("block_content", "live_stream", "live_streams", "live_stream", false);
        rel("block_content", "session", "sessions", "session", false);
        rel("post", "mini_attendee", "attendees", "attendee_profile", false);
        rel("comment", "mini_attendee", "attendees", "attendee_profile", false);
        rel("question", "mini_attendee", "attendees", "attendee_profile", false);
        rel("connection", "common_events", "events", "mini_event", true);
        rel("connection", "user", "users", "user", false);
        rel("video_room", "moderators", "users", "video_room_moderator", true);
        rel("video_room", "participants", "users", "participant", true);
        rel("session_attendee_join", "session", "sessions", "session_join", false);
        rel("session_attendee_rate", "session", "sessions", "session_rate", false);
        rel("item_exchange_rate", "item", "items", "item_rate", false);
    }

    private void rel(String type, String name, String table, String targetType, boolean many) {
        schema.computeIfAbsent(type, t -> new ArrayList<>()).add(new Rel(name, table, targetType, many));
    }

    void decorate(String type, Decorator decorator) {
        decorators.put(type, decorator);
    }

    // ---- resources ----

    Res res(String type, Map<String, Object> record, Request request) {
        if (record == null) {
            return null;
        }
        Decorator decorator = decorators.get(type);
        Map<String, Object> view = decorator != null ? decorator.apply(new LinkedHashMap<>(record), request)
                : new LinkedHashMap<>(record);
        Res res = new Res(type, Rec.s(view, "id"));
        List<Rel> rels = schema.getOrDefault(type, List.of());
        Set<String> relNames = new LinkedHashSet<>();
        for (Rel rel : rels) {
            relNames.add(rel.name);
        }
        for (Map.Entry<String, Object> entry : view.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("id") && !key.startsWith("_") && !relNames.contains(key)) {
                res.attributes.put(key, entry.getValue());
            }
        }
        for (Rel rel : rels) {
            if (!view.containsKey(rel.name)) {
                continue;
            }
            Object value = view.get(rel.name);
            if (rel.many) {
                List<Res> related = new ArrayList<>();
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        Res r = item instanceof Res ? (Res) item : lookup(rel, item, request);
                        if (r != null) {
                            related.add(r);
                        }
                    }
                }
                res.relationships.put(rel.name, related);
            } else {
                res.relationships.put(rel.name, value instanceof Res ? value : lookup(rel, value, request));
            }
        }
        return res;
    }

    private Res lookup(Rel rel, Object id, Request request) {
        if (!(id instanceof Number) && !(id instanceof String)) {
            return null;
        }
        long value = Rec.l(Rec.of("id", id), "id", -1);
        return res(rel.type, store.find(rel.table, value), request);
    }

    List<Res> resList(String type, List<Map<String, Object>> records, Request request) {
        List<Res> result = new ArrayList<>();
        for (Map<String, Object> record : records) {
            result.add(res(type, record, request));
        }
        return result;
    }

    // ---- documents ----

    Map<String, Object> one(String type, Map<String, Object> record, Request request) {
        return one(res(type, record, request), null);
    }

    Map<String, Object> one(Res primary, Map<String, Object> meta) {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("data", primary == null ? null : write(primary));
        addIncluded(document, primary == null ? List.of() : List.of(primary));
        if (meta != null) {
            document.put("meta", meta);
        }
        return document;
    }

    Map<String, Object> many(List<Res> primaries, Map<String, Object> meta, Map<String, Object> links) {
        Map<String, Object> document = new LinkedHashMap<>();
        List<Object> data = new ArrayList<>();
        for (Res res : primaries) {
            data.add(write(res));
        }
        document.put("data", data);
        addIncluded(document, primaries);
        document.put("meta", meta != null ? meta : new LinkedHashMap<>(Map.of("last_updated_at", store.now())));
        if (links != null) {
            document.put("links", links);
        }
        return document;
    }

    /** A page of the records as an array document, per the request's page and per_page. */
    Map<String, Object> page(String type, List<Map<String, Object>> records, Request request) {
        return page(resList(type, records, request), request, null);
    }

    Map<String, Object> page(List<Res> all, Request request, Map<String, Object> extraMeta) {
        int perPage = (int) Math.max(1, parse(request.q("per_page"), store.setting("page_size", 20)));
        int page = (int) Math.max(1, parse(request.q("page"), 1));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("pagination", Rec.of("total_count", all.size(), "page", page, "per_page", perPage));
        meta.put("last_updated_at", store.now());
        if (extraMeta != null) {
            meta.putAll(extraMeta);
        }
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("next", to < all.size() ? nextQuery(request, page + 1) : null);
        return many(all.subList(from, to), meta, links);
    }

    private static long parse(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The request's own query with the page replaced, as the "?..." the app appends to its path. */
    private static String nextQuery(Request request, int page) {
        StringBuilder query = new StringBuilder("?");
        for (Map.Entry<String, String> entry : request.query.entrySet()) {
            if (entry.getKey().equals("page")) {
                continue;
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
        }
        return query.append("page=").append(page).toString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** Records changed after the request's last_updated_at (ms, as given back in meta), or all. */
    List<Map<String, Object>> changedSince(List<Map<String, Object>> records, Request request) {
        long since = parse(request.q("last_updated_at"), 0);
        if (since <= 0) {
            return records;
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (Rec.l(record, "_updated_at") > since) {
                result.add(record);
            }
        }
        return result;
    }

    /** A document with no data, only meta: the app's CarbonBaseDocumentResponse answers. */
    static Map<String, Object> base(String code, String title, String detail) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("title", title);
        meta.put("detail", detail);
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("meta", meta);
        return document;
    }

    static Map<String, Object> meta(String code, String title, String detail) {
        return Rec.of("code", code, "title", title, "detail", detail);
    }

    static Map<String, Object> errorObject(ApiError error) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("type", error.type);
        if (error.meta instanceof Map) {
            meta.putAll(Rec.map(error.meta));
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("status", String.valueOf(error.status));
        object.put("code", error.code);
        object.put("title", error.title);
        object.put("detail", error.detail);
        object.put("meta", meta);
        return object;
    }

    static Map<String, Object> errors(ApiError error) {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("errors", List.of(errorObject(error)));
        return document;
    }

    // ---- writing ----

    Map<String, Object> write(Res res) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("type", res.type);
        if (res.id != null) {
            object.put("id", res.id);
        }
        object.put("attributes", res.attributes);
        if (!res.relationships.isEmpty()) {
            Map<String, Object> relationships = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : res.relationships.entrySet()) {
                Object linkage;
                if (entry.getValue() instanceof List) {
                    List<Object> identifiers = new ArrayList<>();
                    for (Object item : (List<?>) entry.getValue()) {
                        identifiers.add(identifier((Res) item));
                    }
                    linkage = identifiers;
                } else {
                    linkage = entry.getValue() == null ? null : identifier((Res) entry.getValue());
                }
                Map<String, Object> relationship = new LinkedHashMap<>();
                relationship.put("data", linkage);
                relationships.put(entry.getKey(), relationship);
            }
            object.put("relationships", relationships);
        }
        return object;
    }

    private static Map<String, Object> identifier(Res res) {
        return Rec.of("type", res.type, "id", res.id);
    }

    private void addIncluded(Map<String, Object> document, List<Res> primaries) {
        Set<String> seen = new LinkedHashSet<>();
        for (Res primary : primaries) {
            if (primary != null) {
                seen.add(primary.key());
            }
        }
        List<Object> included = new ArrayList<>();
        for (Res primary : primaries) {
            if (primary != null) {
                collect(primary, seen, included);
            }
        }
        if (!included.isEmpty()) {
            document.put("included", included);
        }
    }

    private void collect(Res res, Set<String> seen, List<Object> included) {
        for (Object value : res.relationships.values()) {
            List<?> related = value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value);
            for (Object item : related) {
                Res child = (Res) item;
                if (seen.add(child.key())) {
                    included.add(write(child));
                }
                collect(child, seen, included);
            }
        }
    }
}
