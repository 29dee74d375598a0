// Stand-in for Firebase Auth's FirebaseAuth: an in-process account store that never reaches a
// server. E-mail/password accounts are really created and checked (unknown e-mail ->
// FirebaseAuthInvalidUserException, wrong password -> FirebaseAuthInvalidCredentialsException,
// e-mail in use -> FirebaseAuthUserCollisionException). A custom token is a plain uid and signs
// that uid in; a credential signs in the account registered for it (created on first use, with
// the e-mail of the Google account its id token was given for). Every
// sign-in issues a new id token. Tasks complete at once; their listeners and the auth state
// listeners run on the main Looper (android.os.Handler), as in the real SDK.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> uidByEmail = new HashMap<>();
    private final Map<String, String> uidByCredential = new HashMap<>();
    private FirebaseUser currentUser;
    private long issuedTokens;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is called once with the current state, then after each sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        boolean changed;
        synchronized (this) {
            changed = currentUser != null;
            currentUser = null;
        }
        if (changed) {
            notifyListeners();
        }
    }

    /** The token is taken as the uid to sign in; an unknown uid gets a new account. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        synchronized (this) {
            if (token == null || token.isEmpty()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
            }
            if (!accounts.containsKey(token)) {
                accounts.put(token, new Account(null, null));
            }
        }
        return signIn(token);
    }

    /**
     * A null or empty e-mail just finds no account here, while the real SDK throws
     * IllegalArgumentException for an empty e-mail or password.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String uid;
        synchronized (this) {
            uid = uidByEmail.get(key(email));
            if (uid == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            if (!accounts.get(uid).password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
        }
        return signIn(uid);
    }

    /**
     * Any e-mail and password are accepted; the real SDK fails the task for a malformed e-mail,
     * and for a password under six characters with FirebaseAuthWeakPasswordException.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String uid;
        synchronized (this) {
            if (uidByEmail.containsKey(key(email))) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            uid = newUid();
            accounts.put(uid, new Account(email, password));
            uidByEmail.put(key(email), uid);
        }
        return signIn(uid);
    }

    /** Signs in the account registered for this credential, creating it on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid;
        synchronized (this) {
            String credentialKey = credential.getProvider() + ":" + credential.token;
            uid = uidByCredential.get(credentialKey);
            if (uid == null) {
                uid = newUid();
                accounts.put(uid, new Account(credential.email, null));
                uidByCredential.put(credentialKey, uid);
            }
        }
        return signIn(uid);
    }

    private Task<AuthResult> signIn(String uid) {
        FirebaseUser user;
        synchronized (this) {
            Account account = accounts.get(uid);
            account.idToken = newIdToken(uid);
            if (account.user == null) {
                account.user = new FirebaseUser(this, uid);
            }
            user = account.user;
            currentUser = user;
        }
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    // Called by FirebaseUser.

    synchronized String emailOf(String uid) {
        Account account = accounts.get(uid);
        return account != null ? account.email : null;
    }

    synchronized Task<GetTokenResult> idTokenOf(String uid, boolean forceRefresh) {
        Account account = accounts.get(uid);
        if (account == null) {
            return Tasks.forException(userGone());
        }
        if (forceRefresh || account.idToken == null) {
            account.idToken = newIdToken(uid);
        }
        return Tasks.forResult(new GetTokenResult(account.idToken));
    }

    /**
     * Updates at once with no format check; the real SDK can fail this for a malformed e-mail or
     * with FirebaseAuthRecentLoginRequiredException.
     */
    synchronized Task<Void> updateEmail(String uid, String email) {
        Account account = accounts.get(uid);
        if (account == null) {
            return Tasks.forException(userGone());
        }
        String owner = uidByEmail.get(key(email));
        if (owner != null && !owner.equals(uid)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (account.email != null) {
            uidByEmail.remove(key(account.email));
        }
        account.email = email;
        uidByEmail.put(key(email), uid);
        return Tasks.forResult(null);
    }

    /**
     * Deletes at once; the real SDK can fail with FirebaseAuthRecentLoginRequiredException when
     * the last sign-in is not recent.
     */
    Task<Void> delete(String uid) {
        boolean wasCurrent;
        synchronized (this) {
            Account account = accounts.remove(uid);
            if (account == null) {
                return Tasks.forException(userGone());
            }
            if (account.email != null) {
                uidByEmail.remove(key(account.email), uid);
            }
            uidByCredential.values().removeIf(uid::equals);
            wasCurrent = currentUser != null && currentUser.getUid().equals(uid);
            if (wasCurrent) {
                currentUser = null;
            }
        }
        if (wasCurrent) {
            notifyListeners();
        }
        return Tasks.forResult(null);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(this);
                }
            });
        }
    }

    private static FirebaseAuthInvalidUserException userGone() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    /**
     * A plain counter string, not the signed JWT the real SDK issues.
     */
    private String newIdToken(String uid) {
        return "id-token." + uid + "." + (++issuedTokens);
    }

    private static final class Account {
        String email;
        final String password;
        String idToken;
        FirebaseUser user;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
