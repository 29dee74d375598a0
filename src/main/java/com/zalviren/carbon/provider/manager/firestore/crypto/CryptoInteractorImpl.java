/*
 * Encrypts and decrypts chat message content through one shared AES client and returns the same
 * message object, changed in place. For direct messages, the message type picks the field that is
 * processed: the video URL, the image URL or the text. The key for a direct message comes from its
 * id. For group messages the body is processed, and the key comes from the chat id and the
 * creation time. Empty content skips the client and returns the message unchanged. Only
 * direct-message decryption sets and checks the decrypted flag.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto;

import android.content.Context;

import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.GroupChatHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.crypto.CryptoAesClient;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Message status is checked before calling the crypto provider. If a message was decrypted previously, it is
 * passed on to the consumer as it is.
 */
public class CryptoInteractorImpl implements CryptoInteractor {
    /**
     * One client instance is shared by every call on this interactor, and prepareCrypto
     * initializes it.
     */
    private final CryptoAesClient aesClient = new CryptoAesClient();

    /**
     * Overwrites the group message body with the decrypted text and re-emits the same object, not
     * a copy.
     */
    private static SingleSource applyDecryptedBody(GroupChatMessage message, String stepText) throws Throwable {
        Logger.debug("CryptoInteractorImpl", "decryptGroupChatMessage: decrypted stepText: " + stepText);
        message.setBody(stepText);
        return Single.just(message);
    }

    /**
     * Replaces the plaintext body with the ciphertext on the same object that was passed in.
     */
    private static SingleSource applyEncryptedBody(GroupChatMessage message, String stepText) throws Throwable {
        Logger.debug("CryptoInteractorImpl", "encryptGroupChatMessage: encrypted stepText: " + stepText);
        message.setBody(stepText);
        return Single.just(message);
    }

    // Type 5 carries its content in the video URL, type 2 in the image URL, type 6 has no content to process
    private String getMessageContent(Message message, int conversationType) {
        if (5 == conversationType) {
            return message.getVideo().getUrl();
        }
        if (2 == conversationType) {
            return message.getImage().getUrl();
        }
        if (6 == conversationType) {
            return "";
        }
        // Any type other than 5, 2 or 6 falls back to the text field.
        return message.getText();
    }

    /**
     * Writes to the same field getMessageContent reads from. Type 6 falls through to setText, but
     * it never gets here, because its empty content ends encrypt and decrypt early.
     */
    private void setMessageContent(Message message, String stepText, int conversationType) {
        if (5 == conversationType) {
            message.getVideo().setUrl(stepText);
        } else if (2 == conversationType) {
            message.getImage().setUrl(stepText);
        } else {
            message.setText(stepText);
        }
    }

    private SingleSource applyDecryptedMessage(Message message, int conversationType, String stepText) throws Throwable {
        Logger.debug("CryptoInteractorImpl", "decryptMessage: decrypted message: " + message.getId());
        setMessageContent(message, stepText, conversationType);
        // Flags the message so a later decryptMessage call returns it untouched instead of running
        // already-plain content through decryption again.
        message.setDecrypted(true);
        return Single.just(message);
    }

    private SingleSource applyEncryptedMessage(Message message, int conversationType, String stepText) throws Throwable {
        Logger.debug("CryptoInteractorImpl", "encryptMessage: encrypted stepText: " + stepText);
        // The plaintext in the type-selected field is replaced by the ciphertext in place.
        setMessageContent(message, stepText, conversationType);
        return Single.just(message);
    }

    @Override
    public Completable prepareCrypto(Context context) {
        return aesClient.initialize();
    }

    @Override
    public Single<Message> encryptMessage(Message message) {
        // The type is read once and captured by the lambda, so the result is written back to the
        // same field it was read from.
        final int conversationType = message.getType();
        final String originalText = getMessageContent(message, conversationType);
        // Empty content, which includes every type-6 message, returns the message as is without
        // calling the client.
        if (!TextUtilsFrame.isNotEmptyString(originalText)) {
            return Single.just(message);
        }
        // The key comes only from the message id, so decryptMessage rebuilds the matching key for
        // the same message.
        return aesClient
                .encrypt2(originalText, ChatHelper.buildAsmRocksKey(message.getId()))
                .flatMap(stepText -> applyEncryptedMessage(message, conversationType, stepText));
    }

    @Override
    public Single<Message> decryptMessage(Message message) {
        if (message.isDecrypted()) {
            Logger.debug("CryptoInteractorImpl", "decryptMessage: already decrypted: " + message.getId());
            return Single.just(message);
        }
        final int conversationType = message.getType();
        final String originalText = getMessageContent(message, conversationType);
        if (!TextUtilsFrame.isNotEmptyString(originalText)) {
            return Single.just(message);
        }
        return aesClient
                .decrypt2(originalText, ChatHelper.buildAsmRocksKey(message.getId()))
                .flatMap(stepText -> applyDecryptedMessage(message, conversationType, stepText));
    }

    @Override
    public Single<GroupChatMessage> encryptGroupChatMessage(GroupChatMessage message, long chatId) {
        final String originalText = message.getBody();
        if (!TextUtilsFrame.isNotEmptyString(originalText)) {
            return Single.just(message);
        }
        // The key combines the chat id with the message's createdAt, so decryption needs the same
        // chat id and an unchanged creation time.
        return aesClient
                .encrypt2(originalText, GroupChatHelper.buildGroupKey(chatId, message.getCreatedAt()))
                .flatMap(stepText -> applyEncryptedBody(message, stepText));
    }

    @Override
    public Single<GroupChatMessage> decryptGroupChatMessage(GroupChatMessage message, long chatId) {
        // Unlike decryptMessage, this has no already-decrypted check, so any non-empty body goes
        // through decryption.
        final String originalText = message.getBody();
        if (!TextUtilsFrame.isNotEmptyString(originalText)) {
            return Single.just(message);
        }
        return aesClient
                .decrypt2(originalText, GroupChatHelper.buildGroupKey(chatId, message.getCreatedAt()))
                .flatMap(stepText -> applyDecryptedBody(message, stepText));
    }
}
