/*
 * Holds the message currently being sent and reports its state to a listener. onMessageCreated
 * stores a converted message, marks it state 1 and notifies; a later onMessageError marks that
 * same stored message state 2 and notifies. An error before any creation does nothing. The Async
 * variants wrap these calls in RxJava Singles that run only when subscribed.
 */
package com.zalviren.carbon.model.chatkit;

import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public class MessageStateHolder {

    private Message message;
    private final MessageStateListener messageStateListener;

    public MessageStateHolder(MessageStateListener messageStateListener) {
        this.messageStateListener = messageStateListener;
    }

    public synchronized Message onMessageCreated(Message newMessage) {
        this.message = ListUtils.convertItem(newMessage, Message.class);
        // Without a listener no state is set and nothing is notified, but the converted message is
        // still stored and returned.
        if (messageStateListener != null) {
            message.setMessageState(1);
            messageStateListener.onMessageCreated(message);
        }
        return ListUtils.convertItem(this.message, Message.class);
    }

    public Single<Message> onMessageCreatedAsync(Message newMessage) {
        return Single.create(new SingleOnSubscribe<Message>() {
            @Override
            public void subscribe(SingleEmitter<Message> emitter) throws Exception {
                emitter.onSuccess(onMessageCreated(newMessage));
            }
        });
    }

    public synchronized void onMessageError() {
        if (message != null && messageStateListener != null) {
            message.setMessageState(2);
            messageStateListener.onMessageError(message);
        }
    }

    public Single<Message> onMessageErrorAsync(Throwable throwable) {
        return Single.create(new SingleOnSubscribe<Message>() {
            @Override
            public void subscribe(SingleEmitter<Message> emitter) throws Exception {
                onMessageError();
                // The listener is told first, then the original throwable is emitted so
                // subscribers still see the failure.
                emitter.onError(throwable);
            }
        });
    }
}
