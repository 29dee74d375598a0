/*
 * Stores and reads chat data in Cloud Firestore: one-to-one conversations with their messages,
 * push-notification requests and time-solver documents under a "chat" document, and event group
 * chats with their messages under an "event_based" document, both inside a root collection whose
 * name comes from a string resource. Most operations return RxJava Singles or Completables that
 * wrap Firestore Task listeners, and many chains run on Schedulers.single() and deliver on the
 * Android main thread. Outgoing messages pass through CryptoInteractor for encryption before they
 * are written, and fetched messages pass through it for decryption. User and attendee details are
 * combined from Realm, the chat users collection and the backend service. Writes that stamp
 * ChatHelper.getServerTimeSeconds are preceded by ChatHelper.correctServerDiffAsync, and the
 * paging methods call themselves again until a page is full or a query returns nothing.
 */
package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.NotificationPusher;
import com.zalviren.carbon.model.chatkit.entity.TimeSolver;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ChatAttendeeUser;
import com.zalviren.carbon.model.entity.ChatAttendeeUserHolder;
import com.zalviren.carbon.model.entity.GroupChat;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ChatUserHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.service.FirestoreService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Keeps no mutable state of its own besides the three injected collaborators. The signed-in user
 * is read from SessionManager on each call, so most methods assume an active session;
 * currentUser() returning null shows up as a NullPointerException inside the Rx chain or in the
 * caller.
 */
public class FirestoreInteractorImpl implements FirestoreInteractor {
    private static final String TAG = "FirestoreInteractorImpl";

    /**
     * Every send path encrypts through this collaborator before writing, and every read path
     * decrypts through it before returning, so the objects handed back to callers are decrypted
     * copies.
     */
    private final CryptoInteractor cryptoInteractor;
    /**
     * Held as a Single and flatMapped on each backend fetch, so the service instance is resolved
     * when each request chain is subscribed.
     */
    private final Single<FirestoreService> service;
    private final UserInteractor userInteractor;

    public FirestoreInteractorImpl(Single<FirestoreService> service, UserInteractor userInteractor, CryptoInteractor cryptoInteractor) {
        this.service = service;
        this.userInteractor = userInteractor;
        this.cryptoInteractor = cryptoInteractor;
        // FirebaseFirestore.setLoggingEnabled is a static switch, so this constructor changes
        // logging for every Firestore client in the process, driven by a boolean resource.
        FirebaseFirestore.setLoggingEnabled(ResourceHelper.getBoolean2(R.bool.b));
    }

    /**
     * Predicate used by filterMessagePage to drop messages the given user has deleted, as decided
     * by Message.isNotDeleted.
     */
    private static boolean isNotDeletedFor(long userId, Message message) {
        return message.isNotDeleted(userId);
    }

    /**
     * Wrapping the ids in fromCallable defers building the batch queries until subscription, so no
     * Firestore query is created when the chain is only assembled.
     */
    private Single<ChatAttendeeUserHolder> fetchAttendeeHolder(Long... ids) {
        return Single.fromCallable(() -> ids)
                .flatMap(this::fetchChatAttendeeUsers);
    }

    // Attendee users are queried in batches of ten ids.
    private Single<ChatAttendeeUserHolder> fetchChatAttendeeUsers(Long... ids) {
        // Example: 23 ids give three slices, [0,10), [10,20) and [20,23), and copyOfRange clips
        // the last one with Math.min, so no query gets more than ten ids.
        final int BATCH_SIZE = 10;
        ChatAttendeeUserHolder attendeeHolder = new ChatAttendeeUserHolder();
        List<Single<List<ChatAttendeeUser>>> singleList = new ArrayList<>();

        for (int i = 0, length = ids.length; i < length; i += BATCH_SIZE) {
            Long[] subArray = Arrays.copyOfRange(ids, i, Math.min(length, i + BATCH_SIZE));
            Single<List<ChatAttendeeUser>> ownerTask =
                    fetchChatAttendeeUserList(subArray)
                            .onErrorResumeNext(error -> {
                                attendeeHolder.setStopFetchingFromBackend(true);
                                return Single.just(new ArrayList<>());
                            });
            singleList.add(ownerTask);
        }
        // zip waits for every batch and passes the results in batch order to flattenLambda, which
        // concatenates them into one list.
        return Single.zip(singleList, FirestoreInteractorImpl::flattenLambda)
                .flatMap(attendeeList -> {
                    // The same holder instance that the error handlers above may have flagged is
                    // filled and emitted, so the flag and the list reach the caller together.
                    attendeeHolder.setChatAttendeeUserList(attendeeList);
                    return Single.just(attendeeHolder);
                });
    }

    @Override
    public Single<TimeSolver> getServerTime() {
        // Two steps: getTimeSolver resolves this user's time-solver document, then
        // getTimeSolverSingle writes a fresh TimeSolver and reads the document back once the write
        // has succeeded.
        return Single.create(this::getTimeSolver).flatMap(this::getTimeSolverSingle);
    }

    /**
     * Any exception thrown while reading the current user, including a null user, is caught and
     * turned into onError, just like an empty uid, so the Single fails instead of crashing the
     * subscriber.
     */
    private void getTimeSolver(SingleEmitter<DocumentReference> emitter) {
        try {
            String uid = currentUser().getUid();
            if (TextUtilsFrame.isNotEmpty(uid)) {
                emitter.onSuccess(getTimeSolverDocument(uid));
            } else {
                NullPointerException e = new NullPointerException("uid is null");
                Logger.errorWithThrowable(TAG, "getTimeSolver: subscribe: ", e);
                emitter.onError(e);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "getTimeSolver: subscribe: ", e);
            emitter.onError(e);
        }
    }

    /**
     * The write must complete before the document is read, which andThen enforces. The write and
     * the read each have their own 110-second timeout.
     */
    private Single<TimeSolver> getTimeSolverSingle(DocumentReference reference) {
        return Completable.create(emitter -> writeTimeSolver(reference, emitter))
                .timeout(110L, TimeUnit.SECONDS)
                .andThen(getObjectFromDocument(TimeSolver.class, reference));
    }

    /**
     * The client clock is stamped in seconds through DateHelper.nowSeconds, and the emitter
     * completes only from the Task's success listener, so write failures reach onError.
     */
    private void writeTimeSolver(DocumentReference reference, CompletableEmitter emitter) {
        TimeSolver solver = new TimeSolver();
        solver.setUserTimestamp(DateHelper.nowSeconds());
        setDocumentTask(solver, reference)
                .addOnSuccessListener(v -> emitter.onComplete())
                .addOnFailureListener(emitter::onError);
    }

    @Override
    public Single<String> buildChatId(Long eventId, @Nullable Long itemId, @Nullable Long videoRoomId, @Nullable Long liveStreamId) {
        // Same lookup as buildGroupChatId with no private-message user id.
        return buildGroupChatId(eventId, itemId, videoRoomId, liveStreamId, null);
    }

