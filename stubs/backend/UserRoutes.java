// Part of the backend stand-in: UserService, AccountService, StorageService and the app-level calls
// (login method, terms, version check, review). Sign-in follows the app: v1/users/continue says
// whether the e-mail signs up or logs in (and is remembered for the client), the Firebase id token
// then logs in (v1/users/login) or signs up (v1/users); a uid the server does not know yet is linked
// at login to the account named by that client's last continue call. SSO and LinkedIn get a custom
// token, which is the account's Firebase uid (the Firebase Auth stand-in signs a custom token in as
// that uid). Login and sign-up answer the id token back in meta.firebase_token, the app's session token.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

final class UserRoutes extends Routes {

    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "title", "company", "picture_url",
            "bio", "place_address", "place_id"};

    UserRoutes(Store store, JsonApi api, Auth auth, Views views) {
        super(store, api, auth, views);
    }

    @Override
    void register(Router router) {
        Router.Access open = Router.Access.OPEN;
        Router.Access user = Router.Access.USER;
        router.add("GET", "v1/users/login_method", open, this::loginMethod);
        router.add("POST", "v1/users/login", open, this::login);
        router.add("POST", "v1/users", open, this::createUser);
        router.add("POST", "v1/users/continue", open, this::continueRegistration);
        router.add("POST", "v1/users/forgot_password", open, this::forgotPassword);
        router.add("POST", "v1/users/sso_token", open, r -> customToken(r, "sso"));
        router.add("POST", "v2/users/custom_token", open, r -> customToken(r, null));
        router.add("GET", "v2/apps/{app_id}/tos", open, this::appTos);
        router.add("GET", "v1/apps/{app_id}/versions", open, this::versionCheck);
        router.add("GET", "v1/users/me", user, r -> one("user", r.user, r));
        router.add("GET", "v1/users", user, this::usersByIds);
        router.add("PATCH", "v1/users/{id}", user, this::updateUser);
        router.add("DELETE", "v1/users/{id}", user, this::deleteUser);
        router.add("PATCH", "v1/profiles/{id}", user, this::updateProfile);
        router.add("POST", "v1/users/logout", user, this::logout);
        router.add("GET", "v2/users/tos", user, r -> ok(api.one(tosVersions(r), null)));
        router.add("PUT", "v2/users/tos", user, this::updateTosVersions);
        router.add("POST", "v1/accounts", user, this::createAccount);
        router.add("PATCH", "v1/accounts/{id}", user, this::updateAccount);
        router.add("DELETE", "v1/accounts/{id}", user, this::deleteAccount);
        router.add("GET", "v1/storage/auth-token", user, this::storageToken);
        router.add("POST", "v1/apps/{app_id}/review", user, this::review);
    }

    private Map<String, Object> app(Request request) {
        Map<String, Object> app = store.app(Rec.l(Rec.of("id", request.header("App-Id")), "id"));
        if (app == null) {
            throw ApiError.notFound("No app is configured.");
        }
        return app;
    }

    /** "google.com" and "google" name the same provider. */
    private static String provider(String provider) {
        return provider == null ? null : provider.replace(".com", "").toLowerCase(Locale.ROOT);
    }

    private static boolean signsInWith(Map<String, Object> user, String provider) {
        List<Object> providers = Rec.list(user, "_providers");
        return provider == null || providers.isEmpty() || providers.contains(provider);
    }

    private static void addProvider(Map<String, Object> user, String provider) {
        List<Object> providers = Rec.list(user, "_providers");
        if (provider != null) {
            providers.remove(provider);
            providers.add(provider);
        }
    }

    private boolean profileComplete(Map<String, Object> user) {
        Map<String, Object> profile = store.profileOf(user);
        String firstName = Rec.s(profile, "first_name");
        return firstName != null && !firstName.trim().isEmpty();
    }

    private Map<String, Object> ensureProfile(Map<String, Object> user) {
        Map<String, Object> profile = store.profileOf(user);
        if (profile == null) {
            profile = store.insert("profiles", Rec.of("user_id", user.get("id"), "is_deleted", false,
                    "accounts", new ArrayList<>()));
            Rec.list(user, "profiles").add(profile.get("id"));
        }
        return profile;
    }

    private static void copyProfileFields(Map<String, Object> body, Map<String, Object> profile) {
        for (String field : PROFILE_FIELDS) {
            if (body.get(field) != null) {
                profile.put(field, body.get(field));
            }
        }
    }

    // ---- sign-in ----

    private Response loginMethod(Request request) {
        Map<String, Object> app = app(request);
        Map<String, Object> user = auth.userByUid(Auth.uidOf(Auth.token(request)));
        List<Object> providers = user == null ? new ArrayList<>() : Rec.list(user, "_providers");
        JsonApi.Res res = new JsonApi.Res("login_method", Rec.s(app, "id"));
        res.attributes.put("login_method", providers.isEmpty() ? app.get("login_method") : providers.get(providers.size() - 1));
        return ok(api.one(res, null));
    }

    private Response login(Request request) {
        String token = request.required("token");
        String uid = Auth.uidOf(token);
        if (uid == null) {
            throw ApiError.invalid("v1/users#login#invalid_token", "The sign-in token is not valid.");
        }
        String provider = provider(request.str("provider"));
        Map<String, Object> user = auth.userByUid(uid);
        if (user == null) {
            Map<String, Object> pending = auth.pendingContinue(request);
            Map<String, Object> candidate = pending == null ? null : store.userByEmail(Rec.s(pending, "email"));
            if (candidate != null && Objects.equals(provider(Rec.s(pending, "provider")), provider)) {
                user = candidate;
                auth.link(uid, user);
                auth.forgetContinue(request);
            }
        }
        if (user == null) {
            throw ApiError.invalid("v1/users#login#no_account", "No account matches this sign-in. Sign up first.");
        }
        if (!signsInWith(user, provider)) {
            throw ApiError.invalid("v1/users#login#wrong_provider",
                    "This account signs in with " + Rec.list(user, "_providers") + ".");
        }
        addProvider(user, provider);
        if (!Rec.has(user, "firebase_id")) {
            user.put("firebase_id", uid);
        }
        if (request.str("notification_key") != null) {
            user.put("_notification_key", request.str("notification_key"));
        }
        store.touch(user);
        Map<String, Object> meta = JsonApi.meta("v1/users#login#success", "Signed in", "Welcome back.");
        meta.put("firebase_token", token);
        return ok(api.one(api.res("user", user, request), meta));
    }

    private Response createUser(Request request) {
        String token = request.required("token");
        String uid = Auth.uidOf(token);
        if (uid == null) {
            throw ApiError.invalid("v1/users#create#invalid_token", "The sign-up token is not valid.");
        }
        String provider = provider(request.str("provider"));
        Map<String, Object> user = auth.userByUid(uid);
        if (user != null && profileComplete(user)) {
            throw ApiError.invalid("v1/users#create#exists", "This sign-in already has an account.");
        }
        if (user == null) {
            Map<String, Object> pending = auth.pendingContinue(request);
            String email = Rec.s(pending, "email");
            Map<String, Object> existing = store.userByEmail(email);
            if (existing != null && !Rec.b(existing, "_ghost") && profileComplete(existing)) {
                throw ApiError.invalid("v1/users#create#email_taken", "An account with " + email + " exists; sign in.");
            }
            if (existing != null) {
                user = existing;
                user.remove("_ghost");
                auth.link(uid, user);
            } else {
                user = store.insert("users", Rec.of("email", email, "firebase_id", uid, "is_deleted", false,
                        "profiles", new ArrayList<>(), "_providers", new ArrayList<>()));
            }
            auth.forgetContinue(request);
        }
        if (!Rec.has(user, "firebase_id")) {
            user.put("firebase_id", uid);
        }
        Map<String, Object> profile = ensureProfile(user);
        copyProfileFields(request.body(), profile);
        store.touch(profile);
        addProvider(user, provider);
        if (request.str("provider_uid") != null) {
            user.put("_provider_uid", request.str("provider_uid"));
        }
        if (request.str("notification_key") != null) {
            user.put("_notification_key", request.str("notification_key"));
        }
        store.touch(user);
        Map<String, Object> meta = JsonApi.meta("v1/users#create#success", "Signed up", "Your account is ready.");
        meta.put("firebase_token", token);
        return created(api.one(api.res("user", user, request), meta));
    }

    private Response continueRegistration(Request request) {
        String email = request.str("email");
        String provider = provider(request.required("provider"));
        String providerUid = request.str("provider_uid");
        Map<String, Object> user = store.userByEmail(email);
        if (user == null && providerUid != null) {
            user = store.first("users", u -> !Rec.b(u, "is_deleted") && providerUid.equals(Rec.s(u, "_provider_uid")));
        }
        if (email == null && user != null) {
            email = Rec.s(user, "email");
        }
        auth.rememberContinue(request, email, provider);
        String flow;
        if ("webex".equals(Rec.s(app(request), "login_method"))) {
            flow = user == null ? "webex-signup" : "webex-login";
        } else if (user == null || !profileComplete(user)) {
            flow = "sign-up";
        } else if (Rec.b(user, "_ghost")) {
            flow = "claim-ghost";
        } else {
            flow = "login";
        }
        Map<String, Object> view = new LinkedHashMap<>();
        Map<String, Object> profile = user == null ? null : store.profileOf(user);
        if (profile != null && profileComplete(user)) {
            view.putAll(profile);
        }
        view.put("email", email);
        view.put("continue_flow", flow);
        view.put("custom_token", null);
        return ok(api.one(api.res("continue", view, request), JsonApi.meta("v1/users#continue#" + flow, null, null)));
    }

    private Response forgotPassword(Request request) {
        String email = request.required("email");
        Map<String, Object> user = store.userByEmail(email);
        if (user == null) {
            throw ApiError.notFound("No account uses " + email + ".");
        }
        if (!signsInWith(user, "password")) {
            throw ApiError.invalid("v1/users#forgot_password#no_password",
                    "This account signs in with " + Rec.list(user, "_providers") + ".");
        }
        store.insert("password_resets", Rec.of("_user_id", user.get("id"), "email", email,
                "app_id", request.body().get("app_id"), "requested_at", store.nowSeconds()));
        return ok(JsonApi.base("v1/users#forgot_password#sent", "Check your e-mail",
                "We sent a link to reset your password to %s."));
    }

    /** SSO (provider "sso") and custom-token (provider = type) sign-in: the custom token is the uid. */
    private Response customToken(Request request, String fixedProvider) {
        String email = request.required("email");
        request.required("token");
        String provider = provider(fixedProvider != null ? fixedProvider : request.required("type"));
        String uid = request.str("uid");
        Map<String, Object> user = store.userByEmail(email);
        if (user == null) {
            user = store.insert("users", Rec.of("email", email, "firebase_id", null, "is_deleted", false,
                    "profiles", new ArrayList<>(), "_providers", new ArrayList<>(), "_provider_uid", uid));
            ensureProfile(user);
        }
        if (!Rec.has(user, "firebase_id")) {
            user.put("firebase_id", uid != null && auth.userByUid(uid) == null ? uid : "uid-" + UUID.randomUUID());
        }
        addProvider(user, provider);
        store.touch(user);
        Map<String, Object> document = JsonApi.base("v1/users#custom_token#success", null, null);
        Rec.map(document.get("meta")).put("custom_token", user.get("firebase_id"));
        return ok(document);
    }

    private Response logout(Request request) {
        auth.revoke(Auth.token(request));
        request.user.remove("_notification_key");
        store.touch(request.user);
        return ok(JsonApi.base("v1/users#logout#success", "Signed out", null));
    }

    // ---- users and profiles ----

    private Response usersByIds(Request request) {
        List<Long> ids = Rec.parseIds(request.q("ids"));
        return page("user", store.where("users", u -> ids.contains(Rec.l(u, "id")) && !Rec.b(u, "is_deleted")), request);
    }

    private Map<String, Object> self(Request request) {
        if (request.id("id") != request.userId()) {
            throw ApiError.notFound("users", request.id("id"));
        }
        return request.user;
    }

    private Response updateUser(Request request) {
        Map<String, Object> user = self(request);
        if (request.body().containsKey("notification_key")) {
            user.put("_notification_key", request.str("notification_key"));
        }
        store.touch(user);
        return one("user", user, request);
    }

    private Response deleteUser(Request request) {
        Map<String, Object> user = self(request);
        user.put("is_deleted", true);
        Map<String, Object> profile = store.profileOf(user);
        if (profile != null) {
            profile.put("is_deleted", true);
            store.touch(profile);
        }
        store.touch(user);
        auth.unlinkAll(user);
        auth.revoke(Auth.token(request));
        return ok(JsonApi.base("v1/users#delete#success", "Account deleted", null));
    }

    private Response updateProfile(Request request) {
        Map<String, Object> profile = store.require("profiles", request.id("id"));
        if (Rec.l(profile, "user_id") != request.userId()) {
            throw ApiError.notFound("profiles", request.id("id"));
        }
        copyProfileFields(request.body(), profile);
        store.touch(profile);
        return one("profile", profile, request);
    }

    // ---- terms ----

    private Response appTos(Request request) {
        Map<String, Object> app = store.require("apps", request.id("app_id"));
        Map<String, Object> tos = Rec.map(app.get("tos"));
        JsonApi.Res res = new JsonApi.Res("tos_details", Rec.s(app, "id"));
        res.attributes.put("app", tos.get("app"));
        res.attributes.put("socio", tos.get("socio"));
        res.attributes.put("has_custom_privacy_terms", tos.get("has_custom_privacy_terms"));
        return ok(api.one(res, null));
    }

    private JsonApi.Res tosVersions(Request request) {
        Map<String, Object> tos = Rec.map(app(request).get("tos"));
        Map<String, Object> accepted = Rec.child(request.user, "_tos");
        JsonApi.Res res = new JsonApi.Res("tos", String.valueOf(request.userId()));
        res.attributes.put("custom_tos", tosVersion(Rec.map(tos.get("app")), Rec.s(accepted, "custom")));
        res.attributes.put("socio_tos", tosVersion(Rec.map(tos.get("socio")), Rec.s(accepted, "socio")));
        return res;
    }

    private static Map<String, Object> tosVersion(Map<String, Object> detail, String userVersion) {
        String current = Rec.s(detail, "custom_tos_version");
        boolean confirm = current != null && Rec.b(detail, "is_confirm_required") && !current.equals(userVersion);
        return Rec.of("current_version", current, "user_version", userVersion, "confirm_required", confirm);
    }

    private Response updateTosVersions(Request request) {
        Map<String, Object> accepted = Rec.child(request.user, "_tos");
        if (request.str("socio_tos_version") != null) {
            accepted.put("socio", request.str("socio_tos_version"));
        }
        if (request.str("custom_tos_version") != null) {
            accepted.put("custom", request.str("custom_tos_version"));
        }
        store.touch(request.user);
        return ok(api.one(tosVersions(request), null));
    }

    // ---- accounts ----

    private Map<String, Object> ownAccount(Request request) {
        Map<String, Object> account = store.require("accounts", request.id("id"));
        Map<String, Object> profile = store.profileOf(request.user);
        if (profile == null || Rec.l(account, "profile_id") != Rec.l(profile, "id")) {
            throw ApiError.notFound("accounts", request.id("id"));
        }
        return account;
    }

    private Response createAccount(Request request) {
        String detail = request.required("detail");
        long typeId = Rec.l(request.body(), "type_id");
        if (typeId <= 0) {
            throw ApiError.invalid("v1/accounts#create#type", "The request needs a type_id.");
        }
        Map<String, Object> profile = ensureProfile(request.user);
        Map<String, Object> account = store.insert("accounts", Rec.of("profile_id", profile.get("id"),
                "type_id", typeId, "detail", detail));
        Rec.list(profile, "accounts").add(account.get("id"));
        store.touch(profile);
        return created(api.one("account", account, request));
    }

    private Response updateAccount(Request request) {
        Map<String, Object> account = ownAccount(request);
        if (Rec.l(request.body(), "type_id") > 0) {
            account.put("type_id", Rec.l(request.body(), "type_id"));
        }
        if (request.str("detail") != null) {
            account.put("detail", request.str("detail"));
        }
        store.touch(account);
        return one("account", account, request);
    }

    private Response deleteAccount(Request request) {
        Map<String, Object> account = ownAccount(request);
        store.remove("accounts", account);
        Map<String, Object> profile = store.profileOf(request.user);
        Rec.list(profile, "accounts").remove(account.get("id"));
        store.touch(profile);
        return ok(JsonApi.base("v1/accounts#delete#success", "Account removed", null));
    }

    // ---- app ----

    private Response storageToken(Request request) {
        JsonApi.Res res = new JsonApi.Res("storage_token", String.valueOf(request.userId()));
        res.attributes.put("token", auth.issueStorageToken(request.user));
        return ok(api.one(res, null));
    }

    private Response versionCheck(Request request) {
        Map<String, Object> app = store.require("apps", request.id("app_id"));
        store.insert("version_checks", Rec.of("app_id", app.get("id"),
                "current_version", request.header("Current-Version"), "checked_at", store.nowSeconds()));
        JsonApi.Res res = new JsonApi.Res("version_check", Rec.s(app, "id"));
        res.attributes.put("version", app.get("version"));
        return ok(api.one(res, null));
    }

    private Response review(Request request) {
        Map<String, Object> app = store.require("apps", request.id("app_id"));
        Map<String, Object> review = Rec.map(request.body().get("review"));
        if (!review.containsKey("response")) {
            throw ApiError.invalid("v1/apps#review#missing", "The request needs a review.");
        }
        Map<String, Object> stored = new LinkedHashMap<>(review);
        stored.put("app_id", app.get("id"));
        stored.put("_user_id", request.userId());
        store.insert("reviews", stored);
        return ok(JsonApi.base("v1/apps#review#success", "Thank you", "Your feedback was sent."));
    }
}
