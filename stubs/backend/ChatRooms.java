// Part of the backend stand-in: what the real server keeps in Firebase, written when it runs in the
// app's process (as the tests start it). A chat-enabled video room has its chat room: a group chat
// document of the event naming the room (relations.video_room_id), where the room's call screen
// looks its chat up.
package backend;

import com.drarerex.frame.provider.helper.ResourceHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.R;

import java.util.Map;

final class ChatRooms {

    private ChatRooms() {
    }

    static void openVideoRoomChat(long eventId, long roomId) {
        try {
            FirebaseFirestore.getInstance().collection(ResourceHelper.getString(R.string.U3))
                    .document("event_based").collection("events").document(String.valueOf(eventId))
                    .collection("group_chats").document("video-room-" + roomId)
                    .set(Map.of("chat_id", "video-room-" + roomId + "-chat", "relations", Map.of("video_room_id", roomId)));
        } catch (RuntimeException | LinkageError notInTheAppsProcess) {
            // Started by hand there is no app process, so no Firebase to write to.
        }
    }
}
