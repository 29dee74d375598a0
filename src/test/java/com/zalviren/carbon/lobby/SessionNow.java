package com.zalviren.carbon.lobby;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import backend.BackendServer;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The happening-now views list the sessions running by the server's clock (or starting within 15
 * minutes), and the shipped data has none (event 1 is in 2031): this starts the backend stand-in
 * with the shipped data plus one session of event 1's agenda running now, a copy of its first
 * session under another id and name, streaming the keynote live stream's data as its live stream.
 */
public final class SessionNow {

    public static final long ID = 8;
    public static final String NAME = "Live now";

    private SessionNow() {
    }

    /** Stops the running stand-in and starts one on its port with that session added. */
    @SuppressWarnings("unchecked")
    public static BackendServer restart(BackendServer running) throws IOException {
        int port = running.getPort();
        running.stop();
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        Map<String, Object> data;
        try (Reader reader = Files.newBufferedReader(Path.of("stubs/backend/data.json"))) {
            data = gson.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
        List<Map<String, Object>> sessions = (List<Map<String, Object>>) data.get("sessions");
        Map<String, Object> session = new LinkedHashMap<>(sessions.get(0));
        long now = System.currentTimeMillis() / 1000;
        session.put("id", ID);
        session.put("name", NAME);
        session.put("start_time", now - 600);
        session.put("end_time", now + 3000);
        Map<String, Object> live = ((List<Map<String, Object>>) data.get("live_streams")).get(0);
        Map<String, Object> stream = (Map<String, Object>) live.get("data");
        session.put("is_stream_enabled", true);
        session.put("stream_data", Map.of("type", "stream_data", "id", stream.get("id"), "attributes", Map.of("live", stream)));
        sessions.add(session);
        Path file = Files.createTempFile("data-session-now", ".json");
        Files.writeString(file, gson.toJson(data));
        return BackendServer.start(port, file);
    }
}
