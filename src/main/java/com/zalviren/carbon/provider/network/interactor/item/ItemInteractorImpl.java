/*
 * Sends item bookmark, note and rating changes through an ItemService supplied by a Single, then
 * stores the returned exchange data on the locally cached Item. Each public action builds its
 * request inside fromCallable, flat-maps onto serviceSingle to reach the client, converts the
 * client's stream with singleOrError and casts the document payload to the expected JsonApi type.
 * saveExchangeLocally then loads the stored Item from the default Realm, sets the exchange,
 * persists it and emits the item, failing with NullPointerException when no item with that id is
 * stored. Rating also copies the average and count onto the item; deleting a rating only calls the
 * server.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.ItemService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

/**
 * <p>
 * Interactor proxy for {@link ItemService}
 * <p>
 */
public class ItemInteractorImpl implements ItemInteractor {

    /**
     * getClass() runs on the actual instance, so a subclass gets its own simple name here rather
     * than ItemInteractorImpl.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Every action flat-maps onto this Single, so it is subscribed once per request.
     */
    private final Single<ItemService> serviceSingle;

    public ItemInteractorImpl(Single<ItemService> serviceSingle) {
        this.serviceSingle = serviceSingle;
    }

    /**
     * Bookmark item
     *
     * @param bookmark flag to add or remove the bookmark
     */
    @Override
    public Single<Item> bookmarkItem(long eventId, long groupId,
                                     long itemId, boolean bookmark) {

        // fromCallable defers building the request until subscription, so an exception it throws
        // arrives as an error instead of escaping from bookmarkItem.
        return Single
                .fromCallable(() -> toBookmarkRequest(bookmark))
                .flatMap(request -> bookmarkRemote(eventId, groupId, itemId, request))
                .flatMap(json -> saveExchangeFromDocument(itemId, json));
    }

    /**
     * Send the bookmark change remotely
     */
    private SingleSource<? extends CarbonObjectDocument> bookmarkRemote(long eventId, long groupId,
                                        long itemId, BaseBookmarkRequest request) throws Throwable {

        // Nothing reaches the server until the returned source is subscribed, which the outer
        // flatMap does.
        return serviceSingle.flatMap(client -> postBookmark(eventId, groupId, itemId, request, client));
    }

    /**
     * Prepare {@link BaseBookmarkRequest} based on the bookmark flag
     */
    private static BaseBookmarkRequest toBookmarkRequest(final boolean flag) throws Exception {

        return new BaseBookmarkRequest(flag);
    }

    /**
     * Posts the bookmark request
     */
    private static SingleSource postBookmark(long eventId, long groupId,
                                             long itemId, BaseBookmarkRequest request,
                                             ItemService client) throws Throwable {

        // singleOrError fails the chain if the service stream completes without emitting a
        // document.
        return client.bookmarkItem(eventId, groupId, itemId, request).singleOrError();
    }

    /**
     * Delete rating remotely
     */
    @Override
    public Completable deleteRating(long eventId, long groupId, long itemId) {

        // ignoreElement drops the server's response, so callers see only completion or the error.
        return serviceSingle
                .flatMap(client -> deleteRatingRemote(eventId, groupId, itemId, client))
                .ignoreElement();
    }

    /**
     * Fetch remotely deletion of rating.
     * <br>IMPORTANT: rating is not deleted locally
     */
    private static SingleSource deleteRatingRemote(long eventId, long groupId,
                                                   long itemId, ItemService client) throws Throwable {

        // The removal goes through contactItem, and singleOrError turns an empty response stream
        // into an error.
        return client.contactItem(eventId, groupId, itemId).singleOrError();
    }

    @Override
    public Single<Item> saveItemNote(long eventId, long groupId, long itemId, String note) {

        // Same sequence as bookmarkItem: build the note request, post it, then store the returned
        // exchange on the cached item through toExchangeSingle.
        return Single
                .fromCallable(() -> toNoteRequest(note))
                .flatMap((request) -> saveNoteRemote(eventId, groupId, itemId, request))
                .flatMap(json -> toExchangeSingle(itemId, json));
    }

    /**
     * Prepare {@link BaseNoteRequest} based on the note text
     */
    private static BaseNoteRequest toNoteRequest(String note) throws Exception {

        return new BaseNoteRequest(note);
    }

    private SingleSource<? extends CarbonObjectDocument> saveNoteRemote(long eventId, long groupId, long itemId,
                                        BaseNoteRequest request) throws Throwable {

        return serviceSingle.flatMap(service -> postNote(eventId, groupId, itemId, request, service));
    }

    private static SingleSource postNote(long eventId, long groupId,
                                         long itemId, BaseNoteRequest request,
                                         ItemService client) throws Throwable {

        return client.postItemNote(eventId, groupId, itemId, request).singleOrError();
    }

