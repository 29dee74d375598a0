// Stand-in for Firebase Auth's AuthCredential: a provider id plus the token that identifies the
// account at that provider.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    final String token;
    final String email;

    AuthCredential(String provider, String token, String email) {
        this.provider = provider;
        this.token = token;
        this.email = email;
    }

    public String getProvider() {
        return provider;
    }
}