    @Override
    public Single<String> buildGroupChatId(Long eventId, @Nullable Long itemId, @Nullable Long videoRoomId, @Nullable Long liveStreamId, @Nullable Long privateMessageUserId) {
        // fromCallable builds the limit-1 query lazily on the single scheduler. The first matching
        // group chat's chat id becomes the result, delivered on the main thread.
        return Single.fromCallable(() -> buildGroupChatQuery(eventId, itemId, liveStreamId, privateMessageUserId, videoRoomId))
                .flatMap(this::queryGroupChats)
                .map(FirestoreInteractorImpl::getChatIdFromGroupChats)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String getChatIdFromGroupChats(List<GroupChat> groupChats) {
        // When the query matches nothing, get(0) throws IndexOutOfBoundsException inside map, so
        // the returned Single fails with that error.
        return groupChats.get(0).getChatId();
    }

    @Override
    public Single<GroupChatMessage> sendGroupChatMessage(String chatId, String message, long eventId, long userId, long senderId, GroupChatMessageStateHolder holder) {
        // FirestoreHelper builds the base group message for chatId and eventId, the text body is
        // set in place, and sendGroupMessage then encrypts, stores and returns a decrypted copy.
        return FirestoreHelper.groupChatMessageSingle(chatId, eventId)
                .flatMap(groupChatMessage -> setMessageBody(message, groupChatMessage))
                .flatMap(groupChatMessage -> sendGroupMessage(userId, senderId, holder, groupChatMessage));
    }

    /**
     * Mutates the given message and re-emits the same instance, so later steps see the body.
     */
    private static Single<GroupChatMessage> setMessageBody(String body, GroupChatMessage message) {
        message.setBody(body);
        return Single.just(message);
    }

    @Override
    public Single<Message> sendTextMessage(String conversationId, List<Long> memberIds, long senderId, String text, MessageStateHolder holder) {
        // The holder sees the new message through onMessageCreatedAsync before encryption and
        // upload. A failure at any step, including encryption or the Firestore writes, is handed
        // to onMessageErrorAsync, whose Single becomes the result instead of an error.
        return FirestoreHelper.createMessageSingle(senderId, 1, memberIds)
                .flatMap(message -> setMessageText(text, message))
                .flatMap(holder::onMessageCreatedAsync)
                .flatMap(message -> sendMessageInternal(conversationId, memberIds, message))
                .onErrorResumeNext(holder::onMessageErrorAsync);
    }

    private static Single<Message> setMessageText(String text, Message message) {
        message.setText(text);
        return Single.just(message);
    }

    @Override
    public Single<Message> sendImageMessage(String conversationId, List<Long> memberIds, long senderId, Image image, MessageStateHolder holder) {
        // Same pipeline as sendTextMessage except for the type argument passed to
        // createMessageSingle and the image set on the message.
        return FirestoreHelper.createMessageSingle(senderId, 2, memberIds)
                .flatMap(message -> setMessageImage(image, message))
                .flatMap(holder::onMessageCreatedAsync)
                .flatMap(message -> sendMessageInternal(conversationId, memberIds, message))
                .onErrorResumeNext(holder::onMessageErrorAsync);
    }

    private static Single<Message> setMessageImage(Image image, Message message) {
        message.setImage(image);
        return Single.just(message);
    }

    @Override
    public Single<List<GroupChatMessage>> getGroupChatMessages(Long chatId, Long userId, String documentId, int limit, @Nullable Long maxCreatedAtDate) {
        // Reads the group chat messages of one chat id whose deleted_at is -1, newest first and
        // capped at limit. The collection is chosen by the numeric chatId, and the chat_id field
        // is matched against documentId.
        Query query = getMessagesCollection(chatId)
                .whereEqualTo("chat_id", documentId)
                .whereEqualTo("deleted_at", -1)
                .orderBy("created_at", Query.Direction.DESCENDING)
                .limit(limit);

        // Without a date the newest page is returned. With one, only messages strictly older than
        // it are returned, which is how older pages are requested.
        if (maxCreatedAtDate != null) {
            query = query.whereLessThan("created_at", maxCreatedAtDate);
        }
        // The query returns newest-first, and the next step reverses the list before decrypting,
        // so callers receive oldest-first.
        return queryObjects(GroupChatMessage.class, query)
                .flatMap(messages -> encryptMessages(userId, messages))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reverses the fetched list in place, then decrypts each message with the user id. concat
     * subscribes to the decryptions one after another, so the output keeps the reversed order, and
     * one failed decryption fails the whole list.
     */
    private Single<List<GroupChatMessage>> encryptMessages(Long userId, List<GroupChatMessage> messages) {
        Collections.reverse(messages);
        List<Single<GroupChatMessage>> singleList = new ArrayList<>();
        for (GroupChatMessage message : messages) {
            singleList.add(cryptoInteractor.decryptGroupChatMessage(message, userId.longValue()));
        }
        return Single.concat(singleList).toList();
    }

    @Override
    public CollectionReference getMessagesCollection(long chatId) {
        // Path: <root collection>/event_based/events/{chatId}/group_chat_messages.
        return getGroupChatDocument(chatId).collection("group_chat_messages");
    }

    @Override
    public Single<List<GroupChatMessage>> saveGroupChatMessages(long eventId, List<GroupChatMessage> group_chat_messages) {
        // Only decrypts the given messages with eventId, one at a time and in input order; no
        // Firestore call appears in this method.
        List<Single<GroupChatMessage>> singleList = new ArrayList<>();
        for (GroupChatMessage groupChat : group_chat_messages) {
            singleList.add(
                    decryptGroupChatMessageAsync(groupChat, eventId)
            );
        }
        return Single.concat(singleList)
                .toList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setNetworkEnabled(boolean enabled) {
        // Runs only when the boolean resource is false. The current user's ChatUser is
        // merge-written into users/{id} with its online flag, and the returned Task is not
        // observed, so a failed write goes unnoticed here.
        if (!ResourceHelper.getBoolean2(R.bool.a)) {
            final ChatUser chatUser = ChatUserHelper.fromCurrentUser();
            chatUser.setOnline(enabled);
            setDocumentTask(chatUser, getUsersCollection().document((chatUser.getId())));
        }
    }

    @Override
    public Single<List<Conversation>> getConversationPage(long userId, int limit) {
        // The userId argument fills fetchConversationPage's exclusiveUpperBound slot, so it bounds
        // updated_at. The session user is the one whose conversations are listed.
        return fetchConversationPage(currentUser().getId(), userId, limit);
    }

    @Override
    public Single<Conversation> getConversationByMemberIds(String[] ids) {
        // Always creates a new conversation named "Chat - " plus today's date, with an empty image
        // URL; no existing conversation is searched for.
        return createConversation(
                "Chat - " + DateHelper.getTodayString(),
                "",
                ids);
    }

    @Override
    public Single<List<User>> getUsersByIds(Set<Long> ids) {
        // An empty or null set returns an empty list at once, with no backend request.
        if (ListUtils.isEmpty(ids)) {
            return Single.just(new ArrayList<>());
        }
        // The ids are joined into a parameter string, and EventHelper requests them starting from
        // the "v1/users" path through fetchUsersByUrl before the JSON API objects are converted to
        // Users.
        return service
                .flatMap(firestoreService -> fetchUserJsonApis(EventHelper.getIdsAsString(ids)))
                .flatMap(userJsonApis -> Single.just(User.fromJsonApi(userJsonApis)))
                .flatMap(users -> {
                    // Fetched users are merged into the default Realm and also copied in an async
                    // transaction. Both steps are skipped when the backend returned nobody.
                    if (ListUtils.isNotEmpty(users)) {
                        UserHelper.mergeUsersIntoDefaultRealm(users);
                        RealmInteractorImpl.copyListAsyncTransaction(users);
                    }
                    return Single.just(users);
                });
    }

    @Override
    public Completable deleteConversation(long eventId) {
        // Looks up the current user's record in the chat users collection and then records eventId
        // in its attendee ids, or creates the record if none exists; nothing is removed.
        return Single.fromCallable(SessionManager::getCurrentUser)
                .flatMapCompletable(user -> cleanUpUser(eventId, user));
    }

    /**
     * The session user is captured when the Single runs, and the profile is read from that user
     * object for the fields written later.
     */
    private Completable cleanUpUser(long eventId, User user) {
        long userId = user.getId();
        Profile profile = user.getProfile();
        return fetchChatAttendeeUsersByUser(userId)
                .flatMapCompletable(attendeeUsers -> saveChatAttendeeUser(userId, profile, user, eventId, attendeeUsers));
    }

    /**
     * The attendeeId parameter receives the event id from cleanUpUser. If the query found a
     * record, the users/{userId} document is updated field by field. Otherwise a full
     * ChatAttendeeUser is merge-set, which also creates the document.
     */
    private Completable saveChatAttendeeUser(long userId, Profile profile, User user, long attendeeId, List<ChatAttendeeUser> attendeeUsers) {
        DocumentReference reference = getUserDocumentById(userId);
        if (ListUtils.isNotEmpty(attendeeUsers)) {
            HashMap<String, Object> updates = new HashMap<>();
            updates.put("id", userId);
            updates.put("profile_id", profile.getId());
            updates.put("firebase_id", user.getUid());
            updates.put("first_name", profile.getFirstName());
            updates.put("last_name", profile.getLastName());
            updates.put("picture_url", profile.getPictureUrl());
            updates.put("title", profile.getTitle());
            updates.put("company", profile.getCompany());
            // arrayUnion adds the id only if it is not already in attendee_ids, so repeated calls
            // leave a single entry.
            updates.put("attendee_ids", FieldValue.arrayUnion(attendeeId));
            // setDocumentMerge uses Firestore update, which fails when users/{userId} does not
            // exist, even if the query found a record with this id elsewhere in the collection.
            return setDocumentMerge(reference, updates);
        }
        return setDocumentAsyncSingle(ChatAttendeeUser.fromUser(attendeeId, user), reference).ignoreElement();
    }

    @Override
    public DocumentReference getConversationDocument(String chatId) {
        // Path: <root collection>/chat/conversations/{chatId}.
        return getConversationsCollection().document(chatId);
    }

    @Override
    public CollectionReference getMessagesCollectionForChat(String chatId) {
        // Path: <root collection>/chat/conversations/{chatId}/messages.
        return getConversationDocument(chatId).collection("messages");
    }

    @Override
    public CollectionReference getConversationsCollection() {
        return getChatDocument().collection("conversations");
    }

    @Override
    public Completable removeConversation(Conversation conversation) {
        // Does not delete anything: it marks the conversation read for the current user up to its
        // last message's updatedAt, through removeConversationForUser.
        return removeConversationForUser(currentUser().getId(), conversation);
    }

    @Override
    public Completable clearMessages(String chatId) {
        // Stamps a "deleted" action for the current user on the conversation document at server
        // time. The emitted timestamp is discarded.
        return clearMessagesForUser(chatId)
                .ignoreElement()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Long> clearMessagesForUser(String chatId) {
        return markDeletedInDb(chatId, currentUser().getId());
    }

    @Override
    public Single<Conversation> updateConversationTimestamp(Conversation conversation, long eventId) {
        // The eventId argument is treated as a member id: it is added to the conversation if
        // missing, and otherwise the conversation is returned unchanged without a Firestore call.
        return Single.fromCallable(() -> isNotMember(conversation, eventId))
                .flatMap(isNotMember -> addMemberIfMissing(conversation, eventId, isNotMember));
    }

    private static Boolean isNotMember(Conversation conversation, long memberId) {
        // contains receives the autoboxed Long, which compares by value with the Long member ids.
        return !conversation.getMemberIds().contains(memberId);
    }

    private Single<Conversation> addMemberIfMissing(Conversation conversation, long memberId, Boolean isNotMember) {
        // Example: members [4, 9] and id 7 lead to addMembersToConversation with [7], which writes
        // the merged member list and then re-reads the conversation.
        return isNotMember.booleanValue()
                ? addMembersToConversation(conversation.getId(), conversation.getMemberIds(), Collections.singletonList(Long.valueOf(memberId)))
                : Single.just(conversation);
    }

    @Override
    public Completable saveMessages(String chatId, List<Message> messages) {
        // An empty or null list completes at once with no writes.
        if (ListUtils.isNotEmpty(messages)) {
            List<Single<Boolean>> updateStatuses = new ArrayList<>();
            for (Message message : messages) {
                // Each message goes through findConversationRead, which removes the current user
                // from that message's not_deleted_list, stamps a "deleted" action at server time,
                // and then sets the conversation's updated_at to that time.
                updateStatuses.add(
                        findConversationRead(chatId, message.getId())
                                .toSingleDefault(Boolean.TRUE)
                );
            }
            // zip subscribes to all per-message Singles together, and the first failure fails the
            // Completable.
            return Single.zip(updateStatuses, results -> Boolean.TRUE)
                    .ignoreElement();
        }
        return Completable.complete();
    }

    public Single<GroupChatMessage> decryptGroupChatMessageAsync(GroupChatMessage groupChatMessage, long eventId) {
        // Decrypts with eventId on the single scheduler and delivers on the main thread; no
        // document is written here.
        return cryptoInteractor.decryptGroupChatMessage(groupChatMessage, eventId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Message> sendMessage(String chatId, Message message, boolean autoReceive) {
        // Writes no new message. It runs updateMessage without forcing a conversation read mark,
        // and autoReceive decides whether the current user's read state is cleared or only the
        // received state.
        return updateMessage(chatId, message, autoReceive, false);
    }

    private Single<Message> sendMessageInternal(String chatId, List<Long> memberIds, Message message) {
        // Order matters: the message is encrypted first, so the message document, the
        // conversation's last_message and the push request are all written from the encrypted
        // form. refreshSentMessage then marks it read for the sender and returns a decrypted copy.
        return cryptoInteractor.encryptMessage(message)
                .flatMap(encryptedMessage -> saveMessageDocument(chatId, encryptedMessage))
                .flatMap(encryptedMessage -> updateConversationLastMessage(chatId, encryptedMessage))
                .flatMap(encryptedMessage -> sendMessageAndPush(chatId, memberIds, encryptedMessage))
                .flatMap(encryptedMessage -> refreshSentMessage(chatId, encryptedMessage))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Message> saveMessageDocument(String chatId, Message message) {
        // The document id is built from the current user's id and the message's creation time.
        // setDocumentWithMerge emits without waiting for the write to finish.
        return setDocumentWithMerge(message,
                getMessageDocument(chatId, FirestoreHelper.buildDocumentId(currentUser().getId(), message.getCreatedAtLong())));
    }

    private Single<Message> updateConversationLastMessage(String chatId, Message message) {
        long senderId = message.getSenderId();
        long updatedAt = message.getUpdatedAt();
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("last_message", message);
        updates.put("updated_at", updatedAt);
        // Besides last_message and updated_at, the sender is recorded as having read the
        // conversation at the message's updatedAt.
        FirestoreHelper.putActionUpdates(updates, senderId, "read", updatedAt, true);
        // updateDocumentCompletable completes as soon as the update is issued, so this step does
        // not wait for Firestore to confirm.
        return updateDocumentCompletable(getConversationDocument(chatId), updates)
                .andThen(Single.just(message));
    }

    private Single<Message> sendMessageAndPush(String chatId, List<Long> memberIds, Message message) {
        // The push write produces a NotificationPusher, but only completion matters here, so the
        // original message is re-emitted with toSingleDefault.
        return sendPushNotification(chatId, memberIds, message).toSingleDefault(message);
    }

    private Completable sendPushNotification(String chatId, List<Long> memberIds, Message message) {
        long senderId = message.getSenderId();
        // The sender is looked up first because the push document carries the sender's uid.
        // getUser fails when the sender cannot be resolved, which fails the whole send.
        return getUser(senderId)
                .flatMap(sender -> buildNotificationPusher(message, chatId, senderId, memberIds, sender))
                .flatMap(this::savePushNotification)
                .ignoreElement();
    }

    private static Single<NotificationPusher> buildNotificationPusher(Message message, String chatId, long senderId, List<Long> memberIds, User sender) {
        NotificationPusher pusher = new NotificationPusher();
        pusher.setMessageId(message.getId());
        pusher.setConversationId(chatId);
        pusher.setSenderId(senderId);
        pusher.setType(message.getType());
        pusher.setText(message.getText());
        // The members are copied so the caller's list is not modified, and List.remove(Object)
        // drops the first matching entry. Example: members [5, 7, 9] with sender 7 give receivers
        // [5, 9].
        List<Long> receiverIds = new ArrayList<>(memberIds);
        receiverIds.remove(Long.valueOf(senderId));
        pusher.setMemberIds(receiverIds);
        pusher.setSenderUid(sender.getUid());
        return Single.just(pusher);
    }

    private Single<NotificationPusher> savePushNotification(NotificationPusher pusher) {
        // Written to push_notifications/{messageId} with merge, emitted without waiting for the
        // write result.
        return setDocumentWithMerge(pusher, getPushNotificationDocument(pusher.getMessageId()));
    }

    private Single<Message> refreshSentMessage(String chatId, Message message) {
        // autoReceive and forceRemoteUpdate are both true, so the sender's receipt and read flags
        // are cleared and the conversation is marked read at the message's updatedAt.
        return updateMessage(chatId, message, true, true);
    }

    @Override
    public Single<List<Message>> getMessages(String chatId, long start, long end, int limit) {
        Logger.debug(TAG, "getMessageList() called with: conversationId = [" + chatId + "], maxCreatedAt = [" + start + "], limit = [" + limit + "]");
        return loadMessagePage(new ArrayList<>(), chatId, start, end, limit);
    }

    private Single<Message> markMessageReceivedRemote(String chatId, Message message) {
        // Removes the current user from not_received_ids remotely, then mirrors the change on the
        // in-memory message.
        return updateMessageReceived(chatId, message.getId(), message.getUpdatedAt())
                .flatMap(result -> applyReceivedToMessage(message, result));
    }

    private Single<Message> applyReceivedToMessage(Message message, Long updatedAt) {
        // Mirrors the remote arrayRemove locally so the returned message matches the document
        // without re-reading it.
        message.removeNotReceivedId(currentUser().getId());
        message.setUpdatedAt(updatedAt);
        return Single.just(message);
    }

    private Single<Message> markMessageReadRemote(String chatId, Message message) {
        // markMessageReceivedLocal writes to Firestore, removing the current user from both
        // not_received_ids and not_read_ids, and the same removal is then applied locally.
        return markMessageReceivedLocal(chatId, message.getId(), message.getUpdatedAt())
                .flatMap(result -> applyReadToMessage(message, result));
    }

    private Single<Message> applyReadToMessage(Message message, Long updatedAt) {
        long userId = currentUser().getId();
        message.removeNotReceivedId(userId);
        message.removeNotReadId(userId);
        message.setUpdatedAt(updatedAt);
        return Single.just(message);
    }

    @Override
    public Single<User> getUser(long userId) {
        // fetchUsersByIds adds a placeholder for every id it cannot resolve, so an empty list only
        // appears after its error fallback; that case is reported here as a NullPointerException
        // error.
        return fetchUsersByIds(Collections.singletonList(userId))
                .flatMap(users -> {
                    if (ListUtils.isEmpty(users)) {
                        return Single.error(new NullPointerException("Couldn't fetch unknown user by id: " + userId));
                    }
                    return Single.just(users.get(0));
                });
    }

    @Override
    public Single<Conversation> getConversation(String chatId) {
        // Reads the conversation document and enriches it with members, read state and the
        // processed last message. A missing or unconvertible document fails the Single.
        return getObjectFromDocument(Conversation.class, getConversationDocument(chatId))
                .flatMap(this::loadConversationDetails)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable findConversationRead(String chatId, String messageId) {
        // Removes the current user from the message's not_deleted_list with a "deleted" action at
        // server time, then writes that same time as the conversation's updated_at.
        return updateMessageReadByMe(chatId, messageId)
                .flatMapCompletable(updatedAt -> updateConversationReadTime(chatId, updatedAt).ignoreElement())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Message> updateMessageNoReceive(String chatId, Message message) {
        // With autoReceive false, only the received flag can be cleared, so viewing a
        // conversation's last message does not mark it read.
        return sendMessage(chatId, message, false);
    }

    private Single<List<MiniAttendeeJsonApi>> fetchAttendeeProfiles(long eventId, String listParam) {
        // EventHelper starts from the attendee_profiles path of the event and calls
        // fetchMiniAttendeesFromUrl for each path it requests, combining the results into one
        // list.
        return EventHelper.getWholeUnknownChildListJsonApi(
                listParam,
                new OnAsyncGetter<String, Void>() {
                    @Override
                    public String getDefaultValue() {
                        // The %1$s placeholder takes eventId. Example: event 42 gives
                        // "v1/events/42/attendee_profiles".
                        return String.format("v1/events/%1$s/attendee_profiles", eventId);
                    }
                },
                new OnAsyncGetter<Single<CarbonArrayDocument<MiniAttendeeJsonApi>>, String>() {
                    @Override
                    public Single<CarbonArrayDocument<MiniAttendeeJsonApi>> validate(String input) {
                        return fetchMiniAttendeesFromUrl(input);
                    }
                }
        );
    }

    private Single<List<UserJsonApi>> fetchUserJsonApis(String listParam) {
        // Same paging helper as fetchAttendeeProfiles, starting at "v1/users" and loading each
        // path through fetchUsersByUrl.
        return EventHelper.getWholeUnknownChildListJsonApi(
                listParam,
                new OnAsyncGetter<String, Void>() {
                    @Override
                    public String getDefaultValue() {
                        return "v1/users";
                    }
                },
                new OnAsyncGetter<Single<CarbonArrayDocument<UserJsonApi>>, String>() {
                    @Override
                    public Single<CarbonArrayDocument<UserJsonApi>> validate(String input) {
                        return fetchUsersByUrl(input);
                    }
                }
        );
    }

    @Override
    public Single<List<MiniAttendee>> getAttendeesByIds(long eventId, Set<Long> attendeeIds) {
        // Converting the set to an array removes duplicates before the Firestore batches are
        // built.
        return fetchMiniAttendees(eventId, attendeeIds.toArray(new Long[0]));
    }

    public Single<List<MiniAttendee>> fetchMiniAttendees(long eventId, Long... attendeeIds) {
        // First loads chat attendee users whose attendee_ids contain the requested ids, then
        // resolves each id from local data and fetches only the remaining ones from the backend.
        return fetchAttendeeHolder(attendeeIds)
                .flatMap(attendeeHolder -> resolveMiniAttendees(attendeeIds, eventId, attendeeHolder));
    }

    private Single<List<MiniAttendee>> resolveMiniAttendees(Long[] attendeeIds, long eventId, ChatAttendeeUserHolder attendeeHolder) {
        // Works on the list even when some batches failed and the holder's stop flag is set, so
        // those attendees are simply not found.
        return Single.just(attendeeHolder.getChatAttendeeUserList())
                .flatMap(attendeeUsers -> resolveMiniAttendeesFromUsers(attendeeIds, eventId, attendeeUsers));
    }

    private Single<List<MiniAttendee>> resolveMiniAttendeesFromUsers(Long[] attendeeIds, long eventId, List<ChatAttendeeUser> attendeeUsers) {
        List<MiniAttendee> miniAttendees = new ArrayList<>();
        // pendingIds is shared by every user in the loop, so an attendee id that appears on
        // several users is resolved only once. Ids that no fetched user lists never leave
        // pendingIds and never reach missingIds, so they are neither resolved nor fetched.
        Set<Long> pendingIds = new HashSet<>(Arrays.asList(attendeeIds));
        Set<Long> missingIds = new HashSet<>();
        // The Realm is closed by try-with-resources before the backend fetch starts, so local
        // lookups and the async copy of the resolved attendees happen while it is open.
        try (Realm realm = Realm.getDefaultInstance()) {
            attendeeUsers.forEach((Consumer<ChatAttendeeUser>) user -> resolveMiniAttendee(pendingIds, realm, eventId, miniAttendees, missingIds, user));
            RealmInteractorImpl.copyListAsyncTransaction(miniAttendees);
        }
        // Only ids that no local source could resolve are fetched. Results are appended after the
        // locally resolved ones, so the output order is local results first.
        return findMiniAttendees(eventId, missingIds)
                .flatMap(fetched -> {
                    miniAttendees.addAll(fetched);
                    return Single.just(miniAttendees);
                });
    }

    // Resolves the first pending attendee of the user from local data, else marks it as missing.
    private static void resolveMiniAttendee(Set<Long> pendingIds, Realm realm, long eventId, List<MiniAttendee> result, Set<Long> missingIds, ChatAttendeeUser user) {
        // Every branch returns right after the remove, so the set is never iterated again after it
        // is modified and no ConcurrentModificationException occurs. It also means each user
        // resolves at most one pending id per call.
        for (Long attendeeId : pendingIds) {
            if (user.getAttendeeIds().contains(attendeeId)) {
                pendingIds.remove(attendeeId);
                // First source: a stored Attendee for this id and event whose profile is known; a
                // mini attendee is built from the ids only.
                Attendee attendee = RealmInteractorImpl.copyObjectFromRealm(realm,
                        realm.where(Attendee.class).equalTo("id", attendeeId).equalTo("eventId", Long.valueOf(eventId))
                                .findFirst());
                if (attendee != null) {
                    Profile profile = attendee.getProfile();
                    if (!profile.isUnknown()) {
                        result.add(AttendeeHelper.createEventMiniAttendee(eventId, attendee.getId(), profile.getId()));
                        return;
                    }
                }
                // Second source: cached MiniAttendee rows for the same attendee and event; the
                // first one with a known profile is used as is.
                for (MiniAttendee miniAttendee : RealmInteractorImpl.copyListFromRealm(realm,
                        realm.where(MiniAttendee.class).equalTo("attendeeId", attendeeId).equalTo("eventId", Long.valueOf(eventId))
                                .findAll())) {
                    if (!miniAttendee.getProfile().isUnknown()) {
                        result.add(miniAttendee);
                        return;
                    }
                }
                // Third source: the profile fields stored on the chat user record, used only when
                // it carries a positive profile id. The profile is saved to Realm so later lookups
                // find it.
                if (user.getProfileId() > 0L) {
                    Profile profile = Profile.fromChatAttendeeUser(user);
                    if (!profile.isUnknown()) {
                        RealmInteractorImpl.copyModelAsyncTransaction(profile);
                        MiniAttendee miniAttendee = AttendeeHelper.createEventMiniAttendee(eventId, attendeeId, profile.getId());
                        miniAttendee.setProfile(profile);
                        result.add(miniAttendee);
                        return;
                    }
                }
                // Last source: a stored Profile for the chat user's user id. If that also fails,
                // the id is queued for the backend fetch.
                long userId = user.getId();
                Profile profile = RealmInteractorImpl.copyObjectFromRealm(realm,
                        realm.where(Profile.class).equalTo("userId", Long.valueOf(userId)).findFirst());
                if (profile != null && !profile.isUnknown()) {
                    result.add(AttendeeHelper.createEventMiniAttendee(eventId, attendeeId.longValue(), profile.getId()));
                    return;
                }
                missingIds.add(attendeeId);
                return;
            }
        }
    }

    public Single<Conversation> createConversation(String sourceId, String conversationDefaultId, String[] ids) {
        // sourceId becomes the conversation name. A non-numeric id makes Long.parseLong throw
        // inside Single.create, which turns it into an error of the Single.
        return Single.<List<Long>>create(emitter -> parseParticipantIds(ids, emitter))
                .flatMap(participantUserIds -> createConversationWithIds(sourceId, conversationDefaultId, participantUserIds));
    }

    private static void parseParticipantIds(String[] ids, SingleEmitter<List<Long>> emitter) {
        // Empty or null input fails with a RuntimeException instead of creating a conversation
        // with only the current user.
        if (ListUtils.isEmptyArray(ids)) {
            emitter.onError(new RuntimeException("Participant list can not be empty"));
            return;
        }
        List<Long> participantIds = new ArrayList<>();
        for (String id : ids) {
            participantIds.add(Long.valueOf(Long.parseLong(id)));
        }
        emitter.onSuccess(participantIds);
    }

    public Single<Conversation> createConversationWithIds(String name, String imageUrl, List<Long> participantIds) {
        // participantIds must be mutable, because prepareConversation appends the current user to
        // this same list.
        if (ListUtils.isEmpty(participantIds)) {
            return Single.error(new RuntimeException("Participant list can not be empty"));
        }
        return Single.fromCallable(this::currentUser)
                .flatMap(currentUser -> prepareConversation(participantIds, name, imageUrl, currentUser))
                .flatMap(this::saveConversation)
                .flatMap(this::loadConversationDetails)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Conversation> prepareConversation(List<Long> participantIds, String name, String imageUrl, User currentUser) {
        long userId = currentUser.getId();
        // Appended without a duplicate check, so an id already in the list appears twice in
        // member_ids.
        participantIds.add(Long.valueOf(userId));
        // Server time is synced before the conversation is built, because buildConversation reads
        // getServerTimeSeconds for its id and its timestamps.
        return ChatHelper.correctServerDiffAsync()
                .andThen(fetchUsersByIds(participantIds))
                .flatMap(ChatHelper::getMemberUids)
                .flatMap(memberUids -> buildConversation(userId, name, imageUrl, participantIds, memberUids));
    }

    private static Single<Conversation> buildConversation(long userId, String name, String imageUrl, List<Long> memberIds, List<String> memberUids) {
        // The server-corrected time in seconds is used for the id, createdAt and updatedAt, so all
        // three agree. The creator is the only admin.
        long now = ChatHelper.getServerTimeSeconds();
        Conversation conversation = new Conversation();
        conversation.setId(FirestoreHelper.buildDocumentId(userId, now));
        conversation.setName(name);
        conversation.setImage(new Image(imageUrl));
        conversation.setMemberIds(memberIds);
        conversation.setAdminIds(Collections.singletonList(userId));
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        conversation.setMemberUids(memberUids);
        return Single.just(conversation);
    }

    public Single<Conversation> saveConversation(Conversation conversation) {
        // Unlike setDocumentWithMerge, this waits for Firestore to acknowledge the write and fails
        // after 110 seconds without an answer.
        return setDocumentAsyncSingle(conversation, getConversationDocument(conversation.getId()));
    }

    @Override
    public Single<Message> updateMessage(String chatId, Message message, boolean autoReceive, boolean forceRemoteUpdate) {
        // Resolves the sender's ChatUser, attaches it, updates read state for the current user,
        // and finally decrypts. A sender that cannot be resolved fails the chain before any read
        // state changes.
        return fetchChatUser(message.getSenderId())
                .flatMap(chatUser -> setChatUser(message, chatUser))
                .flatMap(newMessage -> processMessageReadState(autoReceive, chatId, forceRemoteUpdate, message, newMessage))
                .flatMap(cryptoInteractor::decryptMessage)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Single<Message> setChatUser(Message message, ChatUser chatUser) {
        // Returns the same instance it was given, so the message and newMessage arguments later in
        // the chain refer to one object.
        message.setUser(chatUser);
        return Single.just(message);
    }

    private Single<Message> processMessageReadState(boolean autoReceive, String chatId, boolean forceRemoteUpdate, Message message, Message newMessage) {
        long userId = currentUser().getId();
        List<Long> notReceivedIds = newMessage.getNotReceivedIds();
        List<Long> notReadIds = newMessage.getNotReadIds();
        // Example: with autoReceive true and the current user in notReadIds, both lists lose the
        // user. With autoReceive false and the user only in notReceivedIds, just the receipt is
        // cleared. Otherwise the message passes through untouched.
        if (autoReceive && (notReadIds.contains(userId) || notReceivedIds.contains(userId))) {
            return markMessageReadRemote(chatId, newMessage)
                    .flatMap(readMessage -> markConversationReadIfNeeded(forceRemoteUpdate, userId, chatId, message, readMessage));
        }
        if (notReceivedIds.contains(userId)) {
            return markMessageReceivedRemote(chatId, newMessage);
        }
        return Single.just(newMessage);
    }

    private Single<Message> markConversationReadIfNeeded(boolean forceRemoteUpdate, long userId, String chatId, Message message, Message readMessage) {
        // When forced, the conversation is also marked read for the user at the message's
        // updatedAt, and the read message is still emitted.
        return forceRemoteUpdate
                ? markConversationUpdated(userId, chatId, message.getUpdatedAt()).toSingleDefault(readMessage)
                : Single.just(readMessage);
    }

    private Single<List<Conversation>> loadConversations(List<Conversation> conversations, long userId, long earliestUpdatedAt, int batchSize) {
        // Each recursion re-reads the user by id to get their uid for the member_uids filter, so a
        // user that cannot be resolved fails the page.
        return getUser(userId)
                .flatMap(currentUser -> queryConversationsPage(batchSize, earliestUpdatedAt, currentUser))
                .flatMap(this::queryConversations)
                .flatMap(conversationSnapshots -> loadConversationPage(conversations, userId, batchSize, conversationSnapshots))
                .flatMap(this::loadConversationMembers)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Query> queryConversationsPage(int batchSize, long earliestUpdatedAt, User currentUser) {
        // Conversations containing the user's uid with updated_at strictly below the boundary,
        // newest first, up to batchSize per query.
        return Single.just(getConversationsCollection()
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .limit(batchSize)
                .whereLessThan("updated_at", earliestUpdatedAt)
                .whereArrayContains("member_uids", currentUser.getUid()));
    }

    private Single<GroupChatMessage> sendGroupMessage(long eventId, long userId, GroupChatMessageStateHolder holder, GroupChatMessage message) {
        // Forwards its arguments to sendGroupChatMessageInternal in a different order: the first
        // parameter becomes its eventId and the second its userId.
        return sendGroupChatMessageInternal(message, eventId, userId, holder);
    }

    @Override
    public Single<List<Conversation>> getConversationsByIds(String[] ids) {
        // The string ids are parsed to longs and passed to fetchConversationsByIds, which returns
        // at most one conversation.
        return fetchConversationsByIds(ListUtils.parseLongList(ids));
    }

    @Override
    public Single<Conversation> createConversation(String chatId, List<Long> memberIds, String[] ids) {
        // Adds the parsed ids as members of the existing conversation chatId, then returns the
        // re-read conversation.
        return addMembersToConversation(chatId, memberIds, ListUtils.parseLongList(ids));
    }

    public Single<Conversation> addMembersToConversation(String chatId, List<Long> memberIds, List<Long> newMemberIds) {
        // The server-time correction runs first because updateConversationMembers stamps
        // getServerTimeSeconds. The conversation is re-read only after the member update
        // completes.
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getConversationDocument(chatId)))
                .flatMapCompletable(conversationReference -> addMembersToDocument(memberIds, newMemberIds, conversationReference))
                .andThen(getConversation(chatId));
    }

    private Completable addMembersToDocument(List<Long> memberIds, List<Long> newMemberIds, DocumentReference conversationReference) {
        List<Long> allMemberIds = ListUtils.convertList(memberIds, Long.class);
        // New ids are appended without a duplicate check, so an id that is already a member
        // appears twice in member_ids.
        allMemberIds.addAll(newMemberIds);
        return fetchUsersByIds(allMemberIds)
                .flatMap(ChatHelper::getMemberUids)
                .flatMapCompletable(memberUids -> updateConversationMembers(newMemberIds, allMemberIds, conversationReference, memberUids));
    }

    private Completable updateConversationMembers(List<Long> newMemberIds, List<Long> allMemberIds, DocumentReference conversationReference, List<String> memberUids) {
        // Each new member gets an "added" action at the same server time. member_ids and
        // member_uids are replaced as whole arrays, so the uid list must cover every member.
        long now = ChatHelper.getServerTimeSeconds();
        HashMap<String, Object> updates = new HashMap<>();
        for (Long memberId : newMemberIds) {
            FirestoreHelper.putActionUpdates(updates, memberId, "added", now, true);
        }
        updates.put("member_ids", allMemberIds);
        updates.put("member_uids", memberUids);
        updates.put("updated_at", now);
        // setDocumentMerge calls update, so the conversation document must already exist.
        return setDocumentMerge(conversationReference, updates);
    }

    public DocumentReference getUserDocumentById(long userId) {
        // Path: <root collection>/chat/users/{userId}.
        return getUsersCollection().document(String.valueOf(userId));
    }

    public CollectionReference getUsersCollection() {
        return getChatDocument().collection("users");
    }

    private CollectionReference getPushNotificationsCollection() {
        return getChatDocument().collection("push_notifications");
    }

    private DocumentReference getPushNotificationDocument(String messageId) {
        return getPushNotificationsCollection().document(messageId);
    }

    private CollectionReference getTimeSolversCollection() {
        return getChatDocument().collection("time_solvers");
    }

    private DocumentReference getTimeSolverDocument(String uid) {
        return getTimeSolversCollection().document(uid);
    }

    private CollectionReference getEventsCollection() {
        return getEventBasedDocument().collection("events");
    }

    public CollectionReference getGroupChatsCollection(long eventId) {
        return getGroupChatDocument(eventId).collection("group_chats");
    }

    private DocumentReference getGroupChatDocument(long eventId) {
        return getEventsCollection().document(String.valueOf(eventId));
    }

    private DocumentReference getChatDocument() {
        // Root collection name comes from the string resource, with the fixed "chat" document
        // below it.
        return getFirestore().collection(ResourceHelper.getString(R.string.U3)).document("chat");
    }

    private DocumentReference getEventBasedDocument() {
        // Same root collection, "event_based" document, which holds the per-event group chat data.
        return getFirestore().collection(ResourceHelper.getString(R.string.U3)).document("event_based");
    }

    private Single<Long> updateConversationReadTime(String chatId, long updatedAt) {
        return Single.just(getConversationDocument(chatId))
                .flatMap(conversationReference -> updateConversationTimestampRaw(updatedAt, conversationReference));
    }

    private Single<Long> updateConversationTimestampRaw(long updatedAt, DocumentReference conversationReference) {
        // Only updated_at is written, and the same value is emitted so callers can chain on it.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("updated_at", updatedAt);
        return updateDocumentCompletable(conversationReference, updates)
                .andThen(Single.just(updatedAt));
    }

    private Single<Long> updateMessageReceived(String chatId, String messageId, long updatedAt) {
        Logger.debug(TAG, "updateMessageReceived() called with: conversationId = [" + chatId + "]," + " messageId = [" + messageId + "], updatedAt = [" + updatedAt + "]");
        return Single.just(getMessageDocument(chatId, messageId))
                .flatMap(messageReference -> markMessageReceivedRaw(updatedAt, messageReference));
    }

    /**
     * arrayRemove drops every copy of the current user's id and leaves the array unchanged if the
     * id is absent.
     */
    private Single<Long> markMessageReceivedRaw(long updatedAt, DocumentReference messageReference) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("not_received_ids", FieldValue.arrayRemove(currentUser().getId()));
        updates.put("updated_at", updatedAt);
        return updateDocumentCompletable(messageReference, updates)
                .andThen(Single.just(updatedAt));
    }

    private Single<GroupChatMessage> sendGroupChatMessageInternal(GroupChatMessage grpMessage, long eventId, long userId, GroupChatMessageStateHolder holder) {
        // A new document reference with a generated id is created first, so the message gets its
        // id before encryption and the holder is notified with it.
        DocumentReference messageReference = getGroupChatMessageDocument(userId);
        // Order: assign the id and notify the holder, encrypt with the first argument, write and
        // wait for the write, then decrypt for the caller. Any failure goes to the holder's
        // onMessageErrorAsync.
        return Single.fromCallable(() -> createGroupMessage(grpMessage, messageReference, holder))
                .flatMap(message -> encryptGroupMessage(eventId, message))
                .flatMap(message -> saveGroupMessage(messageReference, message))
                .flatMap(message -> saveGroupMessages(eventId, message))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(holder::onMessageErrorAsync);
    }

    private static GroupChatMessage createGroupMessage(GroupChatMessage message, DocumentReference messageReference, GroupChatMessageStateHolder holder) {
        // Runs inside fromCallable on the single scheduler, so onMessageCreated is called off the
        // main thread.
        message.setId(messageReference.getId());
        holder.onMessageCreated(message);
        return message;
    }

    private Single<GroupChatMessage> encryptGroupMessage(long eventId, GroupChatMessage message) {
        return cryptoInteractor.encryptGroupChatMessage(message, eventId);
    }

    private Single<GroupChatMessage> saveGroupMessage(DocumentReference messageReference, GroupChatMessage message) {
        return setDocumentAsyncSingle(message, messageReference);
    }

    private Single<GroupChatMessage> saveGroupMessages(long eventId, GroupChatMessage message) {
        // Produces the decrypted form of the stored message; nothing further is saved here.
        return decryptGroupChatMessageAsync(message, eventId);
    }

    private Single<Long> markConversationDeleted(long userId, DocumentReference conversationReference) {
        // Callers run correctServerDiffAsync first so this server timestamp is corrected. The
        // "deleted" action and updated_at share that value, which is also emitted.
        long now = ChatHelper.getServerTimeSeconds();
        Map<String, Object> updates = new HashMap<>();
        FirestoreHelper.putActionUpdates(updates, userId, "deleted", now, true);
        updates.put("updated_at", (Object) now);
        return updateDocumentCompletable(conversationReference, updates)
                .andThen(Single.just(now));
    }

    private Single<Long> markMessageReceivedByMe(long updatedAt, DocumentReference messageReference) {
        // Clears both receipt and read state for the current user on one message, keeping the
        // updatedAt it was given.
        long userId = currentUser().getId();
        Map<String, Object> updates = new HashMap<>();
        updates.put("not_received_ids", FieldValue.arrayRemove(userId));
        updates.put("not_read_ids", FieldValue.arrayRemove(userId));
        updates.put("updated_at", updatedAt);
        return updateDocumentCompletable(messageReference, updates)
                .andThen(Single.just(updatedAt));
    }

    private Single<Long> updateMessageReadByMe(String chatId, String messageId) {
        // Uses the session user as the actor for updateMessageReadAt.
        long userId = currentUser().getId();
        return updateMessageReadAt(chatId, messageId, userId);
    }

    private Single<Long> updateMessageReadAt(String chatId, String messageId, long userId) {
        // The server-time correction must finish before markMessageDeletedForUser reads
        // getServerTimeSeconds.
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getMessageDocument(chatId, messageId)))
                .flatMap(messageReference -> markMessageDeletedForUser(userId, messageReference));
    }

    private Single<Long> markMessageDeletedForUser(long userId, DocumentReference messageReference) {
        // Removes the user from not_deleted_list and stamps a "deleted" action, with updated_at
        // set to the same server time.
        long now = ChatHelper.getServerTimeSeconds();
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("not_deleted_list", FieldValue.arrayRemove(userId));
        FirestoreHelper.putActionUpdates(updates, userId, "deleted", now, true);
        updates.put("updated_at", now);
        return updateDocumentCompletable(messageReference, updates)
                .andThen(Single.just(now));
    }

    private Single<Long> markMessageReceivedLocal(String chatId, String messageId, long updatedAt) {
        // Writes to Firestore through markMessageReceivedByMe, clearing both the received and read
        // lists for the current user.
        Logger.debug(TAG, "updateMessageRead() called with: conversationId = [" + chatId + "], " +
                "messageId = [" + messageId + "], updatedAt = [" + updatedAt + "]");
        return Single.just(getMessageDocument(chatId, messageId))
                .flatMap(messageReference -> markMessageReceivedByMe(updatedAt, messageReference));
    }

    private Single<Long> markDeletedInDb(String chatId, long userId) {
        // The server-time correction runs before markConversationDeleted stamps its time.
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getConversationDocument(chatId)))
                .flatMap(conversationReference -> markConversationDeleted(userId, conversationReference));
    }

    public DocumentReference getMessageDocument(String chatId, String message) {
        return getMessagesCollectionForChat(chatId).document(message);
    }

    private Single<List<ChatAttendeeUser>> fetchChatAttendeeUsersByUser(long userId) {
        // The query is built lazily on subscription and matches documents whose numeric id field
        // equals userId.
        return Single.fromCallable(() -> buildUserQuery(userId))
                .flatMap(userQuery -> queryChatAttendeeUsersForProfile(userQuery));
    }

    private Single<List<ChatAttendeeUser>> fetchChatAttendeeUserList(Long... attendeeIds) {
        // One Firestore query per batch, built when the Single is subscribed.
        return Single.fromCallable(() -> buildAttendeeQuery(attendeeIds))
                .flatMap(query -> queryChatAttendeeUsers(query));
    }

    private Single<List<ChatAttendeeUser>> queryChatAttendeeUsers(Query query) {
        return queryObjects(ChatAttendeeUser.class, query);
    }

    private Single<List<Conversation>> queryConversations(Query query) {
        return queryObjects(Conversation.class, query);
    }

    private Single<List<Conversation>> queryConversationsRaw(Query query) {
        return queryObjects(Conversation.class, query);
    }

    private Single<List<ChatAttendeeUser>> queryChatAttendeeUsersForProfile(Query query) {
        return queryObjects(ChatAttendeeUser.class, query);
    }

    private Single<List<Message>> queryMessages(Query query) {
        return queryObjects(Message.class, query);
    }

    private Single<List<GroupChat>> queryGroupChats(Query query) {
        return queryObjects(GroupChat.class, query);
    }

    private <T> Single<T> getObjectFromDocument(final Class<T> inputClass, DocumentReference documentReference) {
        // The reference string is logged on every call.
        Logger.debug(TAG, "getObjectFromDocument() called with: inputClass = [" + inputClass + "], documentReference = [" + documentReference.toString() + "]");
        // Fails with TimeoutException if Firestore neither succeeds nor fails within 110 seconds.
        return Single.create((SingleEmitter<T> emitter) -> getObjectFromDocumentAsync(documentReference, inputClass, emitter))
                .timeout(110, TimeUnit.SECONDS);
    }

    private static <T> void getObjectFromDocumentAsync(DocumentReference documentReference, Class<T> inputClass, SingleEmitter<T> emitter) {
        documentReference.get()
                .addOnSuccessListener(snapshot -> onDocumentLoaded(inputClass, emitter, snapshot))
                .addOnFailureListener(emitter::onError);
    }

    private static <T> void onDocumentLoaded(Class<T> inputClass, SingleEmitter<T> emitter, DocumentSnapshot documentSnapshot) {
        Logger.debug(TAG, "onSuccess() called with: documentSnapshot = [" + documentSnapshot.toString() + "]");
        T object = FirestoreHelper.toObject(inputClass, documentSnapshot);
        // A null conversion result is reported as a NullPointerException error instead of emitting
        // null, which RxJava would reject.
        if (object != null) {
            emitter.onSuccess(object);
            return;
        }
        emitter.onError(new NullPointerException("getObjectFromDocumentAsync: Couldn't convert object inputClass: " + inputClass));
    }

    private <T> Single<List<T>> queryObjects(final Class<T> inputClass, Query query) {
        // The snapshots are converted with FirestoreHelper.toObjects, and failures and the
        // 110-second timeout reach the Single as errors.
        return Single.create((SingleEmitter<List<T>> emitter) -> query.get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    emitter.onSuccess(FirestoreHelper.toObjects(inputClass, queryDocumentSnapshots));
                })
                .addOnFailureListener(emitter::onError))
                .timeout(110, TimeUnit.SECONDS);
    }

    private Single<List<Conversation>> loadConversationPage(List<Conversation> out, long userId, int batchSize, List<Conversation> batch) {
        // An empty batch ends the recursion and returns what has been gathered.
        if (ListUtils.isEmpty(batch)) {
            return Single.just(out);
        }
        // The boundary comes from the last raw result before filtering, so the next query
        // continues past hidden conversations instead of returning them again.
        long queryBoundary = batch.get(batch.size() - 1).getUpdatedAt();
        // Keeps only conversations visible to the user, according to Conversation.isVisible.
        return Observable.fromIterable(batch)
                .map(conversations -> conversations)
                .filter(conversation -> conversation.isVisible(userId))
                .toList()
                .flatMap(visibleConversations -> fillConversationPage(out, batchSize, userId, queryBoundary, visibleConversations));
    }

    private Single<List<Conversation>> fillConversationPage(List<Conversation> out, int batchSize, long userId, long queryBoundary, List<Conversation> visibleConversations) {
        out.addAll(visibleConversations);
        int receivedBoundary = visibleConversations.size();
        // Example: batchSize 10, 10 fetched, 3 hidden: 7 are added and the next query asks for 3
        // conversations older than the tenth one's updated_at.
        if (receivedBoundary < batchSize) {
            return loadConversations(out, userId, queryBoundary, batchSize - receivedBoundary);
        }
        return Single.just(out);
    }

    private Single<List<Message>> loadMessagePage(List<Message> accumulator, String chatId, long maxCreatedAt, long end, int limit) {
        // One page of messages is queried, filtered and possibly extended by recursion, and the
        // gathered list is then processed per message by queryMessagesFromList.
        return Single.fromCallable(() -> buildMessageQuery(chatId, limit, maxCreatedAt, end))
                .flatMap(this::queryMessages)
                .flatMap(messages -> filterMessagePage(accumulator, limit, chatId, end, messages))
                .flatMap(messages -> queryMessagesFromList(chatId, messages))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Message>> filterMessagePage(List<Message> out, int limit, String chatId, long end, List<Message> batch) {
        if (ListUtils.isEmpty(batch)) {
            return Single.just(out);
        }
        long userId = currentUser().getId();
        // The boundary comes from the oldest raw message before filtering, so deleted messages are
        // skipped rather than fetched again.
        long lastCreatedAt = batch.get(batch.size() - 1).getCreatedAtLong();
        return Observable.fromIterable(batch)
                .map(messages -> messages)
                .filter(message -> isNotDeletedFor(userId, message))
                .toList()
                .flatMap(notDeletedMessages -> fillMessagePage(out, limit, chatId, lastCreatedAt, end, notDeletedMessages));
    }

    private Single<List<Message>> fillMessagePage(List<Message> out, int limit, String chatId, long maxCreatedAt, long end, List<Message> batch) {
        out.addAll(batch);
        int size = batch.size();
        // Example: limit 20 with 15 surviving messages adds those 15 and requests 5 more older
        // than the last raw created_at. A full page stops the recursion.
        if (size < limit) {
            return loadMessagePage(out, chatId, maxCreatedAt, end, limit - size);
        }
        return Single.just(out);
    }

    private Query buildMessageQuery(String chatId, int limitSize, long maxCreatedAt, long end) {
        currentUser().getId();
        // Messages with created_at strictly between end and maxCreatedAt, newest first, capped at
        // limitSize.
        return getMessagesCollectionForChat(chatId)
                .orderBy("created_at", Query.Direction.DESCENDING)
                .limit(limitSize)
                .whereLessThan("created_at", maxCreatedAt)
                .whereGreaterThan("created_at", end);
    }

    public Single<ArrayList<User>> fetchUsersByIds(List<Long> userIds) {
        // Users are resolved through Realm and the backend by prepareUsers, and ids that stay
        // unresolved get placeholder users. Any error is logged and replaced by an empty list.
        return RealmInteractorImpl.openRealmAsync()
                .flatMap(realm -> prepareUsers(userIds, realm))
                .flatMap(users -> addUnknownUsers(userIds, users))
                .onErrorResumeNext(FirestoreInteractorImpl::onUsersError);
    }

    private static Single<ArrayList<User>> addUnknownUsers(List<Long> userIds, ArrayList<User> users) {
        // Example: ids [1, 2, 3] with users 1 and 3 found add an unknown user for 2, so each
        // requested id is represented once.
        Set<Long> unknownIds = new HashSet<>(userIds);
        for (User user : users) {
            unknownIds.remove(user.getId());
        }
        for (Long id : unknownIds) {
            users.add(User.getUnknownUser(id.longValue()));
        }
        return Single.just(users);
    }

    private static Single<ArrayList<User>> onUsersError(Throwable e) {
        Logger.errorWithThrowable(TAG, "getUsers: ", e);
        return Single.just(new ArrayList<>());
    }

    private Single<List<MiniAttendee>> findMiniAttendees(long eventId, Set<Long> attendeeIds) {
        // No ids means no backend call and an empty result.
        if (ListUtils.isEmpty(attendeeIds)) {
            return Single.just(new ArrayList<>());
        }
        // A TreeSet sorts the ids ascending before they are joined into the request parameter.
        return Single.fromCallable(() -> toTreeSet(attendeeIds))
                .flatMap(uniqueSet -> fetchProfilesRaw(eventId, uniqueSet))
                .flatMap(attendees -> buildMiniAttendees(eventId, attendees))
                .flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync)
                .onErrorResumeNext(FirestoreInteractorImpl::onMiniAttendeesError);
    }

    private static TreeSet<Long> toTreeSet(Set<Long> ids) {
        return new TreeSet<>(ids);
    }

    private Single<List<MiniAttendeeJsonApi>> fetchProfilesRaw(long eventId, TreeSet<Long> uniqueSet) {
        return service.flatMap(firestoreService -> fetchAttendeeProfiles(eventId, EventHelper.getIdsAsString(uniqueSet)));
    }

    private static Single<List<MiniAttendee>> buildMiniAttendees(long eventId, List<MiniAttendeeJsonApi> attendees) {
        // Converts the JSON API objects with the "event" type and the event id, then stores their
        // profiles before emitting.
        return Single.just(MiniAttendee.fromJsonApi(attendees, "event", eventId))
                .flatMap(FirestoreInteractorImpl::saveAttendeeProfiles);
    }

    private static Single<List<MiniAttendee>> saveAttendeeProfiles(List<MiniAttendee> miniAttendees) {
        // Every mini attendee is expected to carry a profile holder, because each one is
        // dereferenced here.
        List<Profile> profiles = miniAttendees.stream()
                .map(attendee -> attendee.getProfileHolder().getProfile())
                .collect(Collectors.toList());
        if (ListUtils.isNotEmpty(profiles)) {
            ProfileHelper.saveProfiles(profiles);
            RealmInteractorImpl.copyListAsyncTransaction(profiles);
        }
        return Single.just(miniAttendees);
    }

    private static Single<List<MiniAttendee>> onMiniAttendeesError(Throwable e) {
        Logger.errorWithThrowable(TAG, "fetchMiniAttendeeList: ", e);
        return Single.just(new ArrayList<>());
    }

    public Single<ArrayList<ChatUser>> fetchChatUsers(List<Long> userIds) {
        List<Single<ChatUser>> userSingles = new ArrayList<>();
        // Each id becomes its own ChatUser lookup, and zip runs them together. The result keeps
        // input order, and one failed lookup fails the whole list.
        for (int i = 0, size = userIds.size(); i < size; i++) {
            long id = userIds.get(i);
            userSingles.add(fetchChatUser(id));
        }
        // Guards the empty case so an empty id list yields an empty list without calling zip.
        if (ListUtils.isNotEmpty(userSingles)) {
            return Single.zip(userSingles, FirestoreInteractorImpl::toChatUserList);
        }
        return Single.just(new ArrayList<>());
    }

    public Single<List<Conversation>> fetchConversationsByIds(List<Long> list) {
        if (ListUtils.isEmpty(list)) {
            return Single.just(new ArrayList<>());
        }
        // Adds the current user to the given ids, maps all of them to uids, and queries the single
        // newest conversation whose member_uids equal that list.
        return Single.fromCallable(this::currentUser)
                .flatMap(currentUser -> appendUserId(list, currentUser))
                .flatMap(this::fetchUsersByIds)
                .flatMap(ChatHelper::getMemberUids)
                .flatMap(this::queryConversationsByMembers)
                .flatMap(this::queryConversationsRaw)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Single<List<Long>> appendUserId(List<Long> list, User currentUser) {
        long userId = currentUser.getId();
        // The current user's id is appended to the list returned by convertList.
        List<Long> memberIds = ListUtils.convertList(list, Long.class);
        memberIds.add(Long.valueOf(userId));
        return Single.just(memberIds);
    }

    private Single<Query> queryConversationsByMembers(List<String> memberUids) {
        // whereEqualTo on an array matches only an identical array, order included, so the uid
        // list must be built in the same order as the stored member_uids.
        return Single.just(getConversationsCollection()
                .whereEqualTo("member_uids", memberUids)
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .limit(1L));
    }

    private Single<ChatUser> fetchChatUser(long userId) {
        // Creates the ChatUser for the id first, then fills name and avatar from the User fetched
        // by its primary id. An unknown user fails the Single through getUser.
        return Single.fromCallable(() -> createChatUserById(userId))
                .flatMap(this::fillChatUserFromUser);
    }

    private static ChatUser createChatUserById(long userId) {
        return ChatUserHelper.createChatUser(userId);
    }

    private Single<ChatUser> fillChatUserFromUser(ChatUser chatUser) {
        return getUser(chatUser.getPrimaryId())
                .flatMap(user -> fillChatUser(chatUser, user));
    }

    private static Single<ChatUser> fillChatUser(ChatUser chatUser, User user) {
        // The user's profile is dereferenced, so a user without a profile makes this throw.
        Profile profile = user.getProfile();
        chatUser.setName(profile.getFullName());
        chatUser.setAvatar(new Image(profile.getPictureUrl()));
        return Single.just(chatUser);
    }

    @Override
    public Single<Conversation> loadConversationDetails(Conversation conversation) {
        // Members are resolved first, then the read timestamp decides the unread count, and the
        // last message is refreshed without auto-read.
        return fetchChatUsers(conversation.getMemberIds())
                .flatMap(members -> setConversationMembers(conversation, members))
                .flatMap(withMembers -> loadReadState(conversation, withMembers))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Single<Conversation> setConversationMembers(Conversation conversation, ArrayList<ChatUser> members) {
        // Returns the same instance, so the source and conversation arguments of loadReadState
        // refer to one object.
        conversation.setMembers(members);
        return Single.just(conversation);
    }

    private Single<Conversation> loadReadState(Conversation source, Conversation conversation) {
        return getMyReadTimestamp(conversation)
                .flatMap(readAt -> updateUnreadCount(conversation, source, readAt));
    }

    private Single<Conversation> updateUnreadCount(Conversation conversation, Conversation source, Long readAt) {
        Message lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            // Example: readAt 100 and updatedAt 150 increase the unread count by one; readAt 200
            // resets it to 0. A conversation without a last message keeps its count.
            if (readAt < source.getUpdatedAt()) {
                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            } else {
                conversation.setUnreadCount(0);
            }
            // The last message is marked received for the current user if needed, and it is
            // decrypted before being stored back on the conversation.
            return updateMessageNoReceive(conversation.getId(), lastMessage)
                    .flatMap(message -> setLastMessage(conversation, message));
        }
        return Single.just(conversation);
    }

    private static Single<Conversation> setLastMessage(Conversation conversation, Message message) {
        conversation.setLastMessage(message);
        return Single.just(conversation);
    }

    public Single<Long> getReadTimestamp(long userId, Conversation conversation) {
        return Single.fromCallable(() -> getReadTimestampValue(conversation, userId));
    }

    private static Long getReadTimestampValue(Conversation conversation, long userId) {
        // Reads the user's "read" action time from the conversation. A missing entry counts as 0,
        // so any conversation with a positive updatedAt is counted as unread.
        Long readAt = (Long) FirestoreHelper.getTakenAtValue(conversation, userId, "read");
        return readAt != null ? readAt.longValue() : 0L;
    }

    public Single<Long> getMyReadTimestamp(Conversation conversation) {
        return getReadTimestamp(currentUser().getId(), conversation);
    }

    public Single<List<Conversation>> loadConversationMembers(List<Conversation> conversations) {
        // Every conversation's details are loaded, after all their members have been fetched once.
        return Single.fromCallable(() -> conversations)
                .flatMap(this::loadConversationsWithMembers)
                .flatMap(FirestoreInteractorImpl::toConversationsSingle);
    }

    public Completable removeConversationForUser(long userId, Conversation conversation) {
        Message lastMessage = conversation.getLastMessage();
        // A conversation without a last message passes 0, which markConversationReadRaw treats as
        // nothing to write.
        return markConversationUpdated(userId, conversation.getId(), lastMessage != null ? lastMessage.getUpdatedAt() : 0L);
    }

    public Completable markConversationUpdated(long userId, String chatId, long updatedAt) {
        return Single.just(getConversationDocument(chatId))
                .flatMapCompletable(conversationReference -> markConversationReadRaw(updatedAt, userId, conversationReference));
    }

    private Completable markConversationReadRaw(long updatedAt, long userId, DocumentReference conversationReference) {
        // Only a positive timestamp triggers a write, so a zero value completes without touching
        // Firestore.
        if (updatedAt > 0L) {
            HashMap<String, Object> updates = new HashMap<>();
            // The current user is removed from the last message's not_received_ids and
            // not_read_ids inside the conversation document, and the read action, last message
            // updated_at and conversation updated_at all take the same value.
            updates.put(ChatHelper.buildLastMessageKey("not_received_ids"), FieldValue.arrayRemove(userId));
            updates.put(ChatHelper.buildLastMessageKey("not_read_ids"), FieldValue.arrayRemove(userId));
            updates.put(ChatHelper.buildLastMessageKey("updated_at"), updatedAt);
            FirestoreHelper.putActionUpdates(updates, userId, "read", updatedAt, true);
            updates.put("updated_at", updatedAt);
            return updateDocumentCompletable(conversationReference, updates);
        }
        return Completable.complete();
    }

    public <T> Task<Void> setDocumentTask(T object, DocumentReference documentReference) {
        // Merge-set: fields not in the object are kept, and the document is created if missing.
        // The returned Task is for callers who want the result.
        return documentReference.set(object, SetOptions.merge());
    }

    public <T> Single<T> setDocumentWithMerge(T object, DocumentReference documentReference) {
        Logger.debug(TAG, "setDocumentWithMerge() called with: object = [" + object + "], documentReference = [" + documentReference.toString() + "]");
        // Emits the object as soon as the write has been issued, without waiting for the Task, so
        // a failed write does not fail this Single.
        return Single.fromCallable(() -> setDocumentAndReturn(object, documentReference));
    }

    private <T> T setDocumentAndReturn(T object, DocumentReference documentReference) {
        setDocumentTask(object, documentReference);
        return object;
    }

    public <T> Single<T> setDocumentAsyncSingle(final T object, final DocumentReference documentReference) {
        Logger.debug(TAG, "setDocumentWithMerge() called with: object = [" + object + "], documentReference = [" + documentReference.toString() + "]");
        // Emits only after Firestore reports success, and fails on a write error or after 110
        // seconds.
        return Single.create((SingleEmitter<T> emitter) -> setDocumentAsync(object, documentReference, emitter))
                .timeout(110, TimeUnit.SECONDS);
    }

    public Completable setDocumentMerge(DocumentReference documentReference, Map<String, Object> options) {
        // Uses update rather than set, so a missing document makes the Task fail, which reaches
        // onError. Waits up to 110 seconds.
        return Completable.create(emitter -> documentReference.update(options)
                .addOnSuccessListener(aVoid -> emitter.onComplete())
                .addOnFailureListener(emitter::onError)
        ).timeout(110, TimeUnit.SECONDS);
    }

    public Completable updateDocumentCompletable(DocumentReference documentReference, Map<String, Object> options) {
        // Completes right after the update is issued, and the Task's outcome never reaches this
        // Completable.
        return Completable.create(emitter -> updateDocumentAsync(documentReference, options, emitter));
    }

    public Task<Void> updateDocumentTask(DocumentReference documentReference, Map<String, Object> options) {
        return documentReference.update(options);
    }

    private <T> void setDocumentAsync(final T object, final DocumentReference documentReference, final SingleEmitter<T> emitter) {
        setDocumentTask(object, documentReference)
                .addOnSuccessListener(aVoid -> emitter.onSuccess(object))
                .addOnFailureListener(emitter::onError);
    }

    private void updateDocumentAsync(final DocumentReference documentReference, Map<String, Object> options, final CompletableEmitter emitter) {
        updateDocumentTask(documentReference, options);
        emitter.onComplete();
    }

    public DocumentReference getGroupChatMessageDocument(long eventId) {
        // document() with no path generates a new random id locally without contacting the server.
        return getMessagesCollection(eventId).document();
    }

    private Query buildAttendeeQuery(Long... attendeeIds) {
        // array-contains-any matches users whose attendee_ids share at least one id with the
        // batch, ordered by the numeric id field.
        return getUsersCollection()
                .orderBy("id", Query.Direction.ASCENDING)
                .whereArrayContainsAny("attendee_ids", Arrays.asList(attendeeIds));
    }

    private Query buildUserQuery(long userId) {
        return getUsersCollection().whereEqualTo("id", userId);
    }

    private Query buildGroupChatQuery(Long eventId, @Nullable Long itemId, @Nullable Long videoRoomId, @Nullable Long liveStreamId, @Nullable Long privateMessageUserId) {
        // The first positive id decides the filter: itemId filters relations.session_id,
        // videoRoomId filters relations.item_id, liveStreamId filters relations.video_room_id, and
        // otherwise privateMessageUserId, possibly null, filters relations.live_stream_id.
        Query query = getGroupChatsCollection(eventId);
        if (itemId != null && itemId > 0) {
            query = query.whereEqualTo(sessionIdField(), itemId);
        } else if (videoRoomId != null && videoRoomId > 0) {
            query = query.whereEqualTo(itemIdField(), videoRoomId);
        } else if (liveStreamId != null && liveStreamId > 0) {
            query = query.whereEqualTo(videoRoomIdField(), liveStreamId);
        } else {
            query = query.whereEqualTo(liveStreamIdField(), privateMessageUserId);
        }
        // Only the first match is needed by getChatIdFromGroupChats.
        query = query.limit(1L);
        return query;
    }

    private String sessionIdField() {
        return "relations.session_id";
    }

    private String itemIdField() {
        return "relations.item_id";
    }

    private String videoRoomIdField() {
        return "relations.video_room_id";
    }

    private String liveStreamIdField() {
        return "relations.live_stream_id";
    }

    private FirebaseFirestore getFirestore() {
        // Returns the default FirebaseFirestore instance on each call.
        return FirebaseFirestore.getInstance();
    }

    private User currentUser() {
        // Re-read from the session on every call, so a sign-out in the middle of a chain changes
        // the user seen by later steps.
        return SessionManager.getCurrentUser();
    }

    private static ArrayList<Message> toMessageList(Object[] array) {
        // Turns zip's Object[] into a typed list; every element is expected to be a Message.
        ArrayList<Message> messages = new ArrayList<>();
        for (Object object : array) {
            messages.add((Message) object);
        }
        return messages;
    }

    private static ArrayList<Conversation> toConversationList(Object[] array) {
        // Same conversion for conversations; a non-Conversation element would throw
        // ClassCastException.
        ArrayList<Conversation> conversations = new ArrayList<>();
        for (Object object : array) {
            conversations.add((Conversation) object);
        }
        return conversations;
    }

    private static ArrayList<ChatUser> toChatUserList(Object[] array) {
        ArrayList<ChatUser> conversations = new ArrayList<>();
        for (Object object : array) {
            // Unlike the other converters, elements of another type are skipped rather than cast.
            if (object instanceof ChatUser) {
                conversations.add((ChatUser) object);
            }
        }
        return conversations;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<ChatAttendeeUser> flattenLambda(Object[] array) {
        // Concatenates the per-batch lists in batch order, skipping anything that is not a List.
        ArrayList<ChatAttendeeUser> attendees = new ArrayList<>();
        for (Object object : array) {
            if (object instanceof List) {
                attendees.addAll((List<ChatAttendeeUser>) object);
            }
        }
        return attendees;
    }

    public Single<List<Conversation>> fetchConversationPage(long userId, long exclusiveUpperBound, int limit) {
        // Starts the recursive paging with an empty accumulator.
        return loadConversations(new ArrayList<>(), userId, exclusiveUpperBound, limit);
    }

    private Single<CarbonArrayDocument<MiniAttendeeJsonApi>> fetchMiniAttendeesFromUrl(String path) {
        // singleOrError turns the service stream into a Single that fails if it emits no item or
        // more than one.
        return service
                .flatMap(service -> service.getMiniAttendeesByUrl(path).singleOrError());
    }

    private Single<CarbonArrayDocument<UserJsonApi>> fetchUsersByUrl(String path) {
        return service
                .flatMap(service -> service.getUsersByUrl(path).singleOrError());
    }

    private Single<List<Message>> loadMessageList(String chatId, List<Message> receivedMessageList) {
        // Builds the per-message update Singles and zips them into one list of processed messages.
        return Single.fromCallable(() -> receivedMessageList)
                .flatMap(messages -> prepareReceivedMessages(chatId, messages))
                .flatMap(FirestoreInteractorImpl::toMessagesSingle);
    }

    private Single<List<Message>> queryMessagesFromList(String chatId, List<Message> readMessages) {
        return loadMessageList(chatId, readMessages);
    }

    private Single<ArrayList<User>> prepareUsers(List<Long> userIds, Realm realm) {
        // EventHelper gets two callbacks: one reads a single User from the given Realm, and one
        // fetches a set of ids through getUsersByIds.
        return EventHelper.prepareItemList(userIds,
                new OnAsyncGetter<User, Long>() {
                    @Override
                    public User validate(Long aLong) {
                        return UserHelper.getUserFromRealm(realm, aLong);
                    }
                },
                new OnAsyncGetter<Single<List<User>>, Set<Long>>() {
                    @Override
                    public Single<List<User>> validate(Set<Long> set) {
                        return getUsersByIds(set);
                    }
                });
    }

    private static Single<List<Message>> toMessagesSingle(List<Single<Message>> messages) {
        // Guards the empty case so an empty list is returned without calling zip.
        if (ListUtils.isNotEmpty(messages)) {
            return Single.zip(messages,
                    FirestoreInteractorImpl::toMessageList);
        }
        return Single.just(new ArrayList<>());
    }

    private static Single<List<Conversation>> toConversationsSingle(List<Single<Conversation>> conversations) {
        // Same empty-list guard for conversations.
        if (ListUtils.isNotEmpty(conversations)) {
            return Single.zip(conversations,
                    FirestoreInteractorImpl::toConversationList);
        }
        return Single.just(new ArrayList<>());
    }

    private Single<List<Single<Message>>> prepareReceivedMessages(String chatId, List<Message> messages) {
        List<Single<Message>> userMessages = new ArrayList<>();
        if (ListUtils.isNotEmpty(messages)) {
            // A LinkedHashSet collects each sender once, in the order messages are seen.
            final Set<Long> sender_ids = new LinkedHashSet<>();
            final long userId = currentUser().getId();

            for (Message message : messages) {
                // Messages the current user deleted are dropped. The rest get an updateMessage
                // Single with autoReceive true, which runs later when zipped.
                if (message.isNotDeleted(userId)) {
                    userMessages.add(
                            sendMessage(chatId, message, true)
                    );
                    sender_ids.add(message.getSenderId());
                }
            }
            if (ListUtils.isNotEmpty(sender_ids)) {
                // All distinct senders are fetched together before the list is emitted; the
                // fetched users are discarded here.
                return fetchUsersByIds(new ArrayList<>(sender_ids))
                        .ignoreElement()
                        .andThen(Single.just(userMessages));
            }
        }
        return Single.just(userMessages);
    }

    private Single<List<Single<Conversation>>> loadConversationsWithMembers(List<Conversation> conversations) {
        List<Single<Conversation>> conversationChannels = new ArrayList<>();
        if (ListUtils.isNotEmpty(conversations)) {
            // Member ids of all conversations are gathered once, so their users are fetched before
            // the per-conversation details Singles run.
            final Set<Long> userIds = new LinkedHashSet<>();
            for (Conversation conversation : conversations) {
                conversationChannels.add(
                        loadConversationDetails(conversation));
                userIds.addAll(conversation.getMemberIds());
            }
            if (ListUtils.isNotEmpty(userIds)) {
                // The user fetch result is discarded, and only its completion gates the return of
                // the detail Singles.
                return fetchUsersByIds(new ArrayList<>(userIds))
                        .ignoreElement()
                        .andThen(Single.just(conversationChannels));
            }
        }
        return Single.just(conversationChannels);
    }
}
