/*
 * Supplies the app's Moshi, configured with a JSON:API resource factory that knows the Carbon
 * resource models, and adds parse and paginated-fetch helpers on top of the FrameMoshiHelper base
 * class. The parse methods pass a JsonBuffer to the base class along with a callback that produces
 * the matching adapter from this package. Those adapters call back into getMoshi through the
 * singleton on every read and write. The fetch methods take an API call per URL and a callback
 * that turns each page's CarbonArrayDocument into a PaginationHolder of document, meta and links.
 * They return the collected resources as a Single list.
 */
package com.zalviren.carbon.provider.network.helper;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CategoryJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ContentDataJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventAppJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventLocationJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.GroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.JoinVideoChatJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapRegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniProfileJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniSpeakerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PropertyJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionConflictJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StorageTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomModeratorJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomParticipantJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VttContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.Unknown;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.drarerex.frame.provider.network.helper.FrameMoshiHelper;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import moe.banana.jsonapi2.ResourceIdentifier;

public class MoshiHelper extends FrameMoshiHelper {

    /**
     * Lazily created shared instance returned by getInstance. The document and object adapters in
     * this package reach getMoshi through it, so they all see the same configuration.
     */
    private static MoshiHelper instance;

    /**
     * Returns the same object on every call after the first.
     */
    public static MoshiHelper getInstance() {
        // The instance is created only when none exists yet.
        if (instance == null) {
            instance = new MoshiHelper();
        }

        return instance;
    }

    /**
     * Synchronized, so concurrent callers build the resource factory one at a time.
     */
    public synchronized Moshi getMoshi() {
        // A new ResourceAdapterFactory is built on each call and passed to the base class's
        // getMoshi, whose returned Moshi is used for every parse here and by the adapters. A new
        // resource model needs its own add call in this chain for the factory to handle its type.
        return super.getMoshi(
            ResourceAdapterFactory.builder()
                .add(Unknown.class)
                .add(AttendeeJsonApi.class)
                .add(AttendeeFilterJsonApi.class)
                .add(GroupJsonApi.class)
                .add(AccountJsonApi.class)
                .add(ConnectionJsonApi.class)
                .add(EventJsonApi.class)
                .add(MidiEventJsonApi.class)
                .add(MiniEventJsonApi.class)
                .add(EventAppJsonApi.class)
                .add(BannerJsonApi.class)
                .add(EventLocationJsonApi.class)
                .add(SessionExchangeJoinJsonApi.class)
                .add(SessionJoinJsonApi.class)
                .add(SessionConflictJsonApi.class)
                .add(SessionExchangeRateJsonApi.class)
                .add(SessionRateJsonApi.class)
                .add(SessionExchangeJsonApi.class)
                .add(SessionJsonApi.class)
                .add(PropertyGroupJsonApi.class)
                .add(PropertyJsonApi.class)
                .add(RegionJsonApi.class)
                .add(MapRegionJsonApi.class)
                .add(CategoryJsonApi.class)
                .add(QuestionAndAnswerJsonApi.class)
                .add(QuestionJsonApi.class)
                .add(ItemJsonApi.class)
                .add(ContentDataJsonApi.class)
                .add(ItemExchangeJsonApi.class)
                .add(ItemExchangeRateJsonApi.class)
                .add(ItemRateJsonApi.class)
                .add(PostJsonApi.class)
                .add(CommentJsonApi.class)
                .add(MiniAttendeeJsonApi.class)
                .add(WallAttendeeSpecificJsonApi.class)
                .add(MeetingJsonApi.class)
                .add(VideoRoomJsonApi.class)
                .add(QrItemJsonApi.class)
                .add(WebItemJsonApi.class)
                .add(ComponentJsonApi.class)
                .add(SocialAccountJsonApi.class)
                .add(ContinueJsonApi.class)
                .add(LoginMethodJsonApi.class)
                .add(StreamInfoJsonApi.class)
                .add(StreamSseTokenJsonApi.class)
                .add(LiveStreamJsonApi.class)
                .add(RoomJsonApi.class)
                .add(PollJsonApi.class)
                .add(PollAnswerJsonApi.class)
                .add(AnnouncementJsonApi.class)
                .add(IdentifierJsonApi.class)
                .add(WatcherJsonApi.class)
                .add(MapJsonApi.class)
                .add(VideoChatJsonApi.class)
                .add(JoinVideoChatJsonApi.class)
                .add(VideoRoomParticipantJsonApi.class)
                .add(VideoRoomModeratorJsonApi.class)
                .add(VersionCheckJsonApi.class)
                .add(StorageTokenJsonApi.class)
                .add(LobbyBlockJsonApi.class)
                .add(LobbyBlockContentJsonApi.class)
                .add(MiniSpeakerJsonApi.class)
                .add(VttContentJsonApi.class)
                .add(UserJsonApi.class)
                .add(ProfileJsonApi.class)
                .add(MiniProfileJsonApi.class)
                .add(TrackJsonApi.class)
                .add(ConsentActionButtonSettingsJsonApi.class)
                .add(TosDetailsJsonApi.class)
                .add(TosVersionsJsonApi.class)
                .build()
        );
    }

