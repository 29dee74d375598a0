// Part of the backend stand-in: WallService and the wall part of EventService (posts, likes,
// comments, reports), ConnectionService (requests, accepting by asking back, removal, notes and
// bookmarks per user, export), MeetingService (offer, respond, delete) and VideoChatService (1:1
// chats and video rooms, answered with a Chime-style join configuration).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes extends Routes {

    SocialRoutes(Store store, JsonApi api, Auth auth, Views views) {
        super(store, api, auth, views);
    }

    @Override
    void register(Router router) {
        Router.Access user = Router.Access.USER;
        String posts = "v1/events/{event_id}/components/{component_id}/posts";
        String post = posts + "/{post_id}";
        router.add("GET", posts, user, this::posts);
        router.add("POST", posts, user, this::createPost);
        router.add("GET", post, user, r -> one("post", post(r), r));
        router.add("DELETE", post, user, this::deletePost);
        router.add("POST", post + "/likes", user, this::like);
        router.add("GET", post + "/likes", user, this::likers);
        router.add("GET", post + "/comments", user, this::comments);
        router.add("POST", post + "/comments", user, this::addComment);
        router.add("DELETE", post + "/comments/{comment_id}", user, this::deleteComment);
        router.add("POST", post + "/reports", user, this::report);
        router.add("GET", "v1/connections", user, r -> connections(r, "accepted"));
        router.add("GET", "v1/connections/incoming", user, r -> connections(r, "incoming"));
        router.add("GET", "v1/connections/outgoing", user, r -> connections(r, "outgoing"));
        router.add("GET", "v1/connections/{user_id}", user, r -> one("connection", connectionWith(r, r.id("user_id")), r));
        router.add("POST", "v1/connections", user, this::addConnection);
        router.add("DELETE", "v1/connections/{user_id}", user, this::deleteConnection);
        router.add("POST", "v1/connections/export", user, this::exportConnections);
        router.add("POST", "v1/connections/{connection_id}/note", user, this::connectionNote);
        router.add("POST", "v1/connections/{connection_id}/bookmark", user, this::bookmarkConnection);
        router.add("GET", "v1/meetings", user, this::meetings);
        router.add("GET", "v1/meetings/{meeting_id}", user, r -> one("meeting", meeting(r), r));
        router.add("POST", "v1/meetings/offer", user, this::offerMeeting);
        router.add("POST", "v1/meetings/{meeting_id}/respond", user, this::respondMeeting);
        router.add("DELETE", "v1/meetings/{meeting_id}", user, this::deleteMeeting);
        router.add("POST", "v1/video_chats", user, this::createVideoChat);
        router.add("POST", "v1/video_chats/{id}/join", user, this::joinVideoChat);
        router.add("POST", "v1/events/{event_id}/components/{component_id}/video_rooms/{video_room_id}/join", user,
                this::joinVideoRoom);
    }

    // ---- wall ----

    private Map<String, Object> wall(Request request) {
        Map<String, Object> component = component(request, event(request));
        if (Rec.l(component, "type_id") != 7) {
            throw ApiError.notFound("The component is no wall.");
        }
        return component;
    }

    private Map<String, Object> post(Request request) {
        return inComponent("posts", request.id("post_id"), wall(request));
    }

    private Map<String, Object> attendeeOf(Request request, Map<String, Object> component) {
        return requireAttendee(request, Rec.l(component, "event_id"));
    }

    private Response posts(Request request) {
        long wallId = Rec.l(wall(request), "id");
        List<Map<String, Object>> posts = store.where("posts", p -> Rec.l(p, "component_id") == wallId);
        posts.sort(Comparator.comparingLong((Map<String, Object> p) -> Rec.l(p, "created_at"))
                .thenComparingLong(p -> Rec.l(p, "id")).reversed());
        return page("post", posts, request);
    }

    private Response createPost(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> attendee = attendeeOf(request, wall);
        String caption = request.str("caption");
        String picture = request.str("picture_url");
        if ((caption == null || caption.trim().isEmpty()) && picture == null) {
            throw ApiError.invalid("v1/posts#create#empty", "Write something or add a photo.");
        }
        Map<String, Object> post = store.insert("posts", Rec.of("component_id", wall.get("id"),
                "attendee_id", attendee.get("id"), "caption", caption, "picture_url", picture,
                "picture_alt_text", request.str("picture_alt_text"), "picture_is_decorative", false,
                "created_at", store.nowSeconds()));
        return created(api.one("post", post, request));
    }

    private void requireAuthor(Request request, Map<String, Object> record, Map<String, Object> wall) {
        if (Rec.l(record, "attendee_id") != Rec.l(attendeeOf(request, wall), "id")) {
            throw ApiError.invalid("v1/posts#not_author", "Only its author can delete this.");
        }
    }

    private Response deletePost(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> post = post(request);
        requireAuthor(request, post, wall);
        long postId = Rec.l(post, "id");
        store.remove("posts", post);
        for (String table : new String[]{"comments", "likes", "reports"}) {
            store.removeAll(table, store.where(table, r -> Rec.l(r, "post_id") == postId));
        }
        return ok(JsonApi.base("v1/posts#delete#success", "Post deleted", null));
    }

    private Response like(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> post = post(request);
        long attendeeId = Rec.l(attendeeOf(request, wall), "id");
        List<Map<String, Object>> mine = store.where("likes", l -> Rec.l(l, "post_id") == Rec.l(post, "id")
                && Rec.l(l, "attendee_id") == attendeeId);
        if (Rec.b(request.body(), "liked")) {
            if (mine.isEmpty()) {
                store.insert("likes", Rec.of("post_id", post.get("id"), "attendee_id", attendeeId));
            }
        } else {
            store.removeAll("likes", mine);
        }
        store.touch(post);
        return one("post", post, request);
    }

    private Response likers(Request request) {
        Map<String, Object> post = post(request);
        List<Map<String, Object>> attendees = new ArrayList<>();
        for (Map<String, Object> like : store.where("likes", l -> Rec.l(l, "post_id") == Rec.l(post, "id"))) {
            Map<String, Object> attendee = store.find("attendees", Rec.l(like, "attendee_id"));
            if (attendee != null) {
                attendees.add(attendee);
            }
        }
        return page("attendee_profile", attendees, request);
    }

    private Response comments(Request request) {
        Map<String, Object> post = post(request);
        List<Map<String, Object>> comments = store.where("comments", c -> Rec.l(c, "post_id") == Rec.l(post, "id"));
        comments.sort(Comparator.comparingLong((Map<String, Object> c) -> Rec.l(c, "created_at"))
                .thenComparingLong(c -> Rec.l(c, "id")));
        return page("comment", comments, request);
    }

    /** The new comment, with its updated post as a whole document in meta.post. */
    private Response addComment(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> post = post(request);
        Map<String, Object> attendee = attendeeOf(request, wall);
        Map<String, Object> comment = store.insert("comments", Rec.of("post_id", post.get("id"),
                "attendee_id", attendee.get("id"), "created_at", store.nowSeconds(), "caption", request.required("caption")));
        store.touch(post);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("post", api.one("post", post, request));
        return created(api.one(api.res("comment", comment, request), meta));
    }

    /** The updated post, with meta.comment_exists false once the comment is gone. */
    private Response deleteComment(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> post = post(request);
        Map<String, Object> comment = store.require("comments", request.id("comment_id"));
        if (Rec.l(comment, "post_id") != Rec.l(post, "id")) {
            throw ApiError.notFound("comments", request.id("comment_id"));
        }
        requireAuthor(request, comment, wall);
        store.remove("comments", comment);
        store.touch(post);
        return ok(api.one(api.res("post", post, request), Rec.of("comment_exists", false)));
    }

    private Response report(Request request) {
        Map<String, Object> wall = wall(request);
        Map<String, Object> post = post(request);
        long attendeeId = Rec.l(attendeeOf(request, wall), "id");
        if (store.first("reports", r -> Rec.l(r, "post_id") == Rec.l(post, "id") && Rec.l(r, "attendee_id") == attendeeId) == null) {
            store.insert("reports", Rec.of("post_id", post.get("id"), "attendee_id", attendeeId,
                    "reported_at", store.nowSeconds()));
        }
        return ok(JsonApi.base("v1/posts#report#success", "Reported", "Thanks, the post was reported."));
    }

    // ---- connections ----

    private static boolean involves(Map<String, Object> connection, long userId) {
        return Rec.l(connection, "source_id") == userId || Rec.l(connection, "target_id") == userId;
    }

    private Map<String, Object> findConnection(long userA, long userB) {
        return store.first("connections", c -> involves(c, userA) && involves(c, userB));
    }

    private Map<String, Object> connectionWith(Request request, long otherUserId) {
        Map<String, Object> connection = findConnection(request.userId(), otherUserId);
        if (connection == null || otherUserId == request.userId()) {
            throw ApiError.notFound("You have no connection with user " + otherUserId + ".");
        }
        return connection;
    }

    /** The connection_id of a path is the other user's id, as a connection's resource id is. */
    private Map<String, Object> ownConnection(Request request) {
        return connectionWith(request, request.id("connection_id"));
    }

    private Response connections(Request request, String which) {
        long me = request.userId();
        List<Map<String, Object>> result = store.where("connections", c -> {
            String status = Rec.s(c, "status");
            switch (which) {
                case "incoming":
                    return "pending".equals(status) && Rec.l(c, "target_id") == me;
                case "outgoing":
                    return "pending".equals(status) && Rec.l(c, "source_id") == me;
                default:
                    return "accepted".equals(status) && involves(c, me);
            }
        });
        result.sort(Comparator.comparingLong((Map<String, Object> c) -> Rec.l(c, "connected_at"))
                .thenComparingLong(c -> Rec.l(c, "id")).reversed());
        return page("connection", result, request);
    }

    /** Asks to connect; asking someone who already asked you accepts their request. */
    private Response addConnection(Request request) {
        long me = request.userId();
        long other = Rec.l(request.body(), "user_id");
        if (other == me) {
            throw ApiError.invalid("v1/connections#self", "You cannot connect with yourself.");
        }
        Map<String, Object> target = store.require("users", other);
        if (Rec.b(target, "is_deleted")) {
            throw ApiError.notFound("users", other);
        }
        Map<String, Object> connection = findConnection(me, other);
        if (connection == null) {
            connection = store.insert("connections", Rec.of("source_id", me, "target_id", other, "status", "pending",
                    "connected_at", 0L, "_notes", new LinkedHashMap<>(), "_bookmarks", new LinkedHashMap<>()));
            return created(api.one("connection", connection, request));
        }
        if ("pending".equals(Rec.s(connection, "status")) && Rec.l(connection, "target_id") == me) {
            connection.put("status", "accepted");
            connection.put("connected_at", store.nowSeconds());
            store.touch(connection);
        }
        return one("connection", connection, request);
    }

    private Response deleteConnection(Request request) {
        store.remove("connections", connectionWith(request, request.id("user_id")));
        return ok(JsonApi.base("v1/connections#delete#success", "Connection removed", null));
    }

    private Response exportConnections(Request request) {
        String email = Rec.s(request.user, "email");
        if (email == null) {
            throw ApiError.invalid("v1/connections#export#no_email", "Your account has no e-mail address.");
        }
        store.insert("exports", Rec.of("_user_id", request.userId(), "data", request.str("data"), "email", email,
                "exported_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/connections#export#sent", "Export sent", "Your connections were sent to " + email + "."));
    }

    private Response connectionNote(Request request) {
        Map<String, Object> connection = ownConnection(request);
        Rec.child(connection, "_notes").put(String.valueOf(request.userId()), request.str("note"));
        store.touch(connection);
        return one("connection", connection, request);
    }

    private Response bookmarkConnection(Request request) {
        Map<String, Object> connection = ownConnection(request);
        Rec.child(connection, "_bookmarks").put(String.valueOf(request.userId()), Rec.b(request.body(), "bookmark"));
        store.touch(connection);
        return one("connection", connection, request);
    }

    // ---- meetings ----

    private Map<String, Object> meeting(Request request) {
        Map<String, Object> meeting = store.require("meetings", request.id("meeting_id"));
        if (!involves(meeting, request.userId())) {
            throw ApiError.notFound("meetings", request.id("meeting_id"));
        }
        return meeting;
    }

    private Response meetings(Request request) {
        List<Map<String, Object>> meetings = store.where("meetings",
                m -> involves(m, request.userId()) && "accepted".equals(Rec.s(m, "status")));
        meetings.sort(Comparator.comparingLong(m -> Rec.l(m, "start_time")));
        return page("meeting", meetings, request);
    }

    private Response offerMeeting(Request request) {
        long target = Rec.l(request.body(), "target_id");
        if (target == request.userId()) {
            throw ApiError.invalid("v1/meetings#self", "You cannot meet yourself.");
        }
        store.require("users", target);
        if (Rec.l(request.body(), "start_time") <= 0 || Rec.l(request.body(), "duration") <= 0) {
            throw ApiError.invalid("v1/meetings#time", "The meeting needs a start time and a duration.");
        }
        Map<String, Object> meeting = store.insert("meetings", Rec.of("component_id", 0L, "source_id", request.userId(),
                "target_id", target, "conversation_id", request.str("conversation_id"), "name", request.required("name"),
                "start_time", Rec.l(request.body(), "start_time"), "duration", Rec.l(request.body(), "duration"),
                "location", request.str("location"), "timezone", request.str("timezone"), "is_responded", false,
                "status", "offered"));
        postMeetingMessage(meeting);
        return created(api.one("meeting", meeting, request));
    }

    /**
     * The real server puts an offered meeting into its conversation as a meeting message (type 3
     * with its meeting), where the app's message list reads.
     */
    private static void postMeetingMessage(Map<String, Object> meeting) {
        long now = System.currentTimeMillis();
        long sender = Rec.l(meeting, "source_id");
        List<Long> members = List.of(sender, Rec.l(meeting, "target_id"));
        Map<String, Object> shown = new LinkedHashMap<>(meeting);
        shown.remove("status");
        meeting.put("_message_id", sender + "_" + now);
        postMessage(Rec.s(meeting, "conversation_id"), sender + "_" + now, sender, 3L, members, "meeting", shown);
    }

    /**
     * The real server marks the meeting message responded and puts the invitee's answer into the
     * conversation: a message (type 1) whose sender's action holds the `meeting_response`.
     */
    private static void postMeetingResponse(Map<String, Object> meeting, boolean accept) {
        long now = System.currentTimeMillis();
        long sender = Rec.l(meeting, "target_id");
        String conversationId = Rec.s(meeting, "conversation_id");
        AppFirebase.updateDocument("chat/conversations/" + conversationId + "/messages/" + Rec.s(meeting, "_message_id"),
                Rec.of("meeting.is_responded", true, "updated_at", now / 1000L));
        postMessage(conversationId, sender + "_" + now, sender, 1L, List.of(Rec.l(meeting, "source_id"), sender),
                "text", (accept ? "Accepted: " : "Declined: ") + Rec.s(meeting, "name"),
                "action_map", Rec.of(String.valueOf(sender), Rec.of("member_id", sender,
                        "result", Rec.of("meeting_response", accept), "taken_at", Rec.of("meeting_response", now / 1000L))));
    }

    private Response respondMeeting(Request request) {
        Map<String, Object> meeting = meeting(request);
        if (Rec.l(meeting, "target_id") != request.userId()) {
            throw ApiError.invalid("v1/meetings#respond#not_invitee", "Only the invitee answers a meeting.");
        }
        meeting.put("is_responded", true);
        meeting.put("status", Rec.b(request.body(), "accept") ? "accepted" : "declined");
        store.touch(meeting);
        if (meeting.get("_message_id") != null) {
            postMeetingResponse(meeting, Rec.b(request.body(), "accept"));
        }
        return one("meeting", meeting, request);
    }

    /** MeetingService reads this answer with Gson as a plain {meta} body. */
    private Response deleteMeeting(Request request) {
        store.remove("meetings", meeting(request));
        return Response.json(200, Rec.of("meta", Rec.of("code", "v1/meetings#delete#success", "message", "Meeting deleted.")));
    }

    // ---- video chats ----

    private Response createVideoChat(Request request) {
        List<Long> members = new ArrayList<>(Rec.ids(request.body(), "member_ids"));
        if (members.isEmpty()) {
            throw ApiError.invalid("v1/video_chats#members", "Add someone to call.");
        }
        for (long member : members) {
            store.require("users", member);
        }
        if (!members.contains(request.userId())) {
            members.add(request.userId());
        }
        Map<String, Object> chat = store.insert("video_chats", Rec.of("user_id", request.userId(),
                "message_id", null, "_conversation_id", request.required("conversation_id"), "_members", members));
        chat.put("message_id", "video-chat-" + chat.get("id"));
        postVideoChatMessage(chat);
        return created(api.one("video_chat", chat, request));
    }

    /**
     * As the meeting message of an offer: the real server puts a started video chat into its
     * conversation as the invite message (type 6 with its `video_chat`) the members join from.
     */
    private static void postVideoChatMessage(Map<String, Object> chat) {
        postMessage(Rec.s(chat, "_conversation_id"), Rec.s(chat, "message_id"), Rec.l(chat, "user_id"), 6L,
                Rec.list(chat, "_members"), "video_chat",
                Rec.of("id", chat.get("id"), "source_id", Rec.l(chat, "user_id"), "status", "started"));
    }

    /** A message of the conversation from the sender, of its type with its content under the type's keys, unread by the members. */
    private static void postMessage(String conversationId, String id, long sender, long type, List<?> members,
            Object... keysAndContent) {
        long now = System.currentTimeMillis() / 1000L;
        Map<String, Object> message = Rec.of("id", id, "sender_id", sender, "type", type, "created_at", now, "updated_at", now,
                "not_deleted_list", new ArrayList<>(members), "not_read_ids", new ArrayList<>(members),
                "not_received_ids", new ArrayList<>(members));
        message.putAll(Rec.of(keysAndContent));
        AppFirebase.setDocument("chat/conversations/" + conversationId + "/messages/" + id, message);
    }

    private Response joinVideoChat(Request request) {
        Map<String, Object> chat = store.require("video_chats", request.id("id"));
        if (!Rec.ids(chat, "_members").contains(request.userId())) {
            throw ApiError.notFound("video_chats", request.id("id"));
        }
        return ok(api.one(joinInfo("chat-" + chat.get("id"), request), null));
    }

    private Response joinVideoRoom(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Object> room = inComponent("video_rooms", request.id("video_room_id"), component(request, event));
        requireAttendee(request, Rec.l(event, "id"));
        List<Object> participants = Rec.list(room, "_participants");
        if (!participants.contains(request.userId())) {
            long capacity = Rec.l(room, "capacity");
            if (capacity > 0 && participants.size() >= capacity) {
                throw ApiError.invalid("v1/video_rooms#join#full", "The room is full.");
            }
            participants.add(request.userId());
            store.touch(room);
        }
        return ok(api.one(joinInfo("room-" + room.get("id"), request), null));
    }

    /** The join answer: a meeting per chat or room and an attendee per user, in Chime's shape. */
    private JsonApi.Res joinInfo(String meetingKey, Request request) {
        String meetingId = "meeting-" + meetingKey;
        String host = request.origin.replaceFirst("^http", "ws");
        // Unlike Amazon Chime, whose meetings carry a real AWS region and media URLs on Chime's
        // own hosts, this stub gives the region "local" and points every URL back at this server:
        // audio and signaling use the ws scheme from the origin, and TURN control and event
        // ingestion use plain http. It also builds the meeting id, attendee id and join token from
        // the key and the user id, so they can be predicted rather than being opaque tokens.
        Map<String, Object> meeting = Rec.of("ExternalMeetingId", meetingKey, "MediaRegion", "local",
                "MeetingId", meetingId, "MediaPlacement", Rec.of(
                        "AudioFallbackUrl", host + "media/" + meetingId + "/audio-fallback",
                        "AudioHostUrl", host + "media/" + meetingId + "/audio",
                        "SignalingUrl", host + "media/" + meetingId + "/signaling",
                        "TurnControlUrl", request.origin + "media/" + meetingId + "/turn",
                        "EventIngestionUrl", request.origin + "media/" + meetingId + "/events"));
        Map<String, Object> attendee = Rec.of("AttendeeId", meetingId + "-user-" + request.userId(),
                "ExternalUserId", String.valueOf(request.userId()), "JoinToken", "join-" + meetingId + "-" + request.userId());
        JsonApi.Res res = new JsonApi.Res("join_video_chat", meetingKey);
        res.attributes.put("provider_configuration", Rec.of("JoinInfo", Rec.of(
                "Meeting", Rec.of("Meeting", meeting), "Attendee", Rec.of("Attendee", attendee))));
        return res;
    }
}
