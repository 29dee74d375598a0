/*
 * Declares the item actions that change an item on the server (bookmark, note, rating and rating
 * removal); each returns an RxJava Single of the updated Item, except removal, which only
 * completes.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ItemInteractor {

    Single<Item> bookmarkItem(long eventId, long groupId, long itemId, boolean add);

    Completable deleteRating(long groupId, long eventId, long itemId);

    Single<Item> saveItemNote(long eventId, long groupId, long itemId, String note);

    Single<Item> rateItem(long groupId, long eventId, long itemId, RatingDetailItem rating);
}
