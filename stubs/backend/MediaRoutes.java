// Part of the backend stand-in: the two other hosts, whose clients read plain JSON with Gson:
// the file uploader (UploadService: upload/single/create hands out a pre-signed PUT URL on this
// server, the PUT stores the bytes and scans them, upload/single/result reports the status and the
// public path, upload/single/fail records a failed upload; every call but the PUT carries the
// storage token of v1/storage/auth-token), and the viewer-count service (ViewerCountService: a
// viewer registers for a topic, heartbeats keep it counted, live_stats counts the viewers whose
// last heartbeat is within settings.viewer_alive_seconds), and the live-caption host (caption_url:
// server-sent events of caption messages for the SSE token's stream in the asked language).
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MediaRoutes extends Routes {

    MediaRoutes(Store store, JsonApi api, Auth auth, Views views) {
        super(store, api, auth, views);
    }

    @Override
    void register(Router router) {
        Router.Access open = Router.Access.OPEN;
        router.add("POST", "upload/single/create", open, plain(this::createUpload));
        router.add("PUT", "upload/single/data/{id}", open, plain(this::putUpload));
        router.add("GET", "upload/single/result", open, plain(this::uploadResult));
        router.add("POST", "upload/single/fail", open, plain(this::uploadFailed));
        router.add("GET", "upload/files/{id}", open, plain(this::uploadedFile));
        router.add("POST", "api/v1/public/users", open, plain(this::registerViewer));
        router.add("POST", "api/v1/public/users/alive", open, plain(this::viewerAlive));
        router.add("GET", "captions", open, this::captionStream);
        router.add("GET", "media/{id}", open, this::mediaFile);
    }

    /** Errors of these hosts go out as the {meta, error} body their Gson clients read. */
    private static Router.Handler plain(Router.Handler handler) {
        return request -> {
            try {
                return handler.handle(request);
            } catch (ApiError error) {
                return Response.json(error.status, Rec.of(
                        "meta", Rec.of("code", error.code, "message", error.detail),
                        "error", Rec.of("title", error.title, "message", error.detail, "type", error.type)));
            }
        };
    }

    private static Map<String, Object> meta(String code, String message) {
        return Rec.of("code", code, "message", message);
    }

    // ---- uploads ----

    private long storageUser(Request request) {
        Long user = auth.storageUser(Auth.token(request));
        if (user == null) {
            throw ApiError.unauthorized("upload#unauthorized", "The storage token is not valid.");
        }
        return user;
    }

    private Map<String, Object> ownUpload(Request request, long id) {
        long user = storageUser(request);
        Map<String, Object> upload = store.require("uploads", id);
        if (Rec.l(upload, "_user_id") != user) {
            throw ApiError.notFound("uploads", id);
        }
        return upload;
    }

    private Map<String, Object> fileResource(Request request, Map<String, Object> upload) {
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("id", upload.get("id"));
        resource.put("status", Rec.of("status", upload.get("status"), "message", upload.get("_message")));
        resource.put("public_path", "safe".equals(Rec.s(upload, "status"))
                ? request.origin + "upload/files/" + upload.get("id") : null);
        resource.put("storage_details", Rec.of("pre_signed_urls", "pending".equals(Rec.s(upload, "status"))
                ? List.of(request.origin + "upload/single/data/" + upload.get("id") + "?signature=" + upload.get("_signature"))
                : List.of()));
        return resource;
    }

    private Response createUpload(Request request) {
        long user = storageUser(request);
        String fileName = request.required("file_name");
        long size = Rec.l(request.body(), "size");
        long max = store.setting("upload_max_bytes", 10L * 1024 * 1024);
        if (size > max) {
            throw ApiError.invalid("upload#too_large", "The file is larger than " + max + " bytes.");
        }
        Map<String, Object> upload = new LinkedHashMap<>(request.body());
        upload.put("_user_id", user);
        upload.put("status", "pending");
        upload.put("_message", "Waiting for the file.");
        upload.put("_signature", UUID.randomUUID().toString());
        upload.put("file_name", fileName);
        upload = store.insert("uploads", upload);
        return Response.json(200, Rec.of("meta", meta("upload#create#success", "Upload created."),
                "file_resource", fileResource(request, upload)));
    }

    /** The pre-signed PUT: stores the bytes and scans them (an empty file fails). */
    private Response putUpload(Request request) {
        Map<String, Object> upload = store.require("uploads", request.id("id"));
        if (!Rec.s(upload, "_signature").equals(request.q("signature"))) {
            throw ApiError.forbidden("upload#signature", "The upload URL is not valid.");
        }
        if (!"pending".equals(Rec.s(upload, "status"))) {
            throw new ApiError(409, "upload#done", "Conflict", "This upload is already finished.");
        }
        upload.put("_data", request.bodyBytes);
        upload.put("_content_type", request.header("Content-Type"));
        if (request.bodyBytes.length == 0) {
            upload.put("status", "upload_failed");
            upload.put("_message", "The file was empty.");
        } else {
            upload.put("status", "safe");
            upload.put("_message", "The file is ready.");
        }
        store.touch(upload);
        return Response.bytes(200, "text/plain", new byte[0]);
    }

    private Response uploadResult(Request request) {
        String id = request.q("id");
        if (id == null || !id.matches("\\d+")) {
            throw ApiError.invalid("upload#result#id", "The request needs an upload id.");
        }
        Map<String, Object> upload = ownUpload(request, Long.parseLong(id));
        return Response.json(200, Rec.of("meta", meta("upload#result", Rec.s(upload, "_message")),
                "file_resource", fileResource(request, upload)));
    }

    private Response uploadFailed(Request request) {
        Map<String, Object> upload = ownUpload(request, Rec.l(request.body(), "id"));
        String error = request.str("error");
        upload.put("status", "upload_failed");
        upload.put("_message", error == null ? "The upload failed." : error);
        store.touch(upload);
        return Response.json(200, Rec.of("meta", meta("upload#fail#recorded", "Upload failure recorded."),
                "upload_fail_info", Rec.of("title", "Upload failed",
                        "message", "We couldn't upload " + upload.get("file_name") + (error == null ? "." : ": " + error))));
    }

    private Response uploadedFile(Request request) {
        Map<String, Object> upload = store.require("uploads", request.id("id"));
        if (!"safe".equals(Rec.s(upload, "status"))) {
            throw ApiError.notFound("uploads", request.id("id"));
        }
        String type = Rec.s(upload, "_content_type");
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(Rec.s(upload, "file_name"));
        }
        return Response.bytes(200, type == null ? "application/octet-stream" : type, (byte[]) upload.get("_data"));
    }

    /** A media file the data ships (media: file relative to the data file, content_type), e.g. a video on demand. */
    private Response mediaFile(Request request) {
        Map<String, Object> media = store.require("media", request.id("id"));
        try {
            return Response.bytes(200, Rec.s(media, "content_type"), Files.readAllBytes(store.folder.resolve(Rec.s(media, "file"))));
        } catch (IOException e) {
            throw ApiError.notFound("media", request.id("id"));
        }
    }

    // ---- viewer count ----

    private static String topic(Request request) {
        String topic = request.header("X-Topic-GUID");
        if (topic == null || topic.isEmpty()) {
            throw ApiError.invalid("vcs#topic", "The X-Topic-GUID header is missing.");
        }
        return topic;
    }

    private Response registerViewer(Request request) {
        String topic = topic(request);
        long size = Math.max(1, store.setting("viewer_group_size", 50));
        long index = store.where("viewers", v -> topic.equals(Rec.s(v, "topic"))).size();
        Map<String, Object> viewer = store.insert("viewers", Rec.of("topic", topic, "guid", UUID.randomUUID().toString(),
                "group", index / size + 1, "timestamp", store.nowSeconds(), "_alive_at", store.now()));
        return Response.json(200, Rec.of("meta", meta("vcs#user#created", "Viewer registered."),
                "group", viewer.get("group"), "guid", viewer.get("guid"), "timestamp", viewer.get("timestamp")));
    }

    private Response viewerAlive(Request request) {
        String topic = topic(request);
        String guid = request.header("X-User-GUID");
        Map<String, Object> viewer = store.first("viewers", v -> topic.equals(Rec.s(v, "topic")) && Rec.s(v, "guid").equals(guid));
        if (viewer == null) {
            throw ApiError.notFound("No viewer " + guid + " on this topic.");
        }
        long now = store.now();
        viewer.put("_alive_at", now);
        viewer.put("_heartbeats", Rec.l(viewer, "_heartbeats", 0) + 1);
        long window = store.setting("viewer_alive_seconds", 60) * 1000L;
        long live = store.where("viewers", v -> topic.equals(Rec.s(v, "topic")) && now - Rec.l(v, "_alive_at") <= window).size();
        return Response.json(200, Rec.of("meta", meta("vcs#alive", "Heartbeat received."), "live_stats", live));
    }

    // ---- live captions ----

    /**
     * The live captions of the stream the bearer SSE token (v1/events/{id}/streams/sse_token) was
     * issued for, in the X-User-Lang language: each cue of its stored WebVTT content goes out as a
     * caption message ({"type", "data": "<id>\n<timing>\n<text>", "next_identifier"}) once it has
     * been spoken (its end time after the connection opened); the stream then stays open.
     */
    private Response captionStream(Request request) {
        String authorization = request.header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        Map<String, Object> sse = store.first("sse_tokens", t -> token != null
                && (token.equals(Rec.s(t, "token")) || token.equals(Rec.s(t, "token_secondary"))));
        if (sse == null) {
            throw ApiError.unauthorized("captions#token", "The SSE token is not valid.");
        }
        String language = request.header("X-User-Lang");
        if (language == null || language.isEmpty()) {
            throw ApiError.invalid("captions#language", "The X-User-Lang header is missing.");
        }
        String type = Rec.s(sse, "streamable_type");
        long id = Rec.l(sse, "streamable_id");
        store.insert("caption_streams", Rec.of("_user_id", sse.get("_user_id"), "streamable_type", type,
                "streamable_id", id, "language", language, "opened_at", store.nowSeconds()));
        // The asked language tag, else its primary language ("en-US", else "en").
        String primary = language.split("[-_]")[0];
        Map<String, Object> caption = null;
        for (String wanted : List.of(language, primary)) {
            if (caption == null) {
                caption = store.first("captions", c -> type.equals(Rec.s(c, "streamable_type"))
                        && Rec.l(c, "streamable_id") == id && wanted.equalsIgnoreCase(Rec.s(c, "language"))
                        && "content".equals(Rec.s(c, "data_type")));
            }
        }
        List<Long> ends = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        String[] blocks = caption == null ? new String[0] : Rec.s(caption, "content").replace("\r", "").split("\n\n+");
        for (String block : blocks) {
            int arrow = block.indexOf("-->");
            if (arrow < 0) {
                continue;
            }
            String timing = block.substring(block.lastIndexOf('\n', arrow) + 1);
            int textStart = timing.indexOf('\n');
            if (textStart < 0) {
                continue;
            }
            String text = timing.substring(textStart + 1);
            timing = timing.substring(0, textStart);
            long cueId = messages.size() + 1;
            ends.add(millis(timing.substring(timing.indexOf("-->") + 3).trim().split("\\s+")[0]));
            messages.add(cueId + "\n" + timing + "\n" + text);
        }
        List<String> events = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            events.add(Store.GSON.toJson(Rec.of("type", "final_result", "data", messages.get(i),
                    "next_identifier", i + 1 < messages.size() ? i + 2 : null)));
        }
        return Response.events(out -> {
            long opened = System.currentTimeMillis();
            for (int i = 0; i < events.size(); i++) {
                Thread.sleep(Math.max(0, opened + ends.get(i) - System.currentTimeMillis()));
                send(out, "id: " + (i + 1) + "\ndata: " + events.get(i) + "\n\n");
            }
            while (true) {
                Thread.sleep(5000);
                send(out, ": keep-alive\n\n");
            }
        });
    }

    private static void send(OutputStream out, String event) throws IOException {
        out.write(event.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** "hh:mm:ss.mmm" or "mm:ss.mmm" in milliseconds. */
    private static long millis(String time) {
        String[] parts = time.split(":");
        double seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1000);
    }
}