    /**
     * The cast throws ClassCastException when the payload is another JsonApi type; because it is
     * thrown inside a flatMap mapper, it becomes the Single's error.
     */
    private SingleSource toExchangeSingle(long itemId, CarbonObjectDocument json) throws Throwable {

        return saveExchangeLocally(itemId, ItemExchange.fromJsonApi((ItemExchangeJsonApi) json.get()));
    }

    @Override
    public Single<Item> rateItem(long eventId, long groupId,
                                 long itemId, RatingDetailItem rating) {

        // The chain ends in rateExchange, which stores the exchange and then may update the rating
        // figures, so the emitted Item carries both.
        return Single
                .fromCallable(() -> toRateRequest(rating))
                .flatMap(request -> rateRemote(eventId, groupId, itemId, request))
                .flatMap(json -> rateExchange(itemId, json));
    }

    private SingleSource<? extends CarbonObjectDocument> rateRemote(long eventId, long groupId,
                                    long itemId, BaseRateRequest request) throws Throwable {

        return serviceSingle.flatMap(service -> postRating(eventId, groupId, itemId, request, service));
    }

    /**
     * Fetch remotely rating
     */
    private static SingleSource postRating(long eventId, long groupId,
                                           long itemId, BaseRateRequest request,
                                           ItemService client) throws Throwable {

        return client.rateItem(eventId, groupId, itemId, request).singleOrError();
    }

    private SingleSource rateExchange(long itemId,
                                      CarbonObjectDocument document) throws Throwable {

        // Kept in a local because it is read twice: once for the exchange and again in applyRating
        // for the rating summary.
        final ItemExchangeRateJsonApi json = (ItemExchangeRateJsonApi) document.get();

        // The exchange is saved first so applyRating starts from the item that already carries it;
        // if no item is stored, the NullPointerException from saveExchangeLocally ends the chain
        // before any rating is applied.
        return saveExchangeLocally(itemId, ItemExchange.fromJsonApi(json))
                .flatMap(item -> applyRating(json, item));
    }

    /**
     * If present, apply new rating to item
     *
     * @return new Single that emits the item
     */
    private static SingleSource applyRating(ItemExchangeRateJsonApi json,
                                            Item item) throws Throwable {

        BaseRateJsonApi rateJsonApi = json.getItemRateJsonApi();

        Single<Item> itemSingle;

        // A response without rate data leaves average and count untouched and skips the second
        // Realm write; with rate data, an average of 4.5 from 12 ratings is copied onto the item
        // as is.
        if (rateJsonApi != null) {

            item.setAverageRating(rateJsonApi.getAverageRating());
            item.setRatingCount(rateJsonApi.getRatingCount());

            // This writes the item again with the new figures, after the exchange write in
            // updateItemExchange.
            itemSingle = RealmInteractorImpl.copyToRealmOrUpdateAsync(item);

        } else {

            itemSingle = Single.just(item);
        }

        return itemSingle;
    }

    /**
     * Prepare {@link BaseRateRequest} based on {@link RatingDetailItem}
     */
    private static BaseRateRequest toRateRequest(RatingDetailItem rated) throws Exception {

        BaseRateRequest request = new BaseRateRequest();

        // The cast to int drops any fraction if getUserRating returns a fractional value, so 4.5
        // would be sent as 4.
        request.setRating((int) rated.getUserRating());
        request.setRatingAnonymous(rated.isRateAnonymously());
        // When reviews are disabled, null is sent even if review text is still set on the rating.
        request.setReview(rated.isReviewEnabled() ? rated.getUserReview() : null);

        return request;
    }

    /**
     * Deserialize JsonApi object and apply to {@link Item}
     */
    private Single<Item> saveExchangeFromDocument(long itemId,
                                                  CarbonObjectDocument json) throws Throwable {

        return saveExchangeLocally(itemId, ItemExchange.fromJsonApi((ItemExchangeJsonApi) json.get()));
    }

    private Single<Item> saveExchangeLocally(
            long itemId, @Nullable ItemExchange exchange
    ) {
        // Single.create runs updateItemExchange on each subscription, and an exception it throws
        // is delivered as an error rather than thrown to the subscriber.
        return Single.create(e -> updateItemExchange(itemId, exchange, e));
    }

    private static void updateItemExchange(long itemId, ItemExchange exchange,
                                           SingleEmitter<Item> e) throws Throwable {

        // try-with-resources closes this Realm instance after the success or error signal has been
        // sent, whichever branch runs.
        try (Realm realmT = Realm.getDefaultInstance()) {

            // A null result means no Item with this id is stored, which leads to the error branch
            // below.
            Item local = RealmInteractorImpl.findCopyById(realmT, Item.class, itemId);

            if (local != null) {

                // A null exchange, which saveExchangeLocally allows, skips the write but still
                // emits the stored item unchanged.
                if (exchange != null) {

                    local.setItemExchange(exchange);
                    RealmInteractorImpl.copyModelAsyncTransaction(local);
                }

                e.onSuccess(local);

            } else {

                // A missing item is reported with its id, for example "item is null with id: 42".
                e.onError(new NullPointerException("item is null with id: " + itemId));
            }
        }
    }
}
