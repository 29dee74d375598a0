/*
 * Tests FrameMoshiHelper's paging over JSON:API lists. The first test builds a Moshi for the two
 * resource types and serves two canned pages from a map keyed by URL. The helper follows each next
 * link, while a fetcher records every URL it is asked for and an extractor turns each parsed
 * document into a Page. The second test uses a fetcher that always fails and checks both the
 * optional and the required variant.
 */
package com.drarerex.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel;
import com.drarerex.frame.model.entity.jsonapi.LinkJsonApiModel;
import com.drarerex.frame.model.entity.jsonapi.MetaJsonApiModel;
import com.drarerex.frame.model.entity.jsonapi.PaginationJsonApiModel;
import com.drarerex.frame.provider.network.helper.FrameMoshiHelper;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;
import moe.banana.jsonapi2.ResourceAdapterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paging through a JSON:API list: every page is fetched by its next link and its items pooled. */
@RunWith(RobolectricTestRunner.class)
public class FrameMoshiHelperTest {

    /**
     * Its venue relationship is resolved later against the document that carried it, which the
     * first test's last check relies on.
     */
    @JsonApi(type = "events")
    public static class EventResource extends Resource {
        public String name;
        public HasOne<VenueResource> venue;
    }

    @JsonApi(type = "venues")
    public static class VenueResource extends Resource {
        public String city;
    }

    public static class Links implements LinkJsonApiModel {
        public String next;

        @Override
        public String getNext() {
            return next;
        }
    }

    static class Page implements FramePaginationHolderModel<List<EventResource>, PaginationJsonApiModel,
            MetaJsonApiModel<PaginationJsonApiModel>, Links> {
        List<EventResource> data;
        MetaJsonApiModel<PaginationJsonApiModel> meta;
        Links links;

        @Override public List<EventResource> getPaginatedData() { return data; }
        @Override public void setPaginatedData(List<EventResource> value) { data = value; }
        @Override public MetaJsonApiModel<PaginationJsonApiModel> getMetaJsonApi() { return meta; }
        @Override public void setMetaJsonApi(MetaJsonApiModel<PaginationJsonApiModel> value) { meta = value; }
        @Override public Links getLinkJsonApi() { return links; }
        @Override public void setLinkJsonApi(Links value) { links = value; }
    }

    /**
     * Two events, the first linking venue 9, which sits in included, and a relative next link
     * "?page=2".
     */
    private static final String PAGE_1 = "{\"data\":["
            + "{\"type\":\"events\",\"id\":\"1\",\"attributes\":{\"name\":\"Summit\"},"
            + "\"relationships\":{\"venue\":{\"data\":{\"type\":\"venues\",\"id\":\"9\"}}}},"
            + "{\"type\":\"events\",\"id\":\"2\",\"attributes\":{\"name\":\"Expo\"}}],"
            + "\"included\":[{\"type\":\"venues\",\"id\":\"9\",\"attributes\":{\"city\":\"Lyon\"}}],"
            + "\"links\":{\"next\":\"?page=2\"}}";
    /**
     * The links object is empty, so the parsed Links has next as null and paging ends after this
     * page.
     */
    private static final String PAGE_2 = "{\"data\":["
            + "{\"type\":\"events\",\"id\":\"3\",\"attributes\":{\"name\":\"Forum\"}}],\"links\":{}}";

    @Test
    public void listFollowsNextLinksAndKeepsIncludedResources() throws IOException {
        FrameMoshiHelper helper = new FrameMoshiHelper() {};
        Moshi moshi = helper.getMoshi(ResourceAdapterFactory.builder()
                .add(EventResource.class).add(VenueResource.class).build());
        JsonAdapter<ArrayDocument<EventResource>> documents =
                moshi.adapter(Types.newParameterizedType(ArrayDocument.class, EventResource.class));
        JsonAdapter<Links> links = moshi.adapter(Links.class);
        List<String> fetched = new ArrayList<>();
        // The first key is the start URL. The second is what "?page=2" must become when it is
        // resolved against "/events?sort=name": the query is replaced, not added to.
        Map<String, String> server = Map.of("/events?page=2", PAGE_2, "/events?sort=name", PAGE_1);

        OnAsyncGetter<Single<ArrayDocument<EventResource>>, String> fetcher = new OnAsyncGetter<>() {
            @Override
            public Single<ArrayDocument<EventResource>> validate(String url) {
                fetched.add(url);
                // fromCallable defers parsing until the helper subscribes, while the URL is
                // recorded as soon as validate is called.
                return Single.fromCallable(() -> documents.fromJson(server.get(url)));
            }
        };
        OnAsyncGetter<Page, ArrayDocument<EventResource>> extractor = new OnAsyncGetter<>() {
            @Override
            public Page validate(ArrayDocument<EventResource> document) {
                Page page = new Page();
                page.data = new ArrayList<>(document);
                // A document without links gives null Links; otherwise its raw links are read as
                // the Links class.
                page.links = document.getLinks() == null ? null : document.getLinks().get(links);
                return page;
            }
        };

        List<EventResource> events = helper.getResourceList("/events?sort=name", fetcher, extractor).blockingGet();

        // Exactly two fetches in this order: the start URL, then the resolved next link, with none
        // after PAGE_2.
        assertEquals(List.of("/events?sort=name", "/events?page=2"), fetched);
        assertEquals(3, events.size());
        // Two items from page one plus one from page two make three, pooled in page order, so
        // index 2 is Forum.
        assertEquals("Forum", events.get(2).name);
        EventResource summit = events.get(0);
        // Resolving through summit's own document shows that page one's included venue stays
        // reachable after the pages are merged.
        assertEquals("Lyon", summit.venue.get(summit.getDocument()).city);
    }

    @Test
    public void aFailedPageFailsTheListUnlessItIsOptional() {
        FrameMoshiHelper helper = new FrameMoshiHelper() {};
        OnAsyncGetter<Single<ArrayDocument<EventResource>>, String> failing = new OnAsyncGetter<>() {
            @Override
            public Single<ArrayDocument<EventResource>> validate(String url) {
                return Single.error(new IOException("offline"));
            }
        };
        OnAsyncGetter<Page, ArrayDocument<EventResource>> extractor = new OnAsyncGetter<>() {};
        // With the optional flag true, the failed page turns into an empty list instead of an
        // error.
        assertTrue(helper.getResourceListOptionally("/events", failing, extractor, true).blockingGet().isEmpty());
        try {
            helper.getResourceList("/events", failing, extractor).blockingGet();
            // An AssertionError is an Error, not a RuntimeException, so the catch below can't
            // swallow it.
            throw new AssertionError("the failed page did not fail the list");
        } catch (RuntimeException e) {
            // blockingGet rethrows a checked exception wrapped in a RuntimeException, so the
            // IOException shows up as the cause.
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
