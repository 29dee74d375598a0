// Stand-in for Google Sign-In's GoogleSignIn. It never signs anyone in: the result intent must
// carry the account as String extras, which a test sets: "googleSignInAccount.id" (required),
// "googleSignInAccount.idToken", "googleSignInAccount.email", "googleSignInAccount.givenName",
// "googleSignInAccount.familyName", "googleSignInAccount.photoUrl". An intent without an account
// gives an ApiException with status 12501 (sign-in cancelled); a null intent one with
// Status.RESULT_INTERNAL_ERROR.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GoogleSignIn {

    private static final String EXTRA_PREFIX = "googleSignInAccount.";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final Map<String, String> emailByIdToken = Collections.synchronizedMap(new HashMap<>());

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        String id = data.getStringExtra(EXTRA_PREFIX + "id");
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String photoUrl = data.getStringExtra(EXTRA_PREFIX + "photoUrl");
        String idToken = data.getStringExtra(EXTRA_PREFIX + "idToken");
        String email = data.getStringExtra(EXTRA_PREFIX + "email");
        emailByIdToken.put(idToken, email);
        return Tasks.forResult(new GoogleSignInAccount(id, idToken, email,
                data.getStringExtra(EXTRA_PREFIX + "givenName"),
                data.getStringExtra(EXTRA_PREFIX + "familyName"),
                photoUrl != null ? Uri.parse(photoUrl) : null));
    }

    /** Stand-in only: the e-mail of the account an id token was given for (a real id token carries it). */
    public static String emailOfIdToken(String idToken) {
        return emailByIdToken.get(idToken);
    }
}
