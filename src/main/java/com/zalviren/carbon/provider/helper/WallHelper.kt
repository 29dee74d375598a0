package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.CommentedPostIds
import com.zalviren.carbon.model.entity.LikedPostIds
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.ReportedPostIds
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi
import com.zalviren.carbon.model.event.InsertCommentEvent
import com.zalviren.carbon.model.event.UpdateCommentEvent
import com.zalviren.carbon.model.event.UpdatePostListEvent
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.event.EventBusManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmModel

object WallHelper {

    /**
     * The bus is fetched once, when this object is first used, and shared by every event posted
     * from here.
     */
    private val eventBus: EventBusManager = BasePresenterImpl.getEventBus()

    /**
     * Applies interaction data to a single Post and copies reference
     * fields like comments and likers from its cached copy.
     *
     * @param realm          an open Realm instance
     * @param post           the detached model object to update
     * @param inputPostId    the id the interaction lists are stored under
     * @param reportedIds    list of reported post ids
     * @param likedIds       list of liked post ids
     * @param commentedIds   list of commented post ids
     * @param fetchReference true to first load the id lists from Realm
     */
    private fun applyInteractions(realm: Realm,
                                  post: Post,
                                  inputPostId: Long,
                                  reportedIds: MutableList<Long>,
                                  likedIds: MutableList<Long>,
                                  commentedIds: MutableList<Long>,
                                  fetchReference: Boolean): Post {
        // Flags are matched against the post's own id, while inputPostId only picks which stored
        // id lists are read.
        val id = post.id
        // Callers that already hold the lists pass false. With true, the lists are appended to
        // rather than cleared, so they should come in empty.
        if (fetchReference) {
            collectInteractedIds(realm, inputPostId, reportedIds, likedIds, commentedIds)
        }
        // When all three lists are empty, the post's existing reporting, liked and commented flags
        // are left as they were, not reset to false.
        if (ListUtils.isNotEmpty(reportedIds)
                || ListUtils.isNotEmpty(likedIds)
                || ListUtils.isNotEmpty(commentedIds)) {
            post.setReporting(reportedIds.contains(id))
            post.setLiked(likedIds.contains(id))
            post.setCommented(commentedIds.contains(id))
        }

        /**
         * apply lists after update
         */
        val inputPost = RealmInteractorImpl.findCopyById(realm, Post::class.java, id)
        // With no cached Post under this id, the post keeps its own comments and likers. Otherwise
        // they are replaced by the cached ones.
        inputPost?.let {
            post.setComments(it.comments)
            post.setLikerAttendees(it.likerAttendees)
        }
        return post
    }

    /**
     * Applies interaction data to a list of Posts
     * and copies reference fields like comments and likers.
     *
     * @param inputPosts the posts to update, may be null
     * @param inputPostId the id the interaction lists are stored under
     * @return the updated post List, or an empty list if none was given
     */
    @JvmStatic
    @Synchronized
    fun applyInteractionsToPosts(
        inputPosts: List<Post>?,
        inputPostId: Long
    ): List<Post> {
        // Null input gives a new empty list. Otherwise the same list is returned, with each post
        // changed in place.
        val posts = inputPosts ?: return arrayListOf()
        Realm.getDefaultInstance().use { realm ->
            val reportedIds = mutableListOf<Long>()
            val likedIds = mutableListOf<Long>()
            val commentedIds = mutableListOf<Long>()
            // The id lists are read once for the whole batch, so each post below skips its own
            // three queries.
            collectInteractedIds(realm, inputPostId, reportedIds, likedIds, commentedIds)
            for (inputPost in posts) {
                applyInteractions(
                    realm,
                    inputPost,
                    inputPostId,
                    reportedIds,
                    likedIds,
                    commentedIds,
                    false
                )
            }
        }
        return posts
    }

    @JvmStatic
    fun <T : RealmModel> findDetachedModel(
        realm: Realm,
        inputClass: Class<T>,
        inputId: Long
    ): T? {
        // The lookup and the copy both use the caller's realm, so it must stay open until this
        // returns.
        return RealmInteractorImpl.copyObjectFromRealm(realm, queryModelById(realm, inputClass, inputId))
    }

