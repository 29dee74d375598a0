/*
 * Declares the wall operations for the posts of one event component: creating, deleting, liking
 * and reporting posts, and paging their comments and likers. Every method takes the event id and
 * component id, and results arrive as RxJava Single or Completable values.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface WallInteractor {
    Single<Post> createPost(long eventId, long componentId, String caption, String pictureUrl, String pictureAltText);
    Completable deletePost(long eventId, long componentId, long postId);
    /**
     * reset and nextPageLink pick the page, and the holder returns the comments with the page's
     * meta and link data.
     */
    Single<PaginationHolder<List<Comment>>> getComments(boolean reset, String nextPageLink, long eventId, long componentId, long postId);
    Single<Post> updateLikeStatus2(long eventId, long componentId, long postId, boolean isLiked);
    Single<PaginationHolder<List<MiniAttendee>>> getLikerAttendees(boolean reset, String nextPageLink, long eventId, long componentId, long postId);
    Single<Post> createComment(long eventId, long componentId, long postId, String comment);
    /**
     * WallInteractorImpl sends a delete request for commentId here and emits the post that the
     * server returns.
     */
    Single<Post> fetchPost(long eventId, long componentId, long postId, long commentId);
    Completable reportPost(long eventId, long componentId, long postId);
}
