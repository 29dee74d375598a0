// Part of the backend stand-in: the status, content type and body sent back for one request.
// JSON:API documents go out as application/vnd.api+json (the type the app's network manager reads
// errors from with Moshi), the upload and viewer-count bodies as application/json.
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class Response {

    static final String JSON_API = "application/vnd.api+json";
    static final String JSON = "application/json; charset=utf-8";

    final int status;
    final String contentType;
    final byte[] body;
    /** For a server-sent event stream: writes the events while the client keeps listening. */
    final EventStream events;

    interface EventStream {
        void write(OutputStream out) throws IOException, InterruptedException;
    }

    Response(int status, String contentType, byte[] body) {
        this(status, contentType, body, null);
    }

    private Response(int status, String contentType, byte[] body, EventStream events) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.events = events;
    }

    static Response events(EventStream events) {
        return new Response(200, "text/event-stream", new byte[0], events);
    }

    static Response document(int status, Object document) {
        return new Response(status, JSON_API, Store.GSON.toJson(document).getBytes(StandardCharsets.UTF_8));
    }

    static Response json(int status, Object body) {
        return new Response(status, JSON, Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body);
    }
}
