/*
 * Chat message model shared by the ChatKit message list and Firestore storage. Accessors marked
 * @PropertyName map to snake_case document keys, while @Exclude keeps the user, voice, decryption
 * flag and local delivery state out of the stored document. The three id lists and the action map
 * are created lazily by their getters, so callers can add or remove entries without null checks.
 * The synchronized add and remove methods serialize those edits on one instance, and equality
 * rests solely on the id string.
 */
package com.zalviren.carbon.model.chatkit;

import com.zalviren.carbon.model.chatkit.entity.Action;
import com.zalviren.carbon.model.chatkit.entity.ActionListener;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.Location;
import com.zalviren.carbon.model.chatkit.entity.Video;
import com.zalviren.carbon.model.chatkit.entity.Voice;
import com.zalviren.carbon.model.entity.FirestoreVideoChat;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message implements IMessage, MessageContentType.ImageMessage, MessageContentType, ActionListener {

    /**
     * Excluded from Firestore mapping, so a message read from a document has no user until setUser
     * runs; the constructors are the other way to set it.
     */
    @Exclude
    private ChatUser user;
    private String id, text;
    @Exclude
    private Date createdAtDate;
    /**
     * Decides what getText returns: values 2, 4 and 6 substitute a FirestoreHelper string, and
     * every other value, including the default 0, keeps the stored text.
     */
    private int type;
    private Meeting meeting;
    private Video video;
    private Location location;
    private Image image;
    @Exclude
    private Voice voice;
    /**
     * Never stored; MessageStateHolder sets it to 1 when a message is created and to 2 on error.
     */
    @Exclude
    private int messageState;

    @Exclude
    private boolean isDecrypted;

    @PropertyName("not_read_ids")
    private List<Long> notReadIds;

    @PropertyName("not_received_ids")
    private List<Long> notReceivedIds;

    @PropertyName("not_deleted_list")
    private List<Long> notDeletedList;

    @PropertyName("sender_id")
    private long senderId;

    @PropertyName("created_at")
    private long createdAt;

    @PropertyName("updated_at")
    private long updatedAt;

    @PropertyName("action_map")
    private Map<String, Action> actionMap;

    @PropertyName("video_chat")
    private FirestoreVideoChat videoChat;

    public Message() {}

    /**
     * The chained constructors only fill createdAtDate, leaving created_at at 0, so getCreatedAt
     * keeps returning this converted Date until setCreatedAt supplies a nonzero value.
     */
    public Message(String id, ChatUser user, String text) {
        this(id, user, text, ChatHelper.getServerTimeSeconds());
    }

    public Message(String id, ChatUser user, String text, long createdAt) {
        this(id, user, text, DateHelper.secondsToDate(createdAt));
    }

    public Message(String id, ChatUser user, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAtDate = createdAt;
    }

    @Exclude
    public synchronized void addAction(Action action, long id) {
        getActionMap().put(String.valueOf(id), action);
    }

    @Override
    public boolean equals(Object o) {
        // Content is ignored: two messages with the same id are equal even if their text differs.
        // This instance's id must be set, since it is dereferenced.
        return o instanceof Message && getId().equals(((Message) o).getId());
    }

    @Override
    @PropertyName("action_map")
    public Map<String, Action> getActionMap() {
        // Creating the map on demand means any reader going through this getter, including a
        // serializer, sees an empty map rather than null.
        if (actionMap == null) {
            actionMap = new HashMap<>();
        }
        return actionMap;
    }

    @Override
    @Exclude
    public Date getCreatedAt() {
        // Rebuilt from created_at on every call and cached in createdAtDate. While created_at is
        // unset, the Date given to the constructor is returned.
        if (createdAt == 0 && createdAtDate != null) {
            return createdAtDate;
        }
        return this.createdAtDate = ChatHelper.getAdjustedDate(createdAt);
    }

    @PropertyName("created_at")
    public long getCreatedAtLong() {
        return createdAt;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public Image getImage() {
        return image;
    }

    @Override
    @Exclude
    public String getImageUrl() {
        return image == null ? null : image.getUrl();
    }

    public Location getLocation() {
        return location;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    @Exclude
    public int getMessageState() {
        return messageState;
    }

    @PropertyName("not_deleted_list")
    public List<Long> getNotDeletedList() {
        if (notDeletedList == null) {
            notDeletedList = new ArrayList<>();
        }
        return notDeletedList;
    }

    @PropertyName("not_read_ids")
    public List<Long> getNotReadIds() {
        if (notReadIds == null) {
            notReadIds = new ArrayList<>();
        }
        return notReadIds;
    }

    @PropertyName("not_received_ids")
    public List<Long> getNotReceivedIds() {
        if (notReceivedIds == null) {
            notReceivedIds = new ArrayList<>();
        }
        return notReceivedIds;
    }

    @PropertyName("sender_id")
    public long getSenderId() {
        return senderId;
    }

    @Exclude
    public String getStatus() {
        // Constant regardless of messageState, so a message in state 2 reports the same status.
        return "Sent";
    }

    @Override
    public String getText() {
        if (2 == type) {
            return FirestoreHelper.getFirstString();
        } else if (4 == type) {
            return FirestoreHelper.getSecondString();
        } else if (6 == type) {
            return FirestoreHelper.getThirdString();
        } else {
            return text;
        }
    }

    public int getType() {
        return type;
    }

    @Override
    @Exclude
    public ChatUser getUser() {
        return user;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    public Video getVideo() {
        return video;
    }

    @PropertyName("video_chat")
    public FirestoreVideoChat getVideoChat() {
        return videoChat;
    }

    @Exclude
    public Voice getVoice() {
        return voice;
    }

    @Override
    public int hashCode() {
        // A non-empty id hashes by its string so equal ids collide; a null or empty id falls back
        // to the identity hash.
        String id = getId();
        if (TextUtilsFrame.isNotEmptyString(id)) {
            return id.hashCode();
        }
        return super.hashCode();
    }

    @Exclude
    public boolean isDecrypted() {
        return isDecrypted;
    }

    @Exclude
    public boolean isNotDeleted(long peerId) {
        // The "deleted" timestamp for this peer comes from FirestoreHelper. With none, the message
        // counts as present; otherwise it must be strictly newer, so deletedAt 1000 hides
        // createdAt 1000 but keeps 1001.
        Long deletedAt = (Long) FirestoreHelper.getTakenAtValue(this, peerId, "deleted");
        return deletedAt == null || getCreatedAtLong() > deletedAt;
    }

    @Exclude
    public synchronized boolean removeNotDeleted(long sub) {
        // A long cannot narrow to int, so this resolves to List.remove(Object) with a boxed Long
        // and removes by value, not by index; it returns false if the id is absent, and only one
        // duplicate goes per call.
        return getNotDeletedList().remove(sub);
    }

    @Exclude
    public synchronized boolean removeNotReadId(long id) {
        // Same overload rule as removeNotDeleted: the id is boxed and removed by value.
        return getNotReadIds().remove(id);
    }

    @Exclude
    public synchronized boolean removeNotReceivedId(long id) {
        return getNotReceivedIds().remove(id);
    }

    @PropertyName("action_map")
    public void setActionMap(Map<String, Action> actionMap) {
        // Passing null is allowed; the next getActionMap call installs a fresh empty HashMap.
        this.actionMap = actionMap;
    }

    @PropertyName("created_at")
    public void setCreatedAt(long createdAt) {
        // Once this is nonzero, getCreatedAt derives its Date from it and overwrites the Date
        // given to the constructor.
        this.createdAt = createdAt;
    }

    @Exclude
    public void setDecrypted(boolean decrypted) {
        isDecrypted = decrypted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMeeting(Meeting meeting) {
        this.meeting = meeting;
    }

    @Exclude
    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    @PropertyName("not_deleted_list")
    public void setNotDeletedList(List<Long> notDeletedList) {
        this.notDeletedList = notDeletedList;
    }

    @PropertyName("not_read_ids")
    public void setNotReadIds(List<Long> notReadIds) {
        this.notReadIds = notReadIds;
    }

    @PropertyName("not_received_ids")
    public void setNotReceivedIds(List<Long> notReceivedIds) {
        this.notReceivedIds = notReceivedIds;
    }

    @PropertyName("sender_id")
    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Exclude
    public void setUser(ChatUser user) {
        this.user = user;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @PropertyName("video_chat")
    public void setVideoChat(FirestoreVideoChat videoChat) {
        this.videoChat = videoChat;
    }

    @Exclude
    public void setVoice(Voice voice) {
        this.voice = voice;
    }
}
