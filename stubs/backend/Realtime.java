// Part of the backend stand-in: what the server writes into the app's Firebase Realtime Database
// after a request (a shake room). Where the stand-in runs in the app's process, as the tests start
// it, that is the Firebase stand-in of that process; run on its own (no Android there) it has no
// database to write into, and the write is left out.
package backend;

import com.google.firebase.database.FirebaseDatabase;

final class Realtime {

    private Realtime() {
    }

    static void set(String path, Object value) {
        try {
            FirebaseDatabase.getInstance().getReference(path).setValue(value);
        } catch (LinkageError notInTheAppsProcess) {
            // no Android, so no Firebase stand-in in this process
        }
    }
}
