// Part of the backend stand-in: agenda and content: sessions (by component, by ids, by lobby block,
// happening now) and SessionService (join with capacity and time-conflict checks, note, rating,
// reminder, watch link, session attendees); items and ItemService (note, rating, bookmark,
// contact); lobby blocks and their contents; the per-attendee exchanges (attendee_specific);
// polls with votes and results; Q&A with moderation. The user's notes, ratings, bookmarks, joins
// and reminders are one "exchange" record per user and session or item.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentRoutes extends Routes {

    ContentRoutes(Store store, JsonApi api, Auth auth, Views views) {
        super(store, api, auth, views);
    }

    @Override
    void register(Router router) {
        Router.Access user = Router.Access.USER;
        String event = "v1/events/{event_id}";
        String component = event + "/components/{component_id}";
        String session = component + "/sessions/{session_id}";
        String item = component + "/items/{item_id}";
        String block = component + "/blocks/{block_id}";
        router.add("GET", component + "/sessions", user, r -> page("session",
                api.changedSince(bySchedule(ofComponent("sessions", r)), r), r));
        router.add("GET", event + "/sessions", user, r -> page("session", byIds("sessions", r), r));
        router.add("GET", session + "/attendees", user, this::sessionAttendees);
        router.add("POST", session + "/join", user, this::joinSession);
        router.add("POST", session + "/note", user, this::sessionNote);
        router.add("POST", session + "/rate", user, this::rateSession);
        router.add("PUT", session + "/reminder", user, this::sessionReminder);
        router.add("POST", session + "/watch", user, this::watchOnDesktop);
        router.add("GET", component + "/items", user, r -> page("item",
                api.changedSince(EventRoutes.sorted(ofComponent("items", r)), r), r));
        router.add("GET", event + "/items", user, r -> page("item", byIds("items", r), r));
        router.add("POST", item + "/note", user, this::itemNote);
        router.add("POST", item + "/rate", user, this::rateItem);
        router.add("POST", item + "/bookmark", user, this::bookmarkItem);
        router.add("POST", item + "/contact", user, this::contactItem);
        router.add("GET", component + "/blocks", user, r -> page("block",
                api.changedSince(EventRoutes.sorted(ofComponent("blocks", r)), r), r));
        router.add("GET", block + "/items", user, r -> blockContents(r, "item"));
        router.add("GET", block + "/sessions", user, r -> blockContents(r, "session"));
        router.add("GET", block + "/live_streams", user, r -> blockContents(r, "live_stream"));
        router.add("GET", block + "/happening_now_sessions", user, this::happeningNow);
        router.add("GET", component + "/attendee_specific", user, this::attendeeSpecific);
        for (String target : new String[]{session, component + "/live_streams/{live_stream_id}", component + "/polling_item"}) {
            router.add("GET", target + "/polls", user, this::polls);
            router.add("GET", target + "/polls/answers", user, this::pollAnswers);
            router.add("GET", target + "/polls/{poll_id}", user, r -> one("poll", poll(r), r));
            router.add("POST", target + "/polls/{poll_id}/vote", user, this::vote);
        }
        for (String target : new String[]{session, component + "/live_streams/{live_stream_id}", component + "/qa_item"}) {
            String qa = target + "/question_and_answer";
            router.add("GET", qa, user, r -> ok(api.one(qaRes(questionAndAnswer(r)), null)));
            router.add("GET", qa + "/questions", user, this::questions);
            router.add("GET", qa + "/questions/waiting", user, this::waitingQuestions);
            router.add("GET", qa + "/questions/{id}", user, this::question);
            router.add("POST", qa + "/questions", user, this::askQuestion);
        }
    }

    private List<Map<String, Object>> ofComponent(String table, Request request) {
        long componentId = Rec.l(component(request, event(request)), "id");
        return store.where(table, r -> Rec.l(r, "component_id") == componentId);
    }

    private static List<Map<String, Object>> bySchedule(List<Map<String, Object>> sessions) {
        sessions.sort(Comparator.comparingLong((Map<String, Object> s) -> Rec.l(s, "start_time"))
                .thenComparingLong(s -> Rec.l(s, "order_value")).thenComparingLong(s -> Rec.l(s, "id")));
        return sessions;
    }

    /** The event's sessions or items named by the ids query parameter. */
    private List<Map<String, Object>> byIds(String table, Request request) {
        long eventId = Rec.l(event(request), "id");
        List<Long> ids = Rec.parseIds(request.q("ids"));
        return store.where(table, r -> ids.contains(Rec.l(r, "id")) && eventOfComponent(Rec.l(r, "component_id")) == eventId);
    }

    // ---- exchanges ----

    private Map<String, Object> session(Request request) {
        return inComponent("sessions", request.id("session_id"), component(request, event(request)));
    }

    private Map<String, Object> item(Request request) {
        return inComponent("items", request.id("item_id"), component(request, event(request)));
    }

    /** The user's exchange with a session or item ("session" / "item"), created on first use. */
    private Map<String, Object> exchange(Request request, String kind, Map<String, Object> target) {
        long eventId = eventOfComponent(Rec.l(target, "component_id"));
        Map<String, Object> attendee = requireAttendee(request, eventId);
        String key = kind + "_id";
        Map<String, Object> exchange = findExchange(request, kind, target);
        if (exchange == null) {
            Map<String, Object> fresh = Rec.of("_kind", kind, "_user_id", request.userId(), "_event_id", eventId,
                    "_component_id", target.get("component_id"), "attendee_id", attendee.get("id"), key, target.get("id"),
                    "note", null, "rating", null, "review", null, "is_rating_anonymous", null);
            if ("session".equals(kind)) {
                fresh.put("is_attending", false);
                fresh.put("reminder_time", null);
            } else {
                fresh.put("bookmark", false);
            }
            exchange = store.insert("exchanges", fresh);
        }
        return exchange;
    }

    private Map<String, Object> findExchange(Request request, String kind, Map<String, Object> target) {
        String key = kind + "_id";
        return store.first("exchanges", e -> kind.equals(Rec.s(e, "_kind"))
                && Rec.l(e, "_user_id") == request.userId() && Rec.l(e, key) == Rec.l(target, "id"));
    }

    private Map<String, Object> note(Request request, String kind, Map<String, Object> target) {
        if (!request.body().containsKey("note")) {
            throw ApiError.invalid("missing_note", "The request needs a note.");
        }
        Map<String, Object> exchange = exchange(request, kind, target);
        exchange.put("note", request.str("note"));
        store.touch(exchange);
        return exchange;
    }

    private Map<String, Object> rate(Request request, String kind, Map<String, Object> target) {
        long rating = Rec.l(request.body(), "rating");
        if (rating < 1 || rating > 5) {
            throw ApiError.invalid("v1/ratings#range", "Give a rating from 1 to 5.");
        }
        Map<String, Object> settings = Rec.map(Rec.map(store.find("components", Rec.l(target, "component_id"))).get("settings"));
        if (settings.containsKey("is_ratings_enabled") && !Rec.b(settings, "is_ratings_enabled")) {
            throw ApiError.invalid("v1/ratings#disabled", "Ratings are off here.");
        }
        Map<String, Object> exchange = exchange(request, kind, target);
        exchange.put("rating", (double) rating);
        exchange.put("is_rating_anonymous", Rec.b(request.body(), "rating_anonymous"));
        exchange.put("review", request.str("review"));
        store.touch(exchange);
        store.touch(target);
        return exchange;
    }

    // ---- sessions ----

    private Response sessionAttendees(Request request) {
        Map<String, Object> session = session(request);
        List<Map<String, Object>> attendees = new ArrayList<>();
        for (Map<String, Object> exchange : store.where("exchanges", e -> "session".equals(Rec.s(e, "_kind"))
                && Rec.l(e, "session_id") == Rec.l(session, "id") && Rec.b(e, "is_attending"))) {
            Map<String, Object> attendee = store.find("attendees", Rec.l(exchange, "attendee_id"));
            if (attendee != null && !"hidden".equals(Rec.s(attendee, "visibility"))
                    && !"banned".equals(Rec.s(attendee, "status"))) {
                attendees.add(attendee);
            }
        }
        return page("attendee", attendees, request);
    }

    private Response joinSession(Request request) {
        Map<String, Object> session = session(request);
        long eventId = eventOfComponent(Rec.l(session, "component_id"));
        requireAttendee(request, eventId);
        boolean joined = Rec.b(request.body(), "joined");
        if (joined && !Rec.b(findExchange(request, "session", session), "is_attending")) {
            long capacity = Rec.l(session, "capacity");
            if (capacity > 0 && views.sessionAttendeeCount(Rec.l(session, "id")) >= capacity) {
                throw ApiError.invalid("v1/sessions#join#full", "This session is full.");
            }
            List<Object> conflicts = new ArrayList<>();
            for (Map<String, Object> other : store.where("exchanges", e -> "session".equals(Rec.s(e, "_kind"))
                    && Rec.l(e, "_user_id") == request.userId() && Rec.b(e, "is_attending")
                    && Rec.l(e, "_event_id") == eventId)) {
                Map<String, Object> joinedSession = store.find("sessions", Rec.l(other, "session_id"));
                if (joinedSession != null && Rec.l(joinedSession, "start_time") < Rec.l(session, "end_time")
                        && Rec.l(session, "start_time") < Rec.l(joinedSession, "end_time")) {
                    JsonApi.Res conflict = new JsonApi.Res("session_conflict", Rec.s(joinedSession, "id"));
                    conflict.attributes.put("name", joinedSession.get("name"));
                    conflict.attributes.put("start_time", joinedSession.get("start_time"));
                    conflict.attributes.put("end_time", joinedSession.get("end_time"));
                    conflicts.add(api.write(conflict));
                }
            }
            if (!conflicts.isEmpty()) {
                // Answered with the unchanged exchange and an error whose meta lists the clashes.
                ApiError error = new ApiError(409, "v1/sessions#join#session_conflict", "Time conflict",
                        "This session overlaps a session you joined.", 2, Rec.of("data", conflicts));
                Map<String, Object> document = api.one(api.res("session_attendee_join",
                        exchange(request, "session", session), request), null);
                document.put("errors", List.of(JsonApi.errorObject(error)));
                return ok(document);
            }
        }
        Map<String, Object> exchange = exchange(request, "session", session);
        exchange.put("is_attending", joined);
        exchange.put("reminder_time", joined ? request.body().get("reminder_time") : null);
        store.touch(exchange);
        store.touch(session);
        return ok(api.one(api.res("session_attendee_join", exchange, request),
                JsonApi.meta(joined ? "v1/sessions#join#joined" : "v1/sessions#join#left", null, null)));
    }

    private Response sessionNote(Request request) {
        Map<String, Object> session = session(request);
        return one("session_exchange", note(request, "session", session), request);
    }

    private Response rateSession(Request request) {
        Map<String, Object> session = session(request);
        return one("session_attendee_rate", rate(request, "session", session), request);
    }

    private Response sessionReminder(Request request) {
        Map<String, Object> session = session(request);
        Map<String, Object> exchange = exchange(request, "session", session);
        if (!Rec.b(exchange, "is_attending")) {
            throw ApiError.invalid("v1/sessions#reminder#not_joined", "Join the session to set a reminder.");
        }
        exchange.put("reminder_time", request.body().get("reminder_time"));
        store.touch(exchange);
        return one("session_exchange", exchange, request);
    }

    private Response watchOnDesktop(Request request) {
        Map<String, Object> session = session(request);
        String email = request.required("email");
        requireAttendee(request, eventOfComponent(Rec.l(session, "component_id")));
        store.insert("watch_links", Rec.of("_user_id", request.userId(), "session_id", session.get("id"),
                "email", email, "timezone", request.str("timezone"), "sent_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/sessions#watch#sent", "Link sent", "A link to watch was sent to " + email + "."));
    }

    // ---- items ----

    private Response itemNote(Request request) {
        Map<String, Object> item = item(request);
        return one("item_exchange", note(request, "item", item), request);
    }

    private Response rateItem(Request request) {
        Map<String, Object> item = item(request);
        return one("item_exchange_rate", rate(request, "item", item), request);
    }

    private Response bookmarkItem(Request request) {
        Map<String, Object> item = item(request);
        Map<String, Object> exchange = exchange(request, "item", item);
        exchange.put("bookmark", Rec.b(request.body(), "bookmark"));
        store.touch(exchange);
        return one("item_exchange", exchange, request);
    }

    private Response contactItem(Request request) {
        Map<String, Object> item = item(request);
        requireAttendee(request, eventOfComponent(Rec.l(item, "component_id")));
        if (!Rec.has(item, "_contact_email")) {
            throw ApiError.invalid("v1/items#contact#no_email", "This item takes no contact requests.");
        }
        store.insert("contacts", Rec.of("_user_id", request.userId(), "item_id", item.get("id"),
                "email", item.get("_contact_email"), "sent_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/items#contact#sent", "Request sent", "Your details were sent."));
    }

    // ---- lobby ----

    private Map<String, Object> block(Request request) {
        return inComponent("blocks", request.id("block_id"), component(request, event(request)));
    }

    private Response blockContents(Request request, String contentType) {
        Map<String, Object> block = block(request);
        List<Map<String, Object>> contents = EventRoutes.sorted(store.where("block_contents",
                c -> Rec.l(c, "block_id") == Rec.l(block, "id") && contentType.equals(Rec.s(c, "contentable_type"))));
        return page("block_content", api.changedSince(contents, request), request);
    }

    /** The event's sessions running now, as contents of the happening-now block. */
    private Response happeningNow(Request request) {
        Map<String, Object> block = block(request);
        long eventId = Rec.l(event(request), "id");
        long now = store.nowSeconds();
        List<Map<String, Object>> sessions = bySchedule(store.where("sessions", s -> eventOfComponent(Rec.l(s, "component_id")) == eventId
                && Rec.l(s, "start_time") <= now && now < Rec.l(s, "end_time")));
        List<Map<String, Object>> contents = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> session : sessions) {
            contents.add(Rec.of("id", session.get("id"), "block_id", block.get("id"), "contentable_id", session.get("id"),
                    "contentable_type", "session", "order_value", order++));
        }
        return page("block_content", contents, request);
    }

    // ---- attendee specific ----

    private Response attendeeSpecific(Request request) {
        Map<String, Object> event = event(request);
        Map<String, Object> component = component(request, event);
        Map<String, Object> attendee = requireAttendee(request, Rec.l(event, "id"));
        long componentId = Rec.l(component, "id");
        long typeId = Rec.l(component, "type_id");
        if (typeId == 7) {
            long attendeeId = Rec.l(attendee, "id");
            List<Long> posts = Views.idsOf(store.where("posts", p -> Rec.l(p, "component_id") == componentId));
            JsonApi.Res res = new JsonApi.Res("wall_attendee_specific", String.valueOf(attendeeId));
            res.attributes.put("commented_post_ids", postIds(store.where("comments", c -> Rec.l(c, "attendee_id") == attendeeId), posts));
            res.attributes.put("liked_post_ids", postIds(store.where("likes", l -> Rec.l(l, "attendee_id") == attendeeId), posts));
            res.attributes.put("reported_post_ids", postIds(store.where("reports", l -> Rec.l(l, "attendee_id") == attendeeId), posts));
            return ok(api.one(res, null));
        }
        String kind = typeId == 2 ? "session" : typeId == 6 || typeId == 8 || typeId == 14 ? "item" : null;
        List<Map<String, Object>> exchanges = kind == null ? new ArrayList<>() : store.where("exchanges",
                e -> kind.equals(Rec.s(e, "_kind")) && Rec.l(e, "_user_id") == request.userId()
                        && Rec.l(e, "_component_id") == componentId);
        return page(kind == null ? "session_exchange" : kind + "_exchange", exchanges, request);
    }

    private static List<Long> postIds(List<Map<String, Object>> records, List<Long> posts) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> record : records) {
            long postId = Rec.l(record, "post_id");
            if (posts.contains(postId) && !ids.contains(postId)) {
                ids.add(postId);
            }
        }
        return ids;
    }

    // ---- polls ----

    /** The poll or Q&A target of the path: a session, a live stream, or the component itself. */
    private Map<String, Object> target(Request request, String componentKind) {
        Map<String, Object> event = event(request);
        Map<String, Object> component = component(request, event);
        if (request.params.containsKey("session_id")) {
            return Rec.of("type", "session", "id", inComponent("sessions", request.id("session_id"), component).get("id"),
                    "event_id", event.get("id"));
        }
        if (request.params.containsKey("live_stream_id")) {
            return Rec.of("type", "live_stream", "id",
                    inComponent("live_streams", request.id("live_stream_id"), component).get("id"), "event_id", event.get("id"));
        }
        return Rec.of("type", componentKind, "id", component.get("id"), "event_id", event.get("id"));
    }

    private static boolean of(Map<String, Object> record, Map<String, Object> target) {
        return Rec.s(target, "type").equals(Rec.s(record, "target_type")) && Rec.l(record, "target_id") == Rec.l(target, "id");
    }

    private Response polls(Request request) {
        Map<String, Object> target = target(request, "polling_item");
        return page("poll", EventRoutes.sorted(store.where("polls", p -> of(p, target))), request);
    }

    private Map<String, Object> poll(Request request) {
        Map<String, Object> target = target(request, "polling_item");
        Map<String, Object> poll = store.require("polls", request.id("poll_id"));
        if (!of(poll, target)) {
            throw ApiError.notFound("polls", request.id("poll_id"));
        }
        return poll;
    }

    private Response vote(Request request) {
        Map<String, Object> poll = poll(request);
        Map<String, Object> attendee = requireAttendee(request, eventOfTarget(poll));
        long optionId = Rec.l(request.body(), "poll_option_id");
        boolean known = false;
        Object options = poll.get("options");
        if (options instanceof List) {
            for (Object option : (List<?>) options) {
                known |= Rec.l(Rec.map(option), "id") == optionId;
            }
        }
        if (!known) {
            throw ApiError.invalid("v1/polls#vote#option", "No option " + optionId + " in this poll.");
        }
        long pollId = Rec.l(poll, "id");
        List<Map<String, Object>> mine = store.where("poll_votes", v -> Rec.l(v, "poll_id") == pollId
                && Rec.l(v, "_user_id") == request.userId());
        if (!"multiple".equals(Rec.s(poll, "choice_type"))) {
            store.removeAll("poll_votes", mine);
            mine.clear();
        }
        if (mine.stream().noneMatch(v -> Rec.l(v, "poll_option_id") == optionId)) {
            store.insert("poll_votes", Rec.of("poll_id", pollId, "poll_option_id", optionId,
                    "_user_id", request.userId(), "attendee_id", attendee.get("id")));
        }
        store.touch(poll);
        return one("poll", poll, request);
    }

    private long eventOfTarget(Map<String, Object> record) {
        String type = Rec.s(record, "target_type");
        long id = Rec.l(record, "target_id");
        if ("session".equals(type)) {
            return eventOfComponent(Rec.l(store.find("sessions", id), "component_id"));
        }
        if ("live_stream".equals(type)) {
            return eventOfComponent(Rec.l(store.find("live_streams", id), "component_id"));
        }
        return eventOfComponent(id);
    }

    private Response pollAnswers(Request request) {
        Map<String, Object> target = target(request, "polling_item");
        List<Long> polls = Views.idsOf(store.where("polls", p -> of(p, target)));
        List<JsonApi.Res> answers = new ArrayList<>();
        for (Map<String, Object> vote : store.where("poll_votes", v -> polls.contains(Rec.l(v, "poll_id"))
                && Rec.l(v, "_user_id") == request.userId())) {
            JsonApi.Res res = new JsonApi.Res("poll_answer", Rec.s(vote, "id"));
            res.attributes.put("poll_id", Rec.s(vote, "poll_id"));
            res.attributes.put("poll_option_id", Rec.s(vote, "poll_option_id"));
            answers.add(res);
        }
        return ok(api.page(answers, request, null));
    }

    // ---- Q&A ----

    private Map<String, Object> questionAndAnswer(Request request) {
        Map<String, Object> target = target(request, "qa_item");
        Map<String, Object> qa = store.first("question_and_answers", q -> of(q, target));
        if (qa == null) {
            throw ApiError.notFound("There is no Q&A here.");
        }
        return qa;
    }

    private JsonApi.Res qaRes(Map<String, Object> qa) {
        JsonApi.Res res = new JsonApi.Res("question_and_answer", Rec.s(qa, "id"));
        for (String key : new String[]{"is_anonymous_enabled", "is_enabled", "is_moderation_enabled", "target_id", "target_type"}) {
            res.attributes.put(key, qa.get(key));
        }
        return res;
    }

    private List<Map<String, Object>> newestFirst(List<Map<String, Object>> questions) {
        questions.sort(Comparator.comparingLong((Map<String, Object> q) -> Rec.l(q, "updated_at")).reversed()
                .thenComparing(Comparator.comparingLong((Map<String, Object> q) -> Rec.l(q, "id")).reversed()));
        return questions;
    }

    private Response questions(Request request) {
        long qaId = Rec.l(questionAndAnswer(request), "id");
        return page("question", newestFirst(store.where("questions", q -> Rec.l(q, "_qa_id") == qaId
                && !"waiting".equals(Rec.s(q, "status")))), request);
    }

    private Response waitingQuestions(Request request) {
        long qaId = Rec.l(questionAndAnswer(request), "id");
        return page("question", newestFirst(store.where("questions", q -> Rec.l(q, "_qa_id") == qaId
                && "waiting".equals(Rec.s(q, "status")) && Rec.l(q, "_user_id") == request.userId())), request);
    }

    private Response question(Request request) {
        long qaId = Rec.l(questionAndAnswer(request), "id");
        Map<String, Object> question = store.require("questions", request.id("id"));
        if (Rec.l(question, "_qa_id") != qaId
                || "waiting".equals(Rec.s(question, "status")) && Rec.l(question, "_user_id") != request.userId()) {
            throw ApiError.notFound("questions", request.id("id"));
        }
        return one("question", question, request);
    }

    private Response askQuestion(Request request) {
        Map<String, Object> qa = questionAndAnswer(request);
        String body = request.required("body");
        boolean anonymous = Rec.b(request.body(), "is_anonymous");
        if (!Rec.b(qa, "is_enabled")) {
            throw ApiError.invalid("v1/questions#closed", "Questions are closed.");
        }
        if (anonymous && !Rec.b(qa, "is_anonymous_enabled")) {
            throw ApiError.invalid("v1/questions#anonymous", "Anonymous questions are off here.");
        }
        Map<String, Object> attendee = requireAttendee(request, eventOfTarget(qa));
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("_qa_id", qa.get("id"));
        question.put("body", body);
        question.put("status", Rec.b(qa, "is_moderation_enabled") ? "waiting" : "approved");
        question.put("updated_at", store.nowSeconds());
        question.put("_user_id", request.userId());
        question.put("_attendee_id", attendee.get("id"));
        question.put("_is_anonymous", anonymous);
        return created(api.one("question", store.insert("questions", question), request));
    }
}
