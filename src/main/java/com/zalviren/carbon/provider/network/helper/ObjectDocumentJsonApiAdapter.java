/*
 * Reads a JSON:API payload into a generic jsonapi2 Document with the shared Moshi from
 * MoshiHelper, then views it as a single-resource document wrapped in CarbonObjectDocument.
 * Writing goes back through the same Document adapter.
 */
package com.zalviren.carbon.provider.network.helper;

import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

public class ObjectDocumentJsonApiAdapter<T extends ResourceIdentifier> extends JsonAdapter<CarbonObjectDocument<T>> {

    @Override
    public CarbonObjectDocument<T> fromJson(JsonReader reader) throws IOException {
        Document doc = MoshiHelper.getInstance().getMoshi()
                .adapter(Document.class)
                .fromJson(reader);

        // A null Document from the reader yields null rather than an empty wrapper.
        if (doc != null) {
            ObjectDocument<T> doc1 = doc.asObjectDocument();
            return new CarbonObjectDocument<>(doc1);
        }
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, CarbonObjectDocument<T> value) throws IOException {
        // The Carbon wrapper can be passed straight to the Document adapter because it is a
        // Document subtype.
        MoshiHelper.getInstance().getMoshi().adapter(Document.class)
                .toJson(writer, value);
    }
}
