// Part of the backend stand-in: the status, content type and body sent back for one request.
// JSON:API documents go out as application/vnd.api+json (the type the app's network manager reads
// errors from with Moshi), the upload and viewer-count bodies as application/json.
package backend;

import java.nio.charset.StandardCharsets;

final class Response {

    static final String JSON_API = "application/vnd.api+json";
    static final String JSON = "application/json; charset=utf-8";

    final int status;
    final String contentType;
    final byte[] body;

    Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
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
