// Stand-in for Firebase's FirebaseException: the base of the Auth and Firestore exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
