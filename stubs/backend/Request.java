// Part of the backend stand-in: one HTTP request as the routes see it: method, path, decoded query
// parameters, headers, the JSON body (parsed with Gson) and the path parameters of the matched
// route. The signed-in user is resolved by Auth and kept here.
package backend;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Headers headers;
    final byte[] bodyBytes;
    final Map<String, String> params = new LinkedHashMap<>();
    /** "http://host:port/" as the client reached this server, for links it must follow back. */
    final String origin;
    private Map<String, Object> body;
    Map<String, Object> user;

    Request(String method, String rawPath, String rawQuery, Headers headers, byte[] bodyBytes, String origin) {
        this.method = method;
        String path = rawPath == null ? "" : rawPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        this.path = decode(path);
        this.headers = headers;
        this.bodyBytes = bodyBytes;
        this.origin = origin;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.putIfAbsent(key, value);
            }
        }
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A query parameter; an empty value counts as absent. */
    String q(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    long id(String param) {
        return Long.parseLong(params.get(param));
    }

    /** The JSON body as a map; an empty or non-object body gives an empty map. */
    Map<String, Object> body() {
        if (body == null) {
            body = new LinkedHashMap<>();
            if (bodyBytes.length > 0) {
                String text = new String(bodyBytes, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        Map<String, Object> parsed = Store.GSON.fromJson(text,
                                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                        if (parsed != null) {
                            body = parsed;
                        }
                    } catch (JsonParseException e) {
                        throw ApiError.invalid("bad_request", "The request body is not valid JSON.");
                    }
                }
            }
        }
        return body;
    }

    String str(String key) {
        return Rec.s(body(), key);
    }

    /** A required non-blank string body member, or a 422 naming it. */
    String required(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.invalid("missing_" + key, "The request needs a " + key + ".");
        }
        return value;
    }

    long userId() {
        return Rec.l(user, "id");
    }
}
