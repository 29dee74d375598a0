// Stand-in for Firebase Auth's GoogleAuthProvider: wraps a Google id token into a credential.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken, GoogleSignIn.emailOfIdToken(idToken));
    }
}
