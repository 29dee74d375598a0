// Stand-in for Firebase Auth's FirebaseUser: a view of one account in the FirebaseAuth stand-in's
// store.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return auth.emailOf(uid);
    }

    /** The token issued at the last sign-in, or a newly issued one when forceRefresh is set. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.idTokenOf(uid, forceRefresh);
    }

    public Task<Void> updateEmail(String email) {
        return auth.updateEmail(uid, email);
    }

    public Task<Void> delete() {
        return auth.delete(uid);
    }
}
