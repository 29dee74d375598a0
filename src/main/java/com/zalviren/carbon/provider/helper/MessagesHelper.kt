/*
 * Builds a ConversationOpener carrying the later of the current user's "deleted" and "added"
 * values for a conversation. It then removes the conversation through FirestoreInteractor and
 * emits the opener only after that removal completes. The work is subscribed on the io scheduler
 * and delivered on the main thread. openConversationById first fetches the conversation by id and
 * then follows the same path.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object MessagesHelper {

    @JvmStatic
    fun createConversationOpener(firestoreInteractor: FirestoreInteractor, conversation: Conversation): Single<ConversationOpener> {
        // toSingleDefault emits the opener once removal completes; if removal fails, the Single
        // errors and no opener is emitted.
        return emitOpenerForConversation(conversation)
                .flatMap { conversationOpener ->
                    firestoreInteractor.removeConversation(conversation).toSingleDefault(conversationOpener)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun emitOpenerForConversation(conversation: Conversation): Single<ConversationOpener> {
        return Single.create<ConversationOpener> { emitter ->

            val deletedValue = FirestoreHelper.getTakenAtValue(conversation, SessionManager.getCurrentUser().id, "deleted") as Long?
            var lastDeletedOn = deletedValue ?: 0L

            val addedValue = FirestoreHelper.getTakenAtValue(conversation, SessionManager.getCurrentUser().id, "added") as Long?
            // keep the later of the "deleted" and "added" values
            if (addedValue != null && addedValue > lastDeletedOn) {
                lastDeletedOn = addedValue
            }

            // With deleted 500 and added 800 the opener gets 800; with both missing it gets 0.
            val conversationOpener = ConversationOpener(lastDeletedOn)
            emitter.onSuccess(conversationOpener)
        }
    }

    @JvmStatic
    fun openConversationById(firestoreInteractor: FirestoreInteractor, conversationId: String): Single<ConversationOpener> {
        // An error from the fetch skips both building the opener and the removal.
        return firestoreInteractor.getConversation(conversationId).flatMap { conversation ->
            createConversationOpener(firestoreInteractor, conversation)
        }
    }
}
