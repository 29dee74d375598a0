// Part of the backend stand-in: who a request comes from. The app sends its Firebase id token as
// the Authorization header; the Firebase Auth stand-in issues them as "id-token.<uid>.<n>", so the
// uid is read from the token and matched to a user's firebase_id (or to a uid linked to the user
// at login). A token is refused (401) when malformed, signed out (logout), or older than the data
// file's settings.token_ttl_seconds counted from its first use here; the app then refreshes it and
// retries. Storage tokens (v1/storage/auth-token) authorise the upload host.
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Auth {

    private static final String ID_TOKEN_PREFIX = "id-token.";

    private final Store store;
    private final Map<String, Long> firstSeen = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    /** Firebase uids linked to a user at login, besides the user's own firebase_id. */
    private final Map<String, Long> linkedUids = new HashMap<>();
    /** The last continue call of each client (its X-Client-Anonymous-Id, or "" without one). */
    private final Map<String, Map<String, Object>> pendingContinue = new HashMap<>();
    private final Map<String, Long> storageTokens = new HashMap<>();

    Auth(Store store) {
        this.store = store;
    }

    static String token(Request request) {
        String token = request.header("Authorization");
        if (token == null) {
            return null;
        }
        token = token.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        return token.isEmpty() ? null : token;
    }

    /** The uid an id token was issued for, or null when the token is not one. */
    static String uidOf(String token) {
        if (token == null || !token.startsWith(ID_TOKEN_PREFIX)) {
            return null;
        }
        String rest = token.substring(ID_TOKEN_PREFIX.length());
        int dot = rest.lastIndexOf('.');
        if (dot <= 0 || !rest.substring(dot + 1).matches("\\d+")) {
            return null;
        }
        return rest.substring(0, dot);
    }

    /** Checks the token's form, sign-out and age; gives its uid or throws 401. */
    String validUid(String token) {
        if (token == null) {
            throw ApiError.unauthorized("v1/auth#missing_token", "Sign in first.");
        }
        String uid = uidOf(token);
        if (uid == null) {
            throw ApiError.unauthorized("v1/auth#invalid_token", "The access token is not valid.");
        }
        if (revoked.contains(token)) {
            throw ApiError.unauthorized("v1/auth#signed_out", "The access token was signed out.");
        }
        long now = System.currentTimeMillis();
        long first = firstSeen.computeIfAbsent(token, t -> now);
        long ttl = store.setting("token_ttl_seconds", 3600) * 1000L;
        if (now - first > ttl) {
            throw ApiError.unauthorized("v1/auth#expired_token", "The access token has expired.");
        }
        return uid;
    }

    /** The signed-in user of the request, or 401. */
    Map<String, Object> requireUser(Request request) {
        String uid = validUid(token(request));
        Map<String, Object> user = userByUid(uid);
        if (user == null) {
            throw ApiError.unauthorized("v1/auth#unknown_user", "No account is registered for this sign-in.");
        }
        return user;
    }

    Map<String, Object> userByUid(String uid) {
        if (uid == null) {
            return null;
        }
        Long linked = linkedUids.get(uid);
        if (linked != null) {
            Map<String, Object> user = store.find("users", linked);
            if (user != null && !Rec.b(user, "is_deleted")) {
                return user;
            }
        }
        return store.first("users", u -> !Rec.b(u, "is_deleted") && uid.equals(Rec.s(u, "firebase_id")));
    }

    void link(String uid, Map<String, Object> user) {
        linkedUids.put(uid, Rec.l(user, "id"));
    }

    void unlinkAll(Map<String, Object> user) {
        linkedUids.values().removeIf(id -> id == Rec.l(user, "id"));
    }

    void revoke(String token) {
        if (token != null) {
            revoked.add(token);
        }
    }

    static String clientKey(Request request) {
        String key = request.header("X-Client-Anonymous-Id");
        return key == null ? "" : key;
    }

    void rememberContinue(Request request, String email, String provider) {
        pendingContinue.put(clientKey(request), Rec.of("email", email, "provider", provider));
    }

    Map<String, Object> pendingContinue(Request request) {
        return pendingContinue.get(clientKey(request));
    }

    void forgetContinue(Request request) {
        pendingContinue.remove(clientKey(request));
    }

    String issueStorageToken(Map<String, Object> user) {
        String token = "st-" + UUID.randomUUID();
        storageTokens.put(token, Rec.l(user, "id"));
        return token;
    }

    /** The user a storage token was issued to, or null for an unknown token. */
    Long storageUser(String token) {
        return token == null ? null : storageTokens.get(token);
    }
}
