/*
 * Implements the wall operations by calling WallService, converting the returned JSON API
 * documents into Post, Comment and MiniAttendee entities, and mirroring the results into the Realm
 * store. Each public method builds one reactive chain: a request body is built inside fromCallable
 * when needed, the service is taken from the shared Single, the single response is converted
 * through WallHelper or the entity converters, and Realm is updated before the result is emitted.
 * Paged reads replace or extend a stored Post's lists depending on reset, then wrap the page with
 * the response's meta and links. Because flatMap runs only on success, local deletes, reports and
 * like records change only after the server call succeeds.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DeleteCommentMeta;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostCommentMeta;
import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.WallService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import java.util.List;
import java.util.stream.Collectors;

public class WallInteractorImpl implements WallInteractor {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Every request chain flatMaps this Single, so no request is sent until it emits a service,
     * and an error from it fails the calling operation.
     */
    private final Single<WallService> serviceSingle;

    public WallInteractorImpl(Single<WallService> serviceSingle) {
        this.serviceSingle = serviceSingle;
    }

    /**
     * Returns one raw page of the post's comments; getComments converts it and stores it.
     */
    private Single<CarbonArrayDocument<CommentJsonApi>> fetchComments(String nextPageLink, long eventId, long componentId, long postId) {
        return serviceSingle.flatMap(service -> requestComments(eventId, componentId, postId, nextPageLink, service));
   }

    /**
     * The path is built from the three ids, and nextPageLink is appended only when TextUtilsFrame
     * reports it non-empty. For example, eventId 5, componentId 7 and postId 9 with no link give
     * "v1/events/5/components/7/posts/9/comments". singleOrError makes the service stream a Single
     * that fails if it emits no item or more than one.
     */
    private static SingleSource requestComments(long eventId, long componentId, long postId, String nextPageLink, WallService service) throws Throwable {
        return service.fetchComments(String.format("v1/events/%1$s/components/%2$s/posts/%3$s/comments",
                eventId, componentId, postId) +
                (!TextUtilsFrame.isNotEmptyString(nextPageLink) ? "" : nextPageLink)).singleOrError();
    }

    /**
     * Uses the same path and link scheme as requestComments, ending in "likes" and returning the
     * page of liker attendees.
     */
    private Single<CarbonArrayDocument<MiniAttendeeJsonApi>> fetchLikerAttendees(String nextPageLink, long eventId, long componentId, long postId) {
        return serviceSingle.flatMap(service ->
                service.fetchMiniAttendees(String.format("v1/events/%1$s/components/%2$s/posts/%3$s/likes",
                        eventId, componentId, postId) +
                        (!TextUtilsFrame.isNotEmptyString(nextPageLink) ? "" : nextPageLink)).singleOrError());
    }

    @Override
    public Single<Post> createPost(long eventId,
                                   long componentId,
                                   String caption,
                                   String pictureUrl,
                                   String pictureAltText) {
      // Building the request inside fromCallable defers it to subscription. The document is then
      // sent, converted to a Post, and copied into Realm, and the stored post is what gets
      // emitted.
      return Single.fromCallable(() -> buildPostCreateRequest(caption, pictureUrl, pictureAltText))
                      .flatMap(request -> createPostRemote(eventId, componentId, request))
                      .flatMap(WallHelper::handlePostJsonApi)
                      .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
   }

    private static PostCreateRequest buildPostCreateRequest(String caption, String pictureUrl, String pictureAltText) throws Exception {
        PostCreateRequest postCreateRequest = new PostCreateRequest();
        postCreateRequest.setCaption(caption);
        postCreateRequest.setPictureUrl(pictureUrl);
        postCreateRequest.setPictureAltText(pictureAltText);
        return postCreateRequest;
    }

    /**
     * Waits for the service from serviceSingle, then posts the create request to it.
     */
    private Single<CarbonObjectDocument<PostJsonApi>> createPostRemote(long eventId, long componentId, PostCreateRequest request) throws Throwable {
        return serviceSingle.flatMap(service -> sendCreatePost(eventId, componentId, request, service));
    }

    private static SingleSource sendCreatePost(long eventId, long componentId, PostCreateRequest request, WallService service) throws Throwable {
        return service.createPost(eventId, componentId, request).singleOrError();
    }

    @Override
    public Completable deletePost(long eventId, long componentId, long postId) {
        return serviceSingle.flatMap(service ->
                    service.deletePost(eventId, componentId, postId).singleOrError())
            .flatMapCompletable(response -> deletePostFromRealm(postId, response));
    }

    /**
     * The server response is only a signal that deletion succeeded; its content is not read.
     * Inside a Realm transaction the local Post and its cascade are deleted, and nothing is
     * deleted when the post is not stored locally.
     */
    private CompletableSource deletePostFromRealm(long postId, CarbonBaseDocumentResponse response) throws Throwable {
        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm v) {
                Post post = RealmInteractorImpl.findModelById(v, Post.class, postId);
                if (post != null) {
                    RealmInteractorImpl.deleteModelCascade(v, post);
                }
            }
        });
    }

    @Override
    public Single<PaginationHolder<List<Comment>>> getComments(boolean reset,
                                                               String nextPageLink,
                                                               long eventId,
                                                               long componentId,
                                                               long postId) {

        return fetchComments(nextPageLink, eventId, componentId, postId)
                .flatMap(carbonBaseDocumentResponse -> {

                    // The raw response stays in scope for the whole inner chain so the final
                    // PaginationHolder can pair the stored comments with that response's meta and
                    // link data.
                    return
                            Single.just(Comment.fromJsonApi(carbonBaseDocumentResponse))
                                    .flatMap(commentList -> {
                                        // The authors' profiles are pulled out of the comments and
                                        // saved on their own before the comments are copied into
                                        // Realm.
                                        List<Profile> profiles =
                                                commentList.stream()
                                                        .map(comment ->
                                                                comment.getProfileHolder().getProfile())
                                                        .collect(Collectors.toList());
                                        // When the page has no comments, the profile save calls
                                        // are skipped.
                                        if (ListUtils.isNotEmpty(profiles)) {
                                            ProfileHelper.saveProfiles(profiles);
                                            RealmInteractorImpl.copyListAsyncTransaction(profiles);
                                        }
                                        return Single.just(commentList);
                                    })
                                    .flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync)
                                    .flatMap(comments -> RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                                        @Override
                                        public void onValue(Realm v) {
                                            // The parent Post is updated only if it is stored
                                            // locally; otherwise the comments are still emitted.
                                            // With reset the page replaces the post's comments,
                                            // and without it the page is appended, so pages of 10
                                            // and 10 leave 20 comments. toSingleDefault then
                                            // passes the stored comment list on.
                                            Post post = RealmInteractorImpl.findModelById(v, Post.class, postId);
                                            if (post != null) {
                                                if (reset) {
                                                    post.setComments(comments);
                                                } else {
                                                    post.addComments(comments);
                                                }
                                                RealmInteractorImpl.copyModelAsyncTransaction(post);
                                            }
                                        }
                                    }).toSingleDefault(comments))
                                    .flatMap(comments -> Single.just(new PaginationHolder<>(comments,
                                            carbonBaseDocumentResponse.getMetaJsonApi(),
                                            carbonBaseDocumentResponse.getLinkJsonApi())));
                });

    }

    @Override
    public Single<Post> updateLikeStatus2(long eventId, long componentId, long postId, boolean isLiked) {
        Logger.debug(tag, "updateLikeStatus() called with: eventId = [" + eventId +
                "], componentId = [" + componentId +
                "], postId = [" + postId +
                "], isLiked = [" + isLiked + "]");

        // The chain builds the target like state, sends it, converts the returned document to a
        // Post, records the like per event, adds or removes the current user as a liker, and
        // finally copies the post into Realm.
        return Single.fromCallable(() -> buildLikeRequest(isLiked))
                .flatMap(request -> sendLike(eventId, componentId, postId, request))
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> {
                    // LikedPostIds holds the liked post ids for one event, keyed by eventId, and
                    // is created when none is found. postId is added or removed according to
                    // isLiked and saved asynchronously before enrichPost builds the post for that
                    // event.
                    LikedPostIds likedPostIds = WallHelper.findModelById(LikedPostIds.class, eventId);
                    if(likedPostIds == null){
                        likedPostIds = new LikedPostIds(eventId);
                    }
                    if (isLiked) {
                        likedPostIds.addLikedPostId(postId);
                    } else {
                        likedPostIds.removeLikedPostId(postId);
                    }
                    RealmInteractorImpl.copyModelAsyncTransaction(likedPostIds);
                    return Single.just(WallHelper.enrichPost(post, eventId));
                })
                .flatMap(post -> {
                    // Builds a liker entry for the signed-in profile, so SessionManager must have
                    // a current profile here. If createPostMiniAttendee returns null, the post's
                    // liker list stays unchanged.
                    MiniAttendee miniAttendee = AttendeeHelper.createPostMiniAttendee(
                            eventId,
                            postId,
                            SessionManager.getCurrentProfile().getId()
                    );
                    if (miniAttendee != null) {
                        if (isLiked) {
                            post.addLikerAttendee(miniAttendee);
                        } else {
                            post.removeLikerAttendee(miniAttendee);
                        }
                    }
                    return Single.just(post);
                })
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Waits for the service from serviceSingle, then sends the like request for the post.
     */
    private Single<CarbonObjectDocument<PostJsonApi>> sendLike(long eventId, long componentId, long postId, LikeRequest request) throws Throwable {
        return serviceSingle.flatMap(service -> sendLikeRequest(eventId, componentId, postId, request, service));
    }

    private static SingleSource sendLikeRequest(long eventId, long componentId, long postId, LikeRequest request, WallService service) throws Throwable {
        return service.likePost(eventId, componentId, postId, request).singleOrError();
    }

    /**
     * The request carries the wanted state instead of a toggle, so sending true twice asks for
     * "liked" both times.
     */
    private static LikeRequest buildLikeRequest(boolean isLiked) throws Exception {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setLiked(isLiked);
        return likeRequest;
    }

    @Override
    public Single<PaginationHolder<List<MiniAttendee>>> getLikerAttendees(boolean reset,
                                                                          String nextPageLink,
                                                                          long eventId,
                                                                          long componentId,
                                                                          long postId) {
        return fetchLikerAttendees(nextPageLink, eventId, componentId, postId)
                .flatMap(carbonBaseDocumentResponse -> {
                    // Entries are tagged with parent type "post" and postId, the same keys
                    // queryMiniAttendeesByParent uses below to find them.
                    return Single.just(MiniAttendee.fromJsonApi(
                            carbonBaseDocumentResponse,
                            "post",
                            postId
                    ))
                            .flatMap(miniAttendees -> {
                            // Liker profiles are extracted and saved before the attendees, as in
                            // getComments, and the save calls are skipped when the page is empty.
                            List<Profile> profiles =
                                    miniAttendees
                                            .stream()
                                            .map(miniAttendee -> miniAttendee.getProfileHolder().getProfile())
                                            .collect(Collectors.toList());
                            if (ListUtils.isNotEmpty(profiles)) {
                                ProfileHelper.saveProfiles(profiles);
                                RealmInteractorImpl.copyListAsyncTransaction(profiles);
                            }
                            return Single.just(miniAttendees);
                        })
                            .flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync)
                            .flatMap(miniAttendees -> RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onValue(Realm v) {
                                    // On reset, the stored likers of this post and event are
                                    // deleted with their cascade before the post's list is
                                    // replaced, so likers from earlier loads do not remain.
                                    // Without reset the page is appended to the existing list.
                                    if (reset) {
                                        List<MiniAttendee> attendees = AttendeeHelper.queryMiniAttendeesByParent(v,
                                                "post",
                                                postId,
                                                eventId);
                                        if (ListUtils.isNotEmpty(attendees)) {
                                            RealmInteractorImpl.deleteListCascade(v, attendees);
                                        }
                                    }
                                    Post post = RealmInteractorImpl.findModelById(v, Post.class, postId);
                                    if(post != null){
                                        if (reset) {
                                            post.setLikerAttendees(miniAttendees);
                                        } else {
                                            post.addLikerAttendeeList(miniAttendees);
                                        }
                                        // This write uses the same Realm inside the running
                                        // transaction, unlike getComments, which starts a separate
                                        // async transaction.
                                        RealmInteractorImpl.copyToRealmOrUpdateSync(v,post);
                                    }
                                }
                            }).toSingleDefault(miniAttendees))
                            .flatMap(miniAttendees -> Single.just(new PaginationHolder<>(miniAttendees,
                                    carbonBaseDocumentResponse.getMetaJsonApi(),
                                    carbonBaseDocumentResponse.getLinkJsonApi())));
                });
    }

    @Override
    public Single<Post> createComment(long eventId, long componentId, long postId, String caption) {
        // The chain builds the comment body, sends it, and then converts the response into the
        // updated Post that holds the new comment.
        return Single.fromCallable(() -> buildCommentRequest(caption))
                .flatMap(commentRequest -> sendComment(eventId, componentId, postId, commentRequest))
                      .flatMap(carbonObjectDocument -> fetchCommentPost(eventId, carbonObjectDocument));
    }

    /**
     * Waits for the service from serviceSingle, then sends the comment request for the post.
     */
    private Single<CarbonObjectDocument> sendComment(long eventId, long componentId, long postId, CommentRequest commentRequest) throws Throwable {
        return  serviceSingle.flatMap(service -> sendCommentRequest(eventId, componentId, postId,
                commentRequest, service));
    }

    private static SingleSource sendCommentRequest(long eventId, long componentId, long postId,
                                                   CommentRequest commentRequest,
                                                   WallService service) throws Throwable {
        return service.addComment(eventId, componentId, postId, commentRequest).singleOrError();
    }

    private static CommentRequest buildCommentRequest(String caption) throws Exception {
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setCaption(caption);
        return commentRequest;
    }

    /**
     * Converts the created comment, then takes the parent post from the same response's meta.
     */
    private static SingleSource fetchCommentPost(long eventId, CarbonObjectDocument<CommentJsonApi> carbonObjectDocument) throws Throwable {
        return  WallHelper.handleCommentJsonApi(carbonObjectDocument).flatMap(comment -> fetchPostForComment(carbonObjectDocument, eventId, comment));
    }

    /**
     * The response meta is parsed as PostCommentMeta, and its embedded post document becomes the
     * Post. If the meta or its post is missing, the chain fails with a RuntimeException that names
     * the comment's post id.
     */
    private static SingleSource fetchPostForComment(CarbonObjectDocument carbonObjectDocument, long eventId, Comment comment) throws Throwable {
        PostCommentMeta commentMeta =
                MoshiHelper.getInstance().parseObject(carbonObjectDocument.getMeta(), PostCommentMeta.class);

        if (commentMeta != null) {
            CarbonObjectDocument<PostJsonApi> objectDocument = commentMeta.getPost();

            if (objectDocument != null) {
                return WallHelper.handlePostJsonApi(objectDocument).flatMap(post -> resolveCommentPost(eventId, comment, post));

            }
        }

        return Single.error(new RuntimeException("Couldn't fetch post with id from post comment: " + comment.getPostId()));
    }

    private static SingleSource resolveCommentPost(long eventId, Comment comment, Post post) throws Throwable {
        // Passes the new comment and its id with the deleted flag set to false, so the comment is
        // treated as present on the post.
        return WallHelper.updateCommentInteraction(eventId, post, comment.getId(), comment, false);
    }

    @Override
    public Single<Post> fetchPost(long eventId, long componentId, long postId, long commentId) {
        // Despite its name, this sends a delete-comment request for commentId and builds the
        // emitted Post from the post document in the response.
        return
                serviceSingle.flatMap(service -> fetchPostRemote(eventId, componentId, postId, commentId, service))
                             .flatMap(carbonObjectDocument -> fetchPostFromDocument(eventId, commentId, carbonObjectDocument));
    }

    private static SingleSource<? extends CarbonObjectDocument> fetchPostRemote(long eventId, long componentId, long postId, long commentId, WallService service) throws Throwable {


            // The delete-comment response is read as an object document, and fetchPostFromDocument
            // expects it to hold a post.
            return service.deleteComment(eventId, componentId, postId, commentId).singleOrError();
    }

    private static SingleSource fetchPostFromDocument(long eventId, long commentId, CarbonObjectDocument<PostJsonApi> carbonObjectDocument) throws Throwable {
        return WallHelper.handlePostJsonApi(carbonObjectDocument).flatMap(post -> {

            // DeleteCommentMeta reports whether the comment still exists. commentDeleted is true
            // only when the meta is present and getCommentExists is false, and with no meta it
            // stays false. The comment argument is null because only the id is known here.
            DeleteCommentMeta commentMeta = MoshiHelper.getInstance()
                    .parseObject(carbonObjectDocument.getMeta(), DeleteCommentMeta.class);

            boolean commentDeleted = false;

            if (commentMeta != null)
                commentDeleted = !commentMeta.getCommentExists();

            return WallHelper.updateCommentInteraction(eventId, post, commentId, null, commentDeleted);
        });
    }

    @Override
    public Completable reportPost(long eventId, long componentId, long postId) {
        // The report is sent first, and the local records change only after it succeeds.
        return serviceSingle.flatMap(service -> reportPostRemote(eventId, componentId, postId, service))
                .flatMapCompletable(carbonBaseDocumentResponse -> saveReport(eventId, postId, carbonBaseDocumentResponse));
    }

    private static SingleSource<? extends CarbonBaseDocumentResponse> reportPostRemote(long eventId, long componentId, long postId, WallService service) throws Throwable {
        return service.reportPost(eventId, componentId, postId).singleOrError();
    }

    private CompletableSource saveReport(long eventId, long postId, CarbonBaseDocumentResponse response) throws Throwable {
        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm v) {
                // ReportedPostIds holds one event's reported post ids. It is fetched through
                // findDetachedModel, created when absent, given postId, and written back with an
                // async copy.
                ReportedPostIds reportedPostIds = WallHelper.findDetachedModel(v, ReportedPostIds.class, eventId);
                if(reportedPostIds == null){
                    reportedPostIds = new ReportedPostIds(eventId);
                }
                reportedPostIds.addReportedId(postId);
                RealmInteractorImpl.copyModelAsyncTransaction(reportedPostIds);

                // The stored Post, if any, is flagged with setReporting(true) and copied back in
                // an async transaction, while a post missing from Realm is left alone.
                Post post = RealmInteractorImpl.findModelById(v, Post.class, postId);
                if(post != null){
                    post.setReporting(true);
                    RealmInteractorImpl.copyModelAsyncTransaction(post);
                }

            }
        });
    }

}
