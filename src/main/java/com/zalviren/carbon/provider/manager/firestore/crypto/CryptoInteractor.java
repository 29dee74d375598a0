/*
 * Declares asynchronous crypto operations: a setup step that takes an Android Context, then
 * encryption and decryption for direct messages and, with a numeric chat id, for group chat
 * messages.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto;

import android.content.Context;

import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.GroupChatMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface CryptoInteractor {

    Completable prepareCrypto(Context context);

    Single<Message> encryptMessage(Message message);

    Single<Message> decryptMessage(Message message);

    Single<GroupChatMessage> encryptGroupChatMessage(GroupChatMessage message, long chatId);

    Single<GroupChatMessage> decryptGroupChatMessage(GroupChatMessage message, long chatId);
}
