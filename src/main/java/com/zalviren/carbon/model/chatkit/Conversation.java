/*
 * Chat conversation used both as a chatkit dialog and as a Firestore document. Firestore reads and
 * writes the snake_case keys through the annotated getters and setters, while chatkit reads the
 * excluded getters, and last_message is bridged by a separate Firestore accessor pair. Apart from
 * getMembers, the list and map getters create an empty collection on first access and keep it, so
 * callers can add to it directly. Visibility combines the last message with a per-user deletion
 * time, and the synchronized add methods update membership and actions in place.
 */
package com.zalviren.carbon.model.chatkit;

import com.zalviren.carbon.model.chatkit.entity.Action;
import com.zalviren.carbon.model.chatkit.entity.ActionListener;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation implements IDialog<Message>, ActionListener {

    private String                   id;
    private String                   name;
    private Image                    image;
    @PropertyName("member_ids")
    private List<Long>               memberIds;
    @PropertyName("member_uids")
    private List<String>             memberUids;
    @PropertyName("admin_ids")
    private List<Long>               adminIds;
    @PropertyName("typing_ids")
    private List<Long>               typingIds;
    @PropertyName("muted_user_ids")
    private List<Long>               mutedUserIds;
    /**
     * Keyed by the string form of the acting user's id; see addAction.
     */
    @PropertyName("action_map")
    private Map<String, Action>      actionMap;
    /**
     * members and unreadCount are excluded from Firestore, so they exist only in memory and must
     * be filled in after loading.
     */
    @Exclude
    private List<ChatUser>           members;
    @Exclude
    private int                      unreadCount;
    @PropertyName("last_message")
    private Message                  lastMessage;
    @PropertyName("created_at")
    private long                     createdAt;
    @PropertyName("updated_at")
    private long                     updatedAt;

    public Conversation() {
    }

    /**
     * Builds a conversation in memory; members is the caller's list object itself, so later
     * addUser calls change that same list.
     */
    public Conversation(String id,
                        String name,
                        String photo,
                        List<ChatUser> chatUsers,
                        Message lastMessage,
                        int unreadCount) {
        this.id = id;
        this.name = name;
        this.image = new Image(photo);
        this.members = chatUsers;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    @Exclude
    @Override
    public String getDialogPhoto() {
        // An absent Image gives an empty string; otherwise the Image's URL is returned as is.
        return (image != null)
                ? image.getUrl()
                : "";
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("member_uids")
    public List<String> getMemberUids() {
        // A null list is replaced by a stored empty one, so the returned list is the field itself
        // and edits to it persist.
        if (memberUids == null) {
            memberUids = new ArrayList<>();
        }
        return memberUids;
    }

    @PropertyName("member_ids")
    public List<Long> getMemberIds() {
        if (memberIds == null) {
            memberIds = new ArrayList<>();
        }
        return memberIds;
    }

    @PropertyName("muted_user_ids")
    public List<Long> getMutedUserIds() {
        if (mutedUserIds == null) {
            mutedUserIds = new ArrayList<>();
        }
        return mutedUserIds;
    }

    @Override
    @Exclude
    public List<ChatUser> getUsers() {
        // chatkit's user list is the in-memory members list, not the Firestore member ids.
        return getMembers();
    }

    @PropertyName("typing_ids")
    public List<Long> getTypingIds() {
        if (typingIds == null) {
            typingIds = new ArrayList<>();
        }
        return typingIds;
    }

    @Exclude
    @Override
    public String getDialogName() {
        return name;
    }

    @Override
    @Exclude
    public Message getLastMessage() {
        return lastMessage;
    }

    @PropertyName("created_at")
    public long getCreatedAt() {
        return createdAt;
    }

    @Exclude
    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @PropertyName("admin_ids")
    public List<Long> getAdminIds() {
        if (adminIds == null) {
            adminIds = new ArrayList<>();
        }
        return adminIds;
    }

    @PropertyName("action_map")
    public Map<String, Action> getActionMap() {
        if (actionMap == null) {
            actionMap = new HashMap<>();
        }
        return actionMap;
    }

    @Exclude
    public List<ChatUser> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public Image getImage() {
        return image;
    }

    @Exclude
    public boolean isLastMessageValid() {
        // A conversation with no last message counts as invalid and is never visible.
        return getLastMessage() != null;
    }

    @Exclude
    public boolean isNotDeleted(long userId) {
        Message lastMessage = getLastMessage();
        boolean isNotDeleted = true;
        if (lastMessage != null) {
            // The value FirestoreHelper returns for this user under the deleted key is read as a
            // Long; a null value leaves the conversation shown.
            Long deleteTime = (Long) FirestoreHelper.getTakenAtValue(this, userId, "deleted");
            // The last message must be strictly newer than the deletion time. For example, created
            // at 1000 with deletion at 900 stays visible, while both at 1000 hides it.
            isNotDeleted = deleteTime == null || lastMessage.getCreatedAtLong() > deleteTime;
        }
        return isNotDeleted;
    }

    @Exclude
    public boolean isVisible(long userId) {
        // Visible only when there is a last message that postdates this user's deletion time, if
        // one exists.
        return isLastMessageValid() && isNotDeleted(userId);
    }

    @Exclude
    public boolean isOneToOne() {
        // True only for exactly two member ids. A null list or any other count, such as a group of
        // three, gives false.
        return memberIds != null && memberIds.size() == 2;
    }

    @Exclude
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Exclude
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Exclude
    public void setMembers(ArrayList<ChatUser> chatUsers) {
        this.members = chatUsers;
    }

    @PropertyName("admin_ids")
    public void setAdminIds(List<Long> adminIds) {
        this.adminIds = adminIds;
    }

    @PropertyName("action_map")
    public void setActionMap(Map<String, Action> actionMap) {
        this.actionMap = actionMap;
    }

    @PropertyName("created_at")
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @PropertyName("muted_user_ids")
    public void setMutedUserIds(List<Long> mutedUserIds) {
        this.mutedUserIds = mutedUserIds;
    }

    @PropertyName("member_uids")
    public void setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
    }

    @PropertyName("member_ids")
    public void setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
    }

    @PropertyName("typing_ids")
    public void setTypingIds(List<Long> typingIds) {
        this.typingIds = typingIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object object) {
        // Conversations are equal by id alone, whatever their members or messages.
        return object instanceof Conversation && getId().equals(((Conversation) object).getId());
    }

    @Override
    public int hashCode() {
        // The hash follows the id string when it passes the non-empty check, and otherwise falls
        // back to Object's identity hash.
        String id = getId();
        if (TextUtilsFrame.isNotEmptyString(id)) {
            return id.hashCode();
        }
        return super.hashCode();
    }

    @PropertyName("last_message")
    public void setLastMessageFirestore(Message lastMessage) {
        // Routes the last_message key to the same field chatkit reads, since getLastMessage and
        // setLastMessage are excluded from Firestore.
        setLastMessage(lastMessage);
    }

    @PropertyName("last_message")
    public Message getLastMessageFirestore() {
        return getLastMessage();
    }

    /**
     * Adds the id only if it is not already listed, going through getMemberIds so a null list is
     * created first. The method is synchronized with the other add methods on this object.
     */
    @Exclude
    public synchronized void addUser(long userId) {
        List<Long> memberIds = this.getMemberIds();
        if (!memberIds.contains(userId)) {
            memberIds.add(userId);
        }
    }

    /**
     * The duplicate check uses ChatUser.equals, so a user with the same id as an existing member
     * is skipped even if other fields differ.
     */
    @Exclude
    public synchronized void addUser(ChatUser chatUser) {
        List<ChatUser> chatUsers = this.getMembers();
        if (!chatUsers.contains(chatUser)) {
            chatUsers.add(chatUser);
        }
    }

    @Exclude
    public synchronized void addUsers(List<ChatUser> chatUsers) {
        List<ChatUser> currentUsers = this.getMembers();
        // Appends everything first, then runs ListUtils.removeDuplicates over the whole list,
        // unlike the single add, which checks before adding.
        currentUsers.addAll(chatUsers);
        ListUtils.removeDuplicates(currentUsers);
    }

    @Exclude
    public synchronized void addAction(Action action, long takenById) {
        // put replaces any earlier action by the same user: two calls with takenById 42 leave one
        // entry under key "42", holding the later action.
        getActionMap().put(String.valueOf(takenById), action);
    }
}
