/*
 * Maps a JSON:API resource of type "block_content" through Moshi's @Json keys, holding a block id,
 * a contentable id and type pair, an order value, a nested data object and three to-one
 * relationships (item, live stream, session). The relationship getters resolve their HasOne
 * against the document the resource was parsed from (getDocument()), and return null when that
 * relationship was never parsed. The remaining getters and setters pass stored values straight
 * through.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "block_content")
public class LobbyBlockContentJsonApi extends Resource {

    private static final long serialVersionUID = -4808618084788443708L;

    @Json(name = "block_id")
    private long blockId;

    @Json(name = "contentable_id")
    private Long contentableId;

    @Json(name = "contentable_type")
    private String contentableType;

    @Json(name = "item")
    private HasOne<ItemJsonApi> blockItemRelation;

    @Json(name = "live_stream")
    private HasOne<LiveStreamJsonApi> blockLiveStreamRelation;

    @Json(name = "session")
    private HasOne<SessionJsonApi> blockSessionRelation;

    @Json(name = "order_value")
    private int orderValue;

    private LobbyBlockContentDataJsonApi data;

    public long getBlockId() {
        return blockId;
    }

    /**
     * Resolves the linked item through the owning document, so the result depends on what that
     * document holds. Returns null when no "item" relationship was parsed.
     */
    public ItemJsonApi getBlockItemJsonApi() {
        return blockItemRelation != null ? blockItemRelation.get(getDocument()) : null;
    }

    public HasOne<ItemJsonApi> getBlockItemRelation() {
        return blockItemRelation;
    }

    public LiveStreamJsonApi getBlockLiveStreamJsonApi() {
        return blockLiveStreamRelation != null ? blockLiveStreamRelation.get(getDocument()) : null;
    }

    public HasOne<LiveStreamJsonApi> getBlockLiveStreamRelation() {
        return blockLiveStreamRelation;
    }

    /**
     * Despite its name, returns the resolved SessionJsonApi rather than the HasOne. It resolves
     * the same way as the item and live stream getters and gives null when the relationship is
     * absent.
     */
    public SessionJsonApi getBlockSessionRelation() {
        return blockSessionRelation == null ? null : blockSessionRelation.get(getDocument());
    }

    /**
     * The contentable id is a boxed Long and is returned as stored, so callers can get null.
     * blockId, by contrast, is a primitive that cannot be null.
     */
    public Long getContentableId() {
        return contentableId;
    }

    public String getContentableType() {
        return contentableType;
    }

    public LobbyBlockContentDataJsonApi getData() {
        return data;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setBlockId(long blockId) {
        this.blockId = blockId;
    }

    public void setBlockItemRelation(HasOne<ItemJsonApi> blockItemRelation) {
        this.blockItemRelation = blockItemRelation;
    }

    public void setBlockLiveStreamRelation(HasOne<LiveStreamJsonApi> blockLiveStreamRelation) {
        this.blockLiveStreamRelation = blockLiveStreamRelation;
    }

    public void setContentableId(Long contentableId) {
        this.contentableId = contentableId;
    }

    public void setContentableType(String contentableType) {
        this.contentableType = contentableType;
    }

    public void setData(LobbyBlockContentDataJsonApi data) {
        this.data = data;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }
}
