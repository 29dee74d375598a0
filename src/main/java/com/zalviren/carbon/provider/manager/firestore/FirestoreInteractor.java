/*
 * Declares the chat data operations the app runs against Cloud Firestore, split into a general
 * region for one-to-one conversations, messages and users and a group chat region. Most operations
 * return an RxJava Single or Completable, so callers chain them and get results or errors
 * asynchronously. A few return Firestore CollectionReference or DocumentReference objects
 * directly, for callers that query or listen on Firestore themselves. setNetworkEnabled is the
 * only synchronous void call. Group chat operations are scoped by a numeric page, with speaker,
 * group, day and touch ids optional where marked nullable.
 */
package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.TimeSolver;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Set;

public interface FirestoreInteractor {
    //region General
    Single<Conversation> getConversation(String conversationId);

    /**
     * Hands back the raw Firestore reference instead of a reactive result, so the caller reads,
     * writes or listens on it directly.
     */
    DocumentReference getConversationDocument(String conversationId);

    CollectionReference getConversationsCollection();

    Single<List<Conversation>> getConversationsByIds(String[] conversationIds);

    Single<List<Conversation>> getConversationPage(long userId, int limit);

    /**
     * Takes a numeric chat id, whereas most conversation methods here take a String id.
     */
    Completable deleteConversation(long chatId);

    CollectionReference getMessagesCollection(long chatId);

    Single<Conversation> createConversation(String senderName, List<Long> memberIds, String[] chatId);

    Single<Conversation> saveConversation(Conversation conversation);

    Single<Conversation> loadConversationDetails(Conversation conversation);

    Single<Conversation> updateConversationTimestamp(Conversation conversation, long createdAt);

    Single<Message> sendTextMessage(String text, List<Long> memberIds, long createdAt, String chatId, MessageStateHolder stateHolder);

    /**
     * Synchronous and returns nothing, unlike the reactive methods around it, so there is no
     * result to wait on.
     */
    void setNetworkEnabled(boolean enabled);

    /**
     * The two booleans pass the message's encryption and decryption state along with the update.
     */
    Single<Message> updateMessage(String chatId, Message message, boolean isEncrypted, boolean isDecrypted);

    Single<User> getUser(long userId);

    Single<TimeSolver> getServerTime();

    Completable saveMessages(String chatId, List<Message> messages);

    Single<List<Message>> getMessages(String chatId, long from, long to, int limit);

    Single<List<User>> getUsersByIds(Set<Long> userIds);

    Single<Conversation> getConversationByMemberIds(String[] conversationIds);

    /**
     * The nullable parameters let the id be built from the page alone or with any mix of speaker,
     * day and moderator parts.
     */
    Single<String> buildChatId(Long pageId, @Nullable Long speakerId, @Nullable Long day, @Nullable Long moderatorId);

    CollectionReference getMessagesCollectionForChat(String conversationId);

    Completable removeConversation(Conversation conversation);

    Completable clearMessages(String chatId);

    Single<Message> sendImageMessage(String text, List<Long> memberIds, long timestamp, Image image, MessageStateHolder stateHolder);
    //endregion

    //region Group chat
    Single<List<GroupChatMessage>> getGroupChatMessages(Long at, Long page, String chatId, int size, @Nullable Long speakerId);

    Single<GroupChatMessage> sendGroupChatMessage(String body, String chatId, long at, long page, long createdAt, GroupChatMessageStateHolder stateHolder);

    Single<List<MiniAttendee>> getAttendeesByIds(long page, Set<Long> speakerIds);

    Single<List<GroupChatMessage>> saveGroupChatMessages(long page, List<GroupChatMessage> speakerMessages);

    /**
     * Same pattern as buildChatId: page is required, and group, speaker, day and touch ids may
     * each be null.
     */
    Single<String> buildGroupChatId(Long page, @Nullable Long groupId, @Nullable Long speakerId, @Nullable Long day, @Nullable Long touchId);
    //endregion
}