    /**
     * Simplest Realm model query on the "id" field
     *
     * @param inputId       backend raw Id field
     * @param inputClass    java model class with "id" field
     * @param <T>           must implement RealmModel
     * @return a detached copy of the cached Realm model
     */
    @JvmStatic
    fun <T : RealmModel> findModelById(
        inputClass: Class<T>,
        inputId: Long
    ): T? {
        // use closes this Realm on return, so only the detached copy is handed back.
        Realm.getDefaultInstance().use { realm ->
            return findDetachedModel(realm, inputClass, inputId)
        }
    }

    @JvmStatic
    fun <T : RealmModel> queryModelById(
        realm: Realm,
        inputClass: Class<T>,
        inputId: Long
    ): T? {
        // Returns an object still bound to the given realm, usable only while that realm is open.
        return realm.where(inputClass)
                .equalTo(
                        "id", idToString(inputId)).findFirst()
    }

    @JvmStatic
    fun idToString(inputId: Long): String {
        return inputId.toString()
    }

    /**
     * Loads detached copies of the cached comments of a post.
     *
     * @param postId linked postId
     * @return a list of Comment copies
     */
    @JvmStatic
    @Synchronized
    fun loadComments(postId: Long): ArrayList<Comment> {
        Realm.getDefaultInstance().use { realm -> return copyComments(realm, postId) }
    }

    @JvmStatic
    @Synchronized
    fun copyComments(realm: Realm, postId: Long): ArrayList<Comment> {
        return RealmInteractorImpl.copyListFromRealm(realm, queryComments(realm, postId))
    }

    @JvmStatic
    @Synchronized
    fun queryComments(realm: Realm, postId: Long): List<Comment> {
        // These results stay tied to the given realm. loadComments copies them before its realm
        // closes.
        return realm.where(Comment::class.java).equalTo("postId", postId).findAll()
    }

    /**
     * Assume RealmObject is always a valid object
     *
     * @param inputId  the id the commented post ids are stored under
     * @param inputPost the post to update
     * @param commentId id of the comment to remove when no comment is inserted
     * @param insertComment the comment to insert, or null to remove one
     * @param isNew       whether to drop the post from the commented ids on removal
     * @return Single of Post
     */
    @JvmStatic
    @Synchronized
    fun updateCommentInteraction(inputId: Long,
                                 inputPost: Post,
                                 commentId: Long,
                                 insertComment: Comment?,
                                 isNew: Boolean): Single<Post> {
        return Single.fromCallable { inputPost }.flatMap { objectPost ->
            Realm.getDefaultInstance().use { realm ->
                val postId = objectPost.id
                // With no stored record under inputId, a new one is created, so the first comment
                // on any post still gets recorded.
                var savedCommentedIds = findModelById(CommentedPostIds::class.java, inputId)
                if (savedCommentedIds == null) {
                    savedCommentedIds = CommentedPostIds(inputId)
                }
                if (insertComment != null) {
                    savedCommentedIds.addCommentedPostId(postId)
                } else if (isNew) {
                    savedCommentedIds.removeCommentedPostId(postId)
                }
                RealmInteractorImpl.copyModelAsyncTransaction(savedCommentedIds)
                // This must come before the add or remove below. enrichPost replaces the post's
                // comments with the cached list, which would otherwise undo the change.
                enrichPost(objectPost, inputId)
                if (insertComment != null) {
                    objectPost.addComment(insertComment)
                } else {
                    realm.executeTransaction {
                        // The cached comment may already be gone. Then nothing is deleted, but the
                        // post's list and the event are still updated.
                        val removeComment = RealmInteractorImpl.findModelById(it, Comment::class.java, commentId)
                        if (removeComment != null) {
                            RealmInteractorImpl.deleteModelCascade(it, removeComment)
                        }
                    }
                    objectPost.removeComment(commentId)
                }
                RealmInteractorImpl.copyModelAsyncTransaction(objectPost)
                if (insertComment != null) {
                    postToBus(InsertCommentEvent(insertComment))
                } else {
                    // The removal event carries only id and postId, since the full comment is not
                    // loaded here.
                    val removeComment = Comment()
                    removeComment.id = commentId
                    removeComment.postId = postId
                    postToBus(UpdateCommentEvent(removeComment, true))
                }
                Single.just(objectPost)
            }
        }
    }

    @JvmStatic
    fun handleCommentJsonApi(inputResponse: CarbonObjectDocument<CommentJsonApi>): Single<Comment> {
        return Single.fromCallable { inputResponse }.flatMap { objectResponse ->
            val comment = Comment.fromJsonApi(objectResponse.get())
                ?: return@flatMap Single.error<Comment>(NullPointerException("couldn't fetch comment"))
            val profile = comment.profileHolder.profile
            // The author's profile is stored before the comment is emitted.
            ProfileHelper.saveProfile(profile)
            RealmInteractorImpl.copyModelAsyncTransaction(profile)
            Single.just(comment)
        }
    }

