// Stand-in for Google Sign-In's GoogleSignInOptions: records what the app asks for; nothing is
// requested from Google.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {

    /**
     * The real DEFAULT_SIGN_IN also asks for basic profile, but this one leaves profile off, so a
     * builder started from it asks for nothing yet.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null, false, false, new ArrayList<>());

    final String idTokenClientId;
    final String serverClientId;
    final boolean email;
    final boolean profile;
    final List<Scope> scopes;

    private GoogleSignInOptions(String idTokenClientId, String serverClientId, boolean email, boolean profile, List<Scope> scopes) {
        this.idTokenClientId = idTokenClientId;
        this.serverClientId = serverClientId;
        this.email = email;
        this.profile = profile;
        this.scopes = scopes;
    }

    /**
     * Unlike the real builder, this one has no no-argument constructor and no requestId.
     */
    public static final class Builder {

        private String idTokenClientId;
        private String serverClientId;
        private boolean email;
        private boolean profile;
        private final List<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            serverClientId = options.serverClientId;
            email = options.email;
            profile = options.profile;
            scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, serverClientId, email, profile, new ArrayList<>(scopes));
        }
    }
}