    /**
     * May return null, either from the base class or because the adapter returns null when Moshi
     * reads no Document.
     */
    @Nullable
    public <T extends ResourceIdentifier> CarbonArrayDocument<T> parseArrayDocument(JsonBuffer<?> jsonBuffer) {
        // The element type T is fixed only by the caller's target type, since the adapter reads a
        // plain Document and then views it as an array.
        return getArrayDocument(jsonBuffer, new OnAsyncGetter<JsonAdapter<CarbonArrayDocument<T>>, Void>() {
            @Override
            public JsonAdapter<CarbonArrayDocument<T>> getDefaultValue() {
                // A fresh adapter is supplied through getDefaultValue; it holds no state of its
                // own, so a new one per call costs only the allocation.
                return new ArrayDocumentJsonApiAdapter<>();
            }
        });
    }

    /**
     * May return null for the same reasons as parseArrayDocument.
     */
    @Nullable
    public <T extends ResourceIdentifier> CarbonObjectDocument<T> parseObjectDocument(JsonBuffer<?> jsonBuffer) {
        // Mirrors parseArrayDocument for single-resource documents; T is again inferred from the
        // caller.
        return getObjectDocument(jsonBuffer, new OnAsyncGetter<JsonAdapter<CarbonObjectDocument<T>>, Void>() {
            @Override
            public JsonAdapter<CarbonObjectDocument<T>> getDefaultValue() {
                // A stateless adapter that reads a Document and views it as an object document.
                return new ObjectDocumentJsonApiAdapter<>();
            }
        });
    }

    /**
     * Unlike the document parsers, the target type is explicit, and the result may be null.
     */
    @Nullable
    public <T> T parseObject(JsonBuffer<?> jsonBuffer, final Class<T> tClass) {
        // tClass goes to the base class, and the getter's validate turns whatever class it
        // receives into an adapter bound to that class.
        return getObject(jsonBuffer, tClass,  new OnAsyncGetter<JsonAdapter<T>, Class<T>>() {
                    @Override
                    public JsonAdapter<T> validate(Class<T> param) {
                        // The returned adapter delegates to the Moshi adapter for param, so param
                        // must be a type this Moshi can read.
                        return new ObjectJsonApiAdapter<>(param);
                    }
                }
        );
    }

    /**
     * apiClient takes a URL string and returns a Single of one page. url is the starting address
     * given to the base class's getResourceList, which produces the Single list of resources.
     */
    public <T extends ResourceIdentifier> Single<List<T>> fetchPaginatedList(
            String url,
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> apiClient) {

        // The callback's validate receives each fetched page and returns the holder the base class
        // works with.
        return getResourceList(url, apiClient, new OnAsyncGetter<PaginationHolder<CarbonArrayDocument<T>>, CarbonArrayDocument<T>>() {
            @Override
            public PaginationHolder<CarbonArrayDocument<T>> validate(CarbonArrayDocument<T> tDoc) {
                // Pairs the page with its own meta and links. tDoc is dereferenced directly, so
                // this callback expects a non-null page.
                return new PaginationHolder<>(tDoc, tDoc.getMetaJsonApi(), tDoc.getLinkJsonApi());
            }
        });
    }

    /**
     * Same as fetchPaginatedList, except that it delegates to getResourceListOptionally.
     */
    public <T extends ResourceIdentifier> Single<List<T>> fetchPaginatedListWithOption(
            String url,
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> apiClient,
            boolean unique) {

        // unique is forwarded unchanged to the base class, which decides what it does.
        return getResourceListOptionally(url, apiClient, new OnAsyncGetter<PaginationHolder<CarbonArrayDocument<T>>, CarbonArrayDocument<T>>() {
            @Override
            public PaginationHolder<CarbonArrayDocument<T>> validate(CarbonArrayDocument<T> tDoc) {
                // Builds the same holder as in fetchPaginatedList from the page's meta and links.
                return new PaginationHolder<>(tDoc, tDoc.getMetaJsonApi(), tDoc.getLinkJsonApi());
            }
        }, unique);
    }
}
