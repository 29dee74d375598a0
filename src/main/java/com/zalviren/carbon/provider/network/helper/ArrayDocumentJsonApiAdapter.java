/*
 * Reads a JSON:API payload into a generic jsonapi2 Document with the shared Moshi from
 * MoshiHelper, then views it as an array document wrapped in CarbonArrayDocument. Writing goes
 * back through the same Document adapter.
 */
package com.zalviren.carbon.provider.network.helper;

import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.ResourceIdentifier;

public class ArrayDocumentJsonApiAdapter<T extends ResourceIdentifier> extends JsonAdapter<CarbonArrayDocument<T>> {

    @Override
    public CarbonArrayDocument<T> fromJson(JsonReader reader) throws IOException {
        Document doc = MoshiHelper.getInstance().getMoshi()
                .adapter(Document.class)
                .fromJson(reader);

        // A null Document from the reader yields null rather than an empty wrapper.
        if (doc != null) {
            ArrayDocument<T> doc1 = doc.asArrayDocument();
            return new CarbonArrayDocument<>(doc1);
        }
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, CarbonArrayDocument<T> value) throws IOException {
        // The Carbon wrapper can be passed straight to the Document adapter because it is a
        // Document subtype.
        MoshiHelper.getInstance().getMoshi().adapter(Document.class)
                .toJson(writer, value);
    }
}
