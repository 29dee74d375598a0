/*
 * Tracks the state of one outgoing group chat message and reports changes to an optional listener.
 * onMessageCreated stores the result of ListUtils.convertItem, sets state 1 and notifies the
 * listener. onMessageError later sets state 2 on that stored message and notifies again, so it
 * needs a prior create call. Both methods are synchronized on the holder, and the Async variants
 * run them inside RxJava Singles when subscribed.
 */
package com.zalviren.carbon.model.groupchat;

import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;

public class GroupChatMessageStateHolder {
    private final GroupChatMessageStateListener groupChatMessageStateListener;

    private GroupChatMessage message;


    public GroupChatMessageStateHolder(GroupChatMessageStateListener groupChatMessageStateListener) {
        this.groupChatMessageStateListener = groupChatMessageStateListener;
    }

    public synchronized GroupChatMessage onMessageCreated(GroupChatMessage message) {
        this.message = ListUtils.convertItem(message, GroupChatMessage.class);
        // Without a listener the state is not set and no callback fires, but the message is still
        // stored and returned.
        if (groupChatMessageStateListener != null) {
            this.message.setMessageState(1);
            groupChatMessageStateListener.onMessageCreated(this.message);
        }

        return ListUtils.convertItem(this.message, GroupChatMessage.class);
    }

    public Single<GroupChatMessage> onMessageCreatedAsync(GroupChatMessage message) {
        return Single.create(emitter -> emitter.onSuccess(onMessageCreated(message)));
    }

    /**
     * Does nothing before onMessageCreated has stored a message, or when there is no listener.
     */
    public synchronized void onMessageError() {
        if (message != null && groupChatMessageStateListener != null) {
            message.setMessageState(2);
            groupChatMessageStateListener.onMessageError(message);
        }
    }

    /**
     * Runs the error callback on subscription, then fails the Single with the given throwable so
     * downstream still receives the original error.
     */
    public Single<GroupChatMessage> onMessageErrorAsync(Throwable e) {
        return Single.create(emitter -> {
            onMessageError();

            emitter.onError(e);
        });
    }

}
