/*
 * Decodes JSON:API documents from Moshi JsonBuffers and loads paginated resource lists as RxJava
 * Singles. The three decoders share one pattern: a null buffer yields null, and so does any
 * exception thrown while decoding, which is logged. Pagination runs as a recursive chain:
 * getResourceListRecursion emits the next page URL, fetchPageRecursively loads that page through
 * the caller's fetcher, collectPage appends its items to one shared list and extracts the
 * pagination holder, and the cycle repeats until no next link remains. An error is logged and then
 * either fails the result or, when optional, yields the items gathered so far.
 */
package com.drarerex.frame.provider.network.helper;

import androidx.annotation.Nullable;

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel;
import com.drarerex.frame.model.entity.jsonapi.LinkJsonApiModel;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import moe.banana.jsonapi2.ResourceIdentifier;

public class FrameMoshiHelper {

    /**
     * Static, so one Moshi instance is shared by every FrameMoshiHelper and subclass.
     */
    private static Moshi moshi;

    protected FrameMoshiHelper() {}

    @Nullable
    public <T extends ResourceIdentifier, AD extends ArrayDocument<T>> AD getArrayDocument(
            final JsonBuffer<?> jsonBuffer,
            final OnAsyncGetter<JsonAdapter<AD>, Void> onAsyncGetter) {
        if (jsonBuffer != null) {
            final AD response;
            try {
                // The adapter comes from getDefaultValue(); an exception from the getter itself is
                // caught and logged just like a decoding failure.
                response = jsonBuffer.get(onAsyncGetter.getDefaultValue());
                return response;
            } catch (final Exception e) {
                Logger.errorWithThrowable("FrameMoshiHelper", "getArrayDocumentFromJsonBuffer: ", e);
            }
        }
        return null;
    }

    /**
     * Only the first call builds Moshi, with the given resource factory first and the Kotlin
     * reflection adapter last so it only handles types no other factory claims; later calls return
     * the cached instance and ignore their argument.
     */
    public synchronized Moshi getMoshi(final ResourceAdapterFactory resourceAdapterFactory) {
        if (moshi == null) {
            moshi = new Moshi.Builder()
                    .add(resourceAdapterFactory)
                    .addLast(new KotlinJsonAdapterFactory())
                    .build();
        }
        return moshi;
    }


    @Nullable
    public <T extends ResourceIdentifier, OD extends ObjectDocument<T>> OD getObjectDocument(
            final JsonBuffer<?> jsonBuffer,
            final OnAsyncGetter<JsonAdapter<OD>, Void> onAsyncGetter) {
        if (jsonBuffer != null) {
            final OD response;
            try {
                response = jsonBuffer.get(onAsyncGetter.getDefaultValue());
                return response;
            } catch (final Exception e) {
                Logger.errorWithThrowable("FrameMoshiHelper", "getObjectDocumentFromJsonBuffer: ", e);
            }
        }
        return null;
    }

    @Nullable
    public <T> T getObject(final JsonBuffer<?> jsonBuffer,
                           final Class<T> clazz,
                           final OnAsyncGetter<JsonAdapter<T>, Class<T>> onAsyncGetter) {
        if (jsonBuffer != null) {
            final T response;
            try {
                // The adapter is requested for clazz through validate, so one getter can serve
                // several target types.
                response = jsonBuffer.get(onAsyncGetter.validate(clazz));
                return response;
            } catch (final Exception e) {
                Logger.errorWithThrowable("FrameMoshiHelper", "getObjectFromJsonBuffer: ", e);
            }
        }
        return null;
    }

    public <
            T extends ResourceIdentifier,
            L extends Collection<T>,
            AD extends ArrayDocument<T>,
            PH extends FramePaginationHolderModel<L, ?, ?, ?>
            >
    Single<List<T>>
    getResourceList(
            final String url,
            final OnAsyncGetter<Single<AD>, String> onArrayDocumentGetterAsync,
            final OnAsyncGetter<PH, AD> onArrayDocumentExtractor
    ) {
        // Not optional: a failure on any page fails the whole Single and discards the items
        // collected so far.
        return getResourceListOptionally(url, onArrayDocumentGetterAsync, onArrayDocumentExtractor, false);
    }

    public <
            T extends ResourceIdentifier,
            L extends Collection<T>,
            AD extends ArrayDocument<T>,
            PH extends FramePaginationHolderModel<L, ?, ?, ?>
            >
    Single<List<T>>
    getResourceListOptionally(
            final String url,
            final OnAsyncGetter<Single<AD>, String> onArrayDocumentGetterAsync,
            final OnAsyncGetter<PH, AD> onArrayDocumentExtractor,
            final boolean optional
    ) {
        // defer builds a fresh accumulator list on each subscription, so resubscribing starts
        // empty instead of appending to an earlier run.
        return Single.defer(() -> getResourceListRecursion(url, onArrayDocumentGetterAsync, onArrayDocumentExtractor, optional, null, new ArrayList<>()));
    }

