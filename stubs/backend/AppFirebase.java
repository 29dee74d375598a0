// Part of the backend stand-in: what the real server writes into the app's Firebase (Realtime
// Database and Firestore), under the app's database root (R.string.U3, where the app reads both).
// Where the stand-in runs in the app's process, as the tests start it, that is the Firebase
// stand-in of that process; run on its own (no Android there) it has no Firebase to write into,
// and the writes are left out.
package backend;

import com.drarerex.frame.provider.helper.ResourceHelper;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.R;

import java.util.Map;

final class AppFirebase {

    private AppFirebase() {
    }

    /** Sets the Realtime Database value at <root>/<path>. */
    static void setValue(String path, Object value) {
        if (inAppProcess()) {
            FirebaseDatabase.getInstance().getReference(root() + "/" + path).setValue(value);
        }
    }

    /** Sets the Firestore document at <root>/<path>, the path naming a document and then collection and document in turn. */
    static void setDocument(String path, Map<String, Object> fields) {
        if (inAppProcess()) {
            document(path).set(fields);
        }
    }

    /** Updates the fields (dotted paths) of the Firestore document at <root>/<path>, named as for setDocument. */
    static void updateDocument(String path, Map<String, Object> fields) {
        if (inAppProcess()) {
            document(path).update(fields);
        }
    }

    private static DocumentReference document(String path) {
        String[] names = path.split("/");
        DocumentReference document = FirebaseFirestore.getInstance().collection(root()).document(names[0]);
        for (int i = 1; i + 1 < names.length; i += 2) {
            document = document.collection(names[i]).document(names[i + 1]);
        }
        return document;
    }

    private static boolean inAppProcess() {
        try {
            Class.forName("android.os.Looper");
            return true;
        } catch (ClassNotFoundException standalone) {
            return false;
        }
    }

    private static String root() {
        return ResourceHelper.getString(R.string.U3);
    }
}
