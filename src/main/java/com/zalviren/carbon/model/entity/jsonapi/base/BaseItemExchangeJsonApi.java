/*
 * Extends the exchange fields with an item id and a bookmark flag; a missing bookmark reads as
 * false.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

public class BaseItemExchangeJsonApi extends BaseExchangeJsonApi {

    private static final long serialVersionUID = -5534300353344370615L;

    private Boolean bookmark;
    @Json(name = "item_id") private long itemId;

    public Boolean getBookmark() {
        // Declared as Boolean but never returns null, because null becomes false.
        return bookmark != null && bookmark;
    }

    public long getItemId() {
        return itemId;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

}