    public <
            T extends ResourceIdentifier,
            L extends Collection<T>,
            AD extends ArrayDocument<T>,
            PH extends FramePaginationHolderModel<L, ?, ?, ?>
            >
    Single<List<T>> getResourceListRecursion(
            final String url,
            final OnAsyncGetter<Single<AD>, String> onArrayDocumentGetterAsync,
            final OnAsyncGetter<PH, AD> onArrayDocumentExtractor,
            final boolean optional,
            final @Nullable PH paginationHolderModel,
            final List<T> pooledResources
    ) {
        // On the first call the holder is null and the start URL is emitted unchanged; on later
        // calls the next URL comes from the previous page's holder, and an empty string ends the
        // chain.
        return Single.<String>create(subscriber -> emitNextPageUrl(paginationHolderModel, url, subscriber))
                .flatMap(nextPageUrl -> fetchPageRecursively(pooledResources, onArrayDocumentGetterAsync, onArrayDocumentExtractor, url, optional, nextPageUrl))
                .onErrorResumeNext(throwable -> onRecursionError(optional, pooledResources, (Throwable) throwable))
                ;
    }

    private static void emitNextPageUrl(FramePaginationHolderModel<?, ?, ?, ?> paginationHolder,
                                        String url,
                                        SingleEmitter<String> singleEmitter
    ) throws Throwable {
        if(paginationHolder == null) {
            singleEmitter.onSuccess(url);
            return;
        }
        final LinkJsonApiModel LinkedJsonApi = paginationHolder.getLinkJsonApi();
        if(LinkedJsonApi != null) {
            final String nextUrl = LinkedJsonApi.getNext();
            if(TextUtilsFrame.isNotEmpty(nextUrl)) {
                String nextPageUrl = url;
                if(TextUtilsFrame.isNotEmpty(nextPageUrl)) {
                    // The query string of the original URL is dropped and the next link appended:
                    // start "/items?page=1" with next link "?page=2" gives "/items?page=2".
                    nextPageUrl = nextPageUrl.split("\\?")[0];
                }
                nextPageUrl += nextUrl;
                singleEmitter.onSuccess(nextPageUrl);
                return;
            }
        }
        // An empty string means there is no next page, and fetchPageRecursively then returns the
        // collected list.
        singleEmitter.onSuccess("");
    }

    private SingleSource fetchPageRecursively(List pooledResources, OnAsyncGetter fetcher, OnAsyncGetter extractor, String originUrl, boolean optional, String nextPageUrl) throws Throwable {
        if(!TextUtilsFrame.isNotEmpty(nextPageUrl)) {
            // Returns the same list instance every page was appended to, not a copy.
            return Single.just(pooledResources);
        }
        // The fetcher maps a URL to a Single of ArrayDocument; raw types are used here, so the
        // element types are not checked.
        return ((Single) fetcher.validate(nextPageUrl))
                .flatMap((Function<ArrayDocument, SingleSource>) arrayDocument -> collectPage(extractor, pooledResources, originUrl, fetcher, optional, arrayDocument));
    }

    private SingleSource collectPage(OnAsyncGetter arrayDocumentExtractor, List pooledResources, String originUrl, OnAsyncGetter fetcher, boolean optional, ArrayDocument arrayDocument) throws Throwable {
        // The pagination holder is extracted from the page before its items are added, and it
        // decides which URL is requested next.
        final FramePaginationHolderModel modelPagination = (FramePaginationHolderModel) arrayDocumentExtractor.validate(arrayDocument);
        // An empty page adds nothing, but its next link is still followed.
        if(ListUtils.isNotEmpty(arrayDocument)) {
            pooledResources.addAll(arrayDocument);
        }
        return getResourceListRecursion(originUrl, fetcher, arrayDocumentExtractor, optional, modelPagination, pooledResources);
    }

    private static SingleSource onRecursionError(boolean optional, List pooledResources, Throwable throwable) throws Throwable {
        Logger.errorWithThrowable("FrameMoshiHelper", "getResourceListRecursion: ", throwable);
        if(optional) {
            // In optional mode a failure ends paging quietly, and the caller receives every item
            // appended before the failing page.
            return Single.just(pooledResources);
        }
        return Single.error(throwable);
    }
}
