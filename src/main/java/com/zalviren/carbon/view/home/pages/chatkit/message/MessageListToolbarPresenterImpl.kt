/*
 * Presents a chat conversation screen backed by Firestore. fetchMessages loads the conversation
 * once and pages messages into the view, and on the first load it registers snapshot listeners on
 * the conversation document and on messages updated after the newest loaded one. Listener changes
 * pass through handleMessageChange to executeMessageUpdate, which writes the message back through
 * firestoreInteractor.updateMessage, delaying and collapsing repeated edits, and then merges the
 * result into the view. Picked or captured images are saved and uploaded through uploadInteractor,
 * and uploads of type 0 become image messages. attachView must run before message updates so the
 * task disposable set exists, and listeners are dropped on detachView or a
 * RemoveChangeListenerEvent.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.chatkit.MessageStateHolder
import com.zalviren.carbon.model.chatkit.MessageStateListener
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenterImpl
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.sandrios.sandriosCamera.internal.SandriosCamera
import com.sandrios.sandriosCamera.internal.ui.model.Media
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.SandriosHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.imagepicker.PickerBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class MessageListToolbarPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val firebaseStorageInteractor: FirebaseStorageInteractor,
    private val meetingInteractor: MeetingInteractor,
    private val videoChatInteractor: VideoChatInteractor,
    private val uploadInteractor: UploadInteractor,
) : BaseMessageListToolbarPresenterImpl<MessageListToolbarView>(), MessageListToolbarPresenter {

    /**
     * Null means no message listener is registered. addMessageListener registers only while it is
     * null and removeListeners sets it back, so there is at most one registration between
     * removals.
     */
    private var messageListener: ListenerRegistration? = null
    /**
     * Follows the same lifecycle as messageListener, for the snapshot listener on the conversation
     * document.
     */
    private var conversationListener: ListenerRegistration? = null
    /**
     * Holds delayed modification writes from executeMessageUpdate. It stays null until attachView
     * calls resetDisposables, and each new set is also handed to addDisposable.
     */
    private var disposables: CompositeDisposable? = null

    // lower createdAt bound of the last fetched page
    private var lastUpdateAt: Long = 0
    /**
     * Id of the message whose modification last replaced the disposable set. executeMessageUpdate
     * compares against it to choose between a new set and disposeAll.
     */
    private var lastMessageId: String = ""

    /**
     * Passed to sendTextMessage and sendImageMessage. A created message reported by the holder is
     * merged into the view, and an errored one is removed from the view by id.
     */
    private val messageStateHolder = MessageStateHolder(object : MessageStateListener {
        override fun onMessageCreated(message: Message) {
            addMessageToView(message)
        }

        override fun onMessageError(message: Message) {
            view.removeMessage(message.id)
        }
    })

    /**
     * Library picks arrive here with type 0, so a successful upload sends an image message. A Uri
     * without a path shows the E3 string instead.
     */
    private val imageReceivedListener = PickerBuilder.OnImageReceivedListener { imageUri ->
        Logger.debug(tag, "onImageReceived() called with: imageUri = [$imageUri]")
        val path = imageUri.path
        if (path != null) {
            uploadFileToFirebaseStorage(path, 0, view.getConversationId())
        } else {
            view.showMessage(R.string.E3)
        }
    }

    /**
     * When the picker reports refused permission, a permission dialog is shown with the view's
     * activity result launcher.
     */
    private val permissionRefusedListener = PickerBuilder.OnPermissionRefusedListener {
        Logger.debug(tag, "onPermissionRefused() called")
        PermissionHelper.showPermissionDialogWithLauncher(view.baseActivity2, view.getActivityResultLauncher())
    }

    /**
     * Registers the conversation document listener once. Each existing snapshot that converts to a
     * Conversation replaces the view's conversation, and errors other than PERMISSION_DENIED are
     * only logged.
     */
    @Synchronized
    private fun addConversationListener(conversationId: String) {
        if (null == conversationListener) {
            conversationListener =
                firestoreInteractor.getConversationDocument(conversationId).addSnapshotListener(EventListener { documentSnapshot, e ->
                    Logger.debug(tag, "onEvent() called with: documentSnapshot = [$documentSnapshot], e = [$e]")
                    if (null == e) {
                        if (null != documentSnapshot && documentSnapshot.exists()) {
                            val conversation = FirestoreHelper.toObject(Conversation::class.java, documentSnapshot)
                            if (null != conversation) {
                                view.setConversation2(conversation)
                            }
                        }
                    } else {
                        Logger.errorWithThrowable(tag, "onEvent: ", e)
                        val code = e.code
                        if (FirebaseFirestoreException.Code.PERMISSION_DENIED == code) {
                            // access lost: drop the local member lists
                            val conversation = view.getConversation()
                            if (null != conversation) {
                                conversation.memberIds = ArrayList()
                                conversation.memberUids = ArrayList()
                                conversation.setMembers(ArrayList())
                            }
                            view.showRequestSuccess()
                        }
                    }
                })
        }
    }

    /**
     * Listens to messages whose updated_at is above the given bound, newest first. The
     * lastUpdateAt parameter shadows the field: the parameter is the fixed start of this listener,
     * while the field is the lower createdAt bound of the latest fetched page, which moves down as
     * older pages load.
     */
    @Synchronized
    private fun addMessageListener(conversationId: String, lastUpdateAt: Long) {
        Logger.debug(tag, "addMessageListener() called with: conversationId = [$conversationId], lastUpdateAt = [$lastUpdateAt]")
        if (null == messageListener) {
            messageListener =
                firestoreInteractor.getMessagesCollectionForChat(conversationId).orderBy("updated_at", Query.Direction.DESCENDING)
                    .whereGreaterThan("updated_at", lastUpdateAt).addSnapshotListener(EventListener { queryDocumentSnapshots, exception ->
                        Logger.debug(tag, "onEvent() called with: queryDocumentSnapshots = [$queryDocumentSnapshots], exception = [$exception]")
                        if (null == exception) {
                            FirestoreHelper.forEachDocumentChange(queryDocumentSnapshots) { documentChange ->
                                val documentSnapshot = documentChange.document
                                when (documentChange.type) {
                                    DocumentChange.Type.ADDED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: added")
                                        val message = FirestoreHelper.toObject(Message::class.java, documentSnapshot)
                                        if (null != message) {
                                            // Take a parameter of 5000 and a field of 3000. A
                                            // document created at 5200 is an insertion. One
                                            // created at 4000 but updated after 5000 is treated as
                                            // a modification of a loaded message. One created at
                                            // 2000 lies below the loaded range and is ignored.
                                            if (message.createdAtLong > lastUpdateAt) {
                                                handleMessageChange(conversationId, message, true)
                                            } else if (message.createdAtLong >= this@MessageListToolbarPresenterImpl.lastUpdateAt) {
                                                // older than the listener start, but inside the loaded range
                                                handleMessageChange(conversationId, message, false)
                                            }
                                        }
                                    }
                                    DocumentChange.Type.MODIFIED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: modified")
                                        // Modifications are never insertions. A document that
                                        // fails to convert yields null, which handleMessageChange
                                        // ignores.
                                        handleMessageChange(conversationId, FirestoreHelper.toObject(Message::class.java, documentSnapshot), false)
                                    }
                                    DocumentChange.Type.REMOVED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: removed")
                                        // Removed documents are taken off the view by document id
                                        // without being converted.
                                        val id = documentSnapshot.id
                                        removeMessage(id)
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            Logger.errorWithThrowable(tag, "onEvent: ", exception)
                        }
                    })
        }
    }

    /**
     * Adds to the current task set. It returns null and tracks nothing when resetDisposables has
     * not run yet.
     */
    @Synchronized
    private fun addTaskDisposable(disposable: Disposable): Boolean? {
        return disposables?.add(disposable)
    }

    /**
     * Re-read from SessionManager on each access rather than cached here.
     */
    private val currentUser: User
        get() = SessionManager.getCurrentUser()

    /**
     * Gate for actions that need a conversation. A null conversation leaves the screen via
     * pressActivityBack and returns false so the caller stops.
     */
    private fun ensureConversation(conversation: Conversation?): Boolean {
        return if (null != conversation) {
            true
        } else {
            view.pressActivityBack()
            false
        }
    }

    /**
     * CompositeDisposable.clear disposes the pending delayed writes but keeps the set usable, so
     * later updates of the same message can still be added to it.
     */
    @Synchronized
    private fun disposeAll() {
        disposables?.clear()
    }

    /**
     * Only the first load fetches the conversation, pushes it to the view and starts its listener,
     * while paging calls complete at once. A failed fetch leaves the screen and the error still
     * travels down the chain, so fetchMessages then gets no page.
     */
    private fun loadConversation(conversationId: String, firstLoad: Boolean): Completable {
        return if (firstLoad) {
            firestoreInteractor.getConversation(conversationId).flatMapCompletable { conversation ->
                view.setConversation2(conversation)
                addConversationListener(conversationId)
                Completable.complete()
            }.doOnError { _ -> view.pressActivityBack() }
        } else Completable.complete()
    }

    /**
     * The previous set is not disposed here, so a write already waiting in it runs on. The new set
     * is passed to addDisposable as well as stored.
     */
    @Synchronized
    private fun resetDisposables() {
        disposables = CompositeDisposable()
        addDisposable(disposables!!)
    }

    @Synchronized
    private fun executeMessageUpdate(conversationId: String, message: Message, isInsertion: Boolean) {
        Logger.debug(tag, "executeUpdate() called with: conversationId = [" + conversationId + "], message = [" +
                message + "], isInsertion = [" + isInsertion + "]")
        val updatedMessageId = message.id
        if (!TextUtilsFrame.isNotEmptyString(updatedMessageId)) {
            return
        }
        // Insertions are held outside the current set and leave it untouched. A modification of a
        // different message gets a fresh disposable set, so a pending update for an earlier
        // message keeps running. A repeated modification of the same message runs disposeAll on
        // the current set instead, so successive edits of one message within the delay collapse
        // into the latest.
        if (isInsertion) {
            // the insertion write is added below, outside the current set
        } else if (updatedMessageId != lastMessageId) {
            lastMessageId = updatedMessageId
            resetDisposables()
        } else {
            disposeAll()
        }
        // Insertions are written at once, and modifications first wait 750 ms on the main thread.
        // If one message is edited at 0 ms and again at 300 ms, the second call runs disposeAll
        // and cancels the first timer, so only the second edit is written, at about 1050 ms.
        val observable: Completable = if (isInsertion) {
            Completable.complete()
        } else {
            Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        }

        // After the write succeeds, the returned Message is merged into the view through
        // addMessageToView.
        val update =
            observable.andThen(
                firestoreInteractor.updateMessage(conversationId, message, true, isInsertion)
            ).subscribeWith(object : FrameSingleObserver<Message>() {

                override fun onSuccess(message: Message) {
                    super.onSuccess(message)
                    addMessageToView(message)
                }
            })
        // Insertion writes go to the base disposables, so disposeAll and resetDisposables never
        // cancel them. Modification writes go to the task set so they can be collapsed.
        if (isInsertion) addDisposable(update) else addTaskDisposable(update)
    }

    /**
     * Null messages from failed conversion are dropped. A message that isNotDeleted rejects for
     * the current user is removed from the view instead of being written.
     */
    private fun handleMessageChange(conversationId: String, message: Message?, isInsertion: Boolean) {
        if (null != message) {
            if (message.isNotDeleted(currentUser.id)) {
                executeMessageUpdate(conversationId, message, isInsertion)
            } else {
                removeMessage(message.id)
            }
        }
    }

    /**
     * Shows the w1 string and returns true when no connection is available, and callers abort on
     * true.
     */
    private fun showNoNetworkIfNeeded(): Boolean {
        return if (!NetworkUtil.isInternetAvailable()) {
            view.showMessage(R.string.w1)
            true
        } else false
    }

    /**
     * Goes through view.runOnUi because it is reached from snapshot listener callbacks as well as
     * from handleMessageChange.
     */
    @Synchronized
    private fun removeMessage(id: String) {
        view.runOnUi { view.removeMessage(id) }
    }

    /**
     * Tries an in-place update first and falls back to addMessage only when view.updateMessage
     * returns false.
     */
    @Synchronized
    private fun addMessageToView(message: Message) {
        if (!view.updateMessage(message))
            view.addMessage(message)
    }

    /**
     * Removes both Firestore registrations and resets the fields to null, which lets
     * addConversationListener and addMessageListener register again on the next first load.
     */
    private fun removeListeners() {
        Logger.debug(tag, "removeListener() called")
        if (null != messageListener) messageListener!!.remove()
        if (null != conversationListener) conversationListener!!.remove()
        messageListener = null
        conversationListener = null
    }

    /**
     * The conversation is known to be non-null after ensureConversation. The meeting dialog is
     * shown only for an id contained in memberIds, otherwise the E3 string.
     */
    private fun requestMeetingWithMember(conversation: Conversation?, id: Long) {
        if (!ensureConversation(conversation)) {
            return
        }
        val memberIds = conversation!!.memberIds
        if (memberIds.contains(id)) {
            val conversationId = conversation.id
            view.showRequestMeeting(id, conversationId)
        } else {
            view.showMessage(R.string.E3)
        }
    }

    /**
     * The message goes to the member ids of the view's conversation, sent as the current user,
     * with messageStateHolder reporting its creation or failure.
     */
    private fun sendImageMessage(conversationId: String, image: Image) {
        val conversation = view.getConversation()
        if (!ensureConversation(conversation)) {
            return
        }
        addDisposable(
            firestoreInteractor.sendImageMessage(conversationId, conversation!!.memberIds, currentUser.id, image, messageStateHolder)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    /**
     * takePhoto passes 1 and chooseFromLibrary passes 0. When offline, the picker is not started
     * and only the w1 string is shown.
     */
    private fun startPickerBuilder(type: Int) {
        Logger.debug(tag, "startPickerBuilder() called with: type = [$type]")
        if (!showNoNetworkIfNeeded()) {
            PickerBuilder(view.baseActivity2, type)
                .setImageReceivedListener(imageReceivedListener)
                .setColor(R.color.x)
                .setFreeStyleCrop(true)
                .setPermissionRefusedListener(permissionRefusedListener)
                .start()
        }
    }

    /**
     * Stops when offline or when the view has no conversation. Otherwise the image is saved
     * through SandriosHelper and then uploaded with metadata naming this conversation, and any
     * text passed to onMessage is shown as an error.
     */
    private fun uploadFileToFirebaseStorage(path: String, type: Int, conversationId: String) {
        if (showNoNetworkIfNeeded()) return
        if (!ensureConversation(view.getConversation())) {
            return
        }
        val metaDataHolder = FileUploadMetaDataHolder(
            36, "app",
            CarbonAppInfoHelper.getFirstIntegerRes().toLong(), "conversation", conversationId, "message"
        )
        addDisposable(
            SandriosHelper.saveImage(view.baseActivity2, path, type)
                .andThen(uploadInteractor.uploadFile(view.baseActivity2, Uri.parse(path), metaDataHolder, object : OnAsyncSetter<String> {
                    override fun onMessage(input: String) {
                        super.onMessage(input)
                        view.showError(input)
                    }
                }))
                .subscribeWith(object : UploadDisposableObserver(view) {
                    override fun onSuccess(photoUrl: String) {
                        super.onSuccess(photoUrl)
                        // Only type 0 turns the uploaded URL into an image message. Other types
                        // are uploaded and nothing is sent.
                        if (0 == type) {
                            val image = Image()
                            image.url = photoUrl
                            sendImageMessage(conversationId, image)
                        }
                    }
                })
        )
    }
    // events

    override fun requestVideoChat(conversation: Conversation?) {
        // The video chat request is sent only for a non-null conversation, and a null one leaves
        // the screen through ensureConversation.
        if (!ensureConversation(conversation)) {
            return
        }
        if (null != conversation) {
            addDisposable(videoChatInteractor.sendVideoChatRequest(conversation)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        }
    }

    /**
     * The snapshot listeners are removed before the base class detaches the view.
     */
    override fun detachView(finishing: Boolean) {
        removeListeners()
        super.detachView(finishing)
    }

    /**
     * An empty list does nothing. Otherwise saveMessages runs on the io scheduler with the list,
     * and once it completes on the main thread the view clears its messages.
     */
    override fun deleteMessages2(conversationId: String, deletionList: List<Message>) {
        Logger.debug(tag, "deleteMessages() called with: conversationId = [$conversationId], deletionList = [$deletionList]")
        if (ListUtils.isNotEmpty(deletionList)) {
            addDisposable(
                firestoreInteractor.saveMessages(conversationId, deletionList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                        override fun onComplete() {
                            super.onComplete()
                            this@MessageListToolbarPresenterImpl.view.clearMessages()
                        }
                    })
            )
        }
    }

    /**
     * A fresh task disposable set is created on each attach, after the base attach.
     */
    override fun attachView(view: MessageListToolbarView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        resetDisposables()
    }

    /**
     * Needs a connection, a conversation and a video chat id on the message. The id is converted
     * to Long and opened as a oneOnOne video chat; otherwise the E3 string is shown.
     */
    override fun joinVideoChat(conversation: Conversation?, newMessage: Message) {
        if (!NetworkUtil.isInternetAvailable()) {
            view.showMessage(R.string.w1)
            return
        }
        val videoChatId = if (null != conversation) newMessage.videoChat?.id else null
        if (null != conversation && null != videoChatId) {
            VideoChatNestActivity.Builder().withVideoChatId(videoChatId.toLong())
                .withConversationId(conversation.id)
                .withVideoChatType("oneOnOne")
                .start2(view.baseActivity2)
        } else {
            view.showMessage(R.string.E3)
        }
    }

    override fun handleActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        // API 33 and later use the typed getSerializableExtra overload and older versions the
        // untyped one; the is Media check below covers both.
        val returnedObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getSerializableExtra(SandriosCamera.MEDIA, Media::class.java)
        } else {
            result.data?.getSerializableExtra(SandriosCamera.MEDIA)
        }
        // Only RESULT_OK with a Media extra leads to an upload, passing the media's own type. Any
        // other result shows the E3 string.
        if (resultCode == android.app.Activity.RESULT_OK && returnedObject is Media) {
            val media = returnedObject
            val path = media.path
            val type = media.type
            Logger.debug(
                tag, "onActivityResult: media path: " +
                        path + " type: " + type
            )
            uploadFileToFirebaseStorage(path!!, type, view.getConversationId())
        } else {
            view.showMessage(R.string.E3)
        }
    }

    /**
     * An empty conversation id leaves the screen. The conversation load runs only when
     * forAddingListeners is true, and then a page of up to pageSize messages between the two
     * createdAt bounds is fetched.
     */
    override fun fetchMessages(conversationId: String, maxCreatedAt: Long, minCreatedAt: Long, forAddingListeners: Boolean) {
        Logger.debug(tag, "fetchMessageList() called with: conversationId = [$conversationId], maxCreatedAt = [$maxCreatedAt], " +
                "minCreatedAt = [$minCreatedAt], addListener = [$forAddingListeners]")
        if (!TextUtilsFrame.isNotEmptyString(conversationId)) {
            view.pressActivityBack()
            return
        }
        addDisposable(
            loadConversation(conversationId, forAddingListeners).andThen(
                firestoreInteractor.getMessages(conversationId, maxCreatedAt, minCreatedAt, pageSize)
            )
                .subscribeWith(object : WorkerDisposableSingleObserver<List<Message>>(view, true) {
                    override fun onSuccess(messageList: List<Message>) {
                        super.onSuccess(messageList)
                        this@MessageListToolbarPresenterImpl.view.onMessagesLoaded(messageList)
                        // Every successful page, older pages included, moves the lower bound that
                        // the message listener uses to accept ADDED documents.
                        lastUpdateAt = minCreatedAt
                        if (forAddingListeners) {
                            // If a first load's first message has updatedAt 5000, the listener
                            // starts at updated_at > 5000. With an empty page it starts at
                            // minCreatedAt.
                            val lastMessageUpdatedAt =
                                if (ListUtils.isNotEmpty(messageList)) messageList[0].updatedAt else minCreatedAt
                            addMessageListener(conversationId, lastMessageUpdatedAt)
                        }
                    }
                })
        )
    }

    override fun takePhoto() {
        Logger.debug(tag, "takePhoto() called")
        startPickerBuilder(1)
    }

    /**
     * Guava EventBus handler, which removes both Firestore listeners as detachView does.
     */
    @Subscribe
    @Synchronized
    fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        removeListeners()
    }

    override fun chooseFromLibrary() {
        Logger.debug(tag, "chooseFromLibrary() called")
        startPickerBuilder(0)
    }

    /**
     * Only logs; isTyping is not sent anywhere here.
     */
    override fun setActiveConversation(conversationId: String, isTyping: Boolean) {
        Logger.debug(tag, "updateTypingStatus() called with: conversationId = [$conversationId], isTyping = [$isTyping]")
    }

    /**
     * Pages backwards without reloading the conversation or adding listeners, but still moves
     * lastUpdateAt down to minCreatedAt.
     */
    override fun loadOlderMessages(conversationId: String, maxCreatedAt: Long, minCreatedAt: Long) {
        fetchMessages(conversationId, maxCreatedAt, minCreatedAt, false)
    }

    /**
     * Sends the text to the member ids of the view's conversation as the current user, with
     * messageStateHolder reporting creation or failure.
     */
    override fun sendTextMessage(conversationId: String, text: String) {
        val conversation = view.getConversation()
        if (!ensureConversation(conversation)) {
            return
        }
        addDisposable(
            firestoreInteractor.sendTextMessage(conversationId, conversation!!.memberIds, currentUser.id, text, messageStateHolder)
                .subscribeWith(object : WorkerDisposableSingleObserver<Message>(view, true, true, false) {})
        )
    }

    /**
     * The meeting is proposed to the first member id not equal to the current user, and if there
     * is none the E3 string is shown. A null conversation leaves the screen before that.
     */
    override fun proposeMeeting(conversation: Conversation?) {
        Logger.debug(tag, "requestMeeting() called with: conversation = [$conversation]")
        if (!ensureConversation(conversation)) {
            return
        }
        if (null != conversation) {
            val currentId = currentUser.id
            // the first member other than the current user
            for (id in conversation.memberIds) {
                if (id != currentId) {
                    requestMeetingWithMember(conversation, id!!)
                    return
                }
            }
        }
        view.showMessage(R.string.E3)
    }

    override fun respondToMeeting(conversationId: String, newMessage: Message, isAccept: Boolean) {
        val meeting = newMessage.meeting
        if (null != meeting) {
            // The Realm instance is closed by use. The response is sent only when no meeting with
            // this id is found locally, and the chain waits 750 ms after the response before
            // completing. A locally found meeting, or a message without one, shows the E3 string.
            Realm.getDefaultInstance().use {
                val copiedFromRealm = RealmInteractorImpl.findCopyById<Meeting>(it, Meeting::class.java, meeting.id)
                if (null == copiedFromRealm) {
                    addDisposable(
                        meetingInteractor.respondToMeeting(meeting.id, isAccept)
                            .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                            .subscribeWith(WorkerDisposableCompletableObserver(view, true))
                    )
                    return
                }
            }
        }
        view.showMessage(R.string.E3)
    }
}