    /**
     * Collects the reported, liked and commented post ids cached under the given id.
     */
    private fun collectInteractedIds(realm: Realm,
                                     inputPostId: Long,
                                     collectedReportedIds: MutableList<Long>,
                                     collectedLikedIds: MutableList<Long>,
                                     collectedCommentedIds: MutableList<Long>) {
        val reportedPostIds = findDetachedModel(realm, ReportedPostIds::class.java, inputPostId)
        // A missing record adds nothing. Liked and commented records keep their ids in
        // interactedPostIds, reported ones in reportedPostIds.
        reportedPostIds?.let { collectedReportedIds.addAll(it.reportedPostIds) }
        val likedPostIds = findDetachedModel(realm, LikedPostIds::class.java, inputPostId)
        likedPostIds?.let { collectedLikedIds.addAll(it.interactedPostIds) }
        val commentedPostIds = findDetachedModel(realm, CommentedPostIds::class.java, inputPostId)
        commentedPostIds?.let { collectedCommentedIds.addAll(it.interactedPostIds) }
    }

    @JvmStatic
    fun handlePostJsonApi(inputPostResponse: CarbonObjectDocument<PostJsonApi>): Single<Post> {
        return Single.fromCallable { inputPostResponse }.flatMap { postResponse ->
            val post = Post.fromJsonApi(postResponse.get())
                ?: return@flatMap Single.error<Post>(NullPointerException("couldn't fetch post"))
            val profile = post.profileHolder.profile
            ProfileHelper.saveProfile(profile)

            RealmInteractorImpl.copyModelAsyncTransaction(profile)

            Single.just(post)
        }
    }

    /**
     * re-cache current inputPost before loading to screen
     *
     * @param inputPost       the current opened model
     * @param inputId          the id the interaction lists are stored under
     * @return the current inputPost
     */
    @JvmStatic
    fun loadPost(inputPost: Post, inputId: Long): Single<Post> {
        // The post is enriched from the cache first, then written back, so the saved copy carries
        // the current flags, comments and likers.
        return Single.fromCallable { inputPost }
                .flatMap { objectPost -> Single.just(enrichPost(objectPost, inputId)) }
                .flatMap { inputObject -> RealmInteractorImpl.copyToRealmOrUpdateAsync(inputObject) }
    }

    /**
     * Applies interaction data to the provided post list,
     * stores them in Realm (or updates existing ones)
     * and posts an UpdatePostListEvent if the list is not empty.
     *
     * @param inputList  the posts to load, may be null
     * @param inputId     the id the interaction lists are stored under
     * @param eventNumber  passed to the UpdatePostListEvent
     * @return Single observable of Post List
     */
    @JvmStatic
    fun loadPostList(inputList: List<Post>?, inputId: Long, eventNumber: Long): Single<List<Post>> {
        return Single.fromCallable { applyInteractionsToPosts(inputList, inputId) }
                .flatMap { inputObjects ->
                    // The authors' profiles come with the page; they are stored as for a single post.
                    val profiles = inputObjects.mapNotNull { it.profileHolder?.profile }
                    ProfileHelper.saveProfiles(profiles)
                    RealmInteractorImpl.copyListAsyncTransaction(profiles)
                    RealmInteractorImpl.copyListToRealmOrUpdateAsync(inputObjects)
                }
                .flatMap { latestList ->
                    if (ListUtils.isNotEmpty(latestList)) {
                        postToBus(UpdatePostListEvent(eventNumber))
                    }
                    Single.just(latestList)
                }
    }

    private fun postToBus(o: Any) {
        eventBus.post(o)
    }

    /**
     * Applies the cached interaction flags, comments and likers to the provided post.
     *
     * @param inputPost  the post to update
     * @param inputId     the id the interaction lists are stored under
     * @return the updated same inputPost object
     */
    @JvmStatic
    fun enrichPost(inputPost: Post, inputId: Long): Post {
        // Fresh empty lists and true make applyInteractions load the stored ids itself. The same
        // object that was passed in is changed and returned.
        Realm.getDefaultInstance().use { realm ->
            applyInteractions(realm, inputPost, inputId, mutableListOf(), mutableListOf(),
                mutableListOf(), true)
        }
        return inputPost
    }
}
