/*
 * Extends the base item exchange resource, typed "item_exchange_rate", with one to-one "item"
 * relationship. That relationship resolves to an ItemRateJsonApi through the document this
 * resource came from.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemExchangeJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "item_exchange_rate")
public class ItemExchangeRateJsonApi extends BaseItemExchangeJsonApi {

    private static final long serialVersionUID = -4917655362543107870L;

    @Nullable
    @Json(name = "item")
    private HasOne<ItemRateJsonApi> itemRateJsonApi;

    @Nullable
    public ItemRateJsonApi getItemRateJsonApi() {
        // Returns null when the payload had no "item" relationship.
        return itemRateJsonApi != null ? itemRateJsonApi.get(getDocument()) : null;
    }
}
