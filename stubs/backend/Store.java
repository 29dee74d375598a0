// Part of the backend stand-in: the in-memory data, loaded from the JSON data file at start. Each
// top-level array of the file is a table of records (maps keyed by attribute name); "settings" and
// "apps" hold the server settings and the app's version and terms. Writes change the records in
// place and stamp them, so later reads (and last_updated_at syncs) see them. Keys starting with
// "_" are the server's own and never sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new LinkedHashMap<>();
    private final Map<String, Object> settings;
    private long lastStamp;
    /** The data file's folder, which files named in the data (media) are relative to. */
    Path folder;

    private Store(Map<String, Object> data) {
        Object settingsValue = data.remove("settings");
        settings = settingsValue instanceof Map ? Rec.map(settingsValue) : new LinkedHashMap<>();
        long stamp = now();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (!(entry.getValue() instanceof List)) {
                continue;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            long maxId = 0;
            for (Object row : (List<?>) entry.getValue()) {
                Map<String, Object> record = Rec.map(row);
                record.put("_updated_at", stamp);
                maxId = Math.max(maxId, Rec.l(record, "id"));
                rows.add(record);
            }
            tables.put(entry.getKey(), rows);
            nextIds.put(entry.getKey(), maxId + 1);
        }
    }

    static Store load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            Map<String, Object> data = GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            if (data == null) {
                throw new IOException("Empty data file: " + dataFile);
            }
            Store store = new Store(data);
            store.folder = dataFile.toAbsolutePath().getParent();
            return store;
        }
    }

    /** Server time in ms; strictly increasing, so every write gets its own stamp. */
    synchronized long now() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    long setting(String key, long fallback) {
        Object value = settings.get(key);
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, long id) {
        for (Map<String, Object> record : table(table)) {
            if (Rec.l(record, "id") == id) {
                return record;
            }
        }
        return null;
    }

    /** The record, or a 404 naming what was asked for. */
    Map<String, Object> require(String table, long id) {
        Map<String, Object> record = find(table, id);
        if (record == null) {
            throw ApiError.notFound(table, id);
        }
        return record;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : table(table)) {
            if (filter.test(record)) {
                result.add(record);
            }
        }
        return result;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        for (Map<String, Object> record : table(table)) {
            if (filter.test(record)) {
                return record;
            }
        }
        return null;
    }

    /** Adds the record with the table's next id and a fresh stamp. */
    Map<String, Object> insert(String table, Map<String, Object> record) {
        long id = nextIds.getOrDefault(table, 1L);
        nextIds.put(table, id + 1);
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", id);
        stored.putAll(record);
        stored.put("_updated_at", now());
        table(table).add(stored);
        return stored;
    }

    void touch(Map<String, Object> record) {
        record.put("_updated_at", now());
    }

    boolean remove(String table, Map<String, Object> record) {
        return table(table).remove(record);
    }

    void removeAll(String table, Collection<Map<String, Object>> records) {
        table(table).removeAll(records);
    }

    // ---- lookups shared by the routes ----

    Map<String, Object> app(long appId) {
        Map<String, Object> app = find("apps", appId);
        if (app == null && appId <= 0 && !table("apps").isEmpty()) {
            app = table("apps").get(0);
        }
        return app;
    }

    Map<String, Object> userByEmail(String email) {
        if (email == null) {
            return null;
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        return first("users", u -> !Rec.b(u, "is_deleted") && key.equals(lower(Rec.s(u, "email"))));
    }

    Map<String, Object> profileOf(Map<String, Object> user) {
        List<Long> profiles = Rec.ids(user, "profiles");
        return profiles.isEmpty() ? null : find("profiles", profiles.get(0));
    }

    Map<String, Object> attendee(long eventId, long userId) {
        return first("attendees", a -> Rec.l(a, "event_id") == eventId && Rec.l(a, "_user_id") == userId);
    }

    static String lower(String value) {
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }
}
