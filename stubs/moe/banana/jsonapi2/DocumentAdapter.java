// Part of the moshi-jsonapi stand-in: reads and writes JSON:API top-level documents. A document
// whose "data" is an array is read as an ArrayDocument, any other as an ObjectDocument; every
// resource read (data and included) is bound to that document.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading gathers every member into locals and builds the document only after endObject, so the
 * order of members in the JSON does not matter. A "data" of null, or no "data" at all, gives an
 * empty ObjectDocument, and a single object becomes its primary resource. Unknown members are
 * skipped. Writing emits members in a fixed order and leaves out empty included and errors and
 * null meta and links.
 */
final class DocumentAdapter extends JsonAdapter<Document> {

    private final JsonAdapter<ResourceIdentifier> resourceAdapter;

    private final ErrorAdapter errorAdapter = new ErrorAdapter();

    DocumentAdapter(Moshi moshi) {
        this.resourceAdapter = moshi.adapter(ResourceIdentifier.class);
    }

    @Override
    public Document fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        List<ResourceIdentifier> data = new ArrayList<>();
        boolean arrayData = false;
        List<ResourceIdentifier> included = new ArrayList<>();
        List<Error> errors = new ArrayList<>();
        JsonBuffer<?> meta = null;
        JsonBuffer<?> links = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data":
                    JsonReader.Token token = reader.peek();
                    if (token == JsonReader.Token.BEGIN_ARRAY) {
                        arrayData = true;
                        readResources(reader, data);
                    } else if (token == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        data.add(resourceAdapter.fromJson(reader));
                    }
                    break;
                case "included":
                    readResources(reader, included);
                    break;
                case "errors":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        errors.add(errorAdapter.fromJson(reader));
                    }
                    reader.endArray();
                    break;
                case "meta":
                    meta = JsonBufferAdapter.read(reader);
                    break;
                case "links":
                    links = JsonBufferAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Document document;
        if (arrayData) {
            ArrayDocument<ResourceIdentifier> arrayDocument = new ArrayDocument<>();
            arrayDocument.addAll(data);
            document = arrayDocument;
        } else {
            ObjectDocument<ResourceIdentifier> objectDocument = new ObjectDocument<>();
            if (!data.isEmpty()) {
                objectDocument.set(data.get(0));
            }
            document = objectDocument;
        }
        // The polymorphic reader only ever returns Resource objects.
        for (ResourceIdentifier resource : included) {
            document.addInclude((Resource) resource);
        }
        document.getErrors().addAll(errors);
        document.setMeta(meta);
        document.setLinks(links);
        return document;
    }

    @Override
    public void toJson(JsonWriter writer, Document document) throws IOException {
        if (document == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (document instanceof ArrayDocument) {
            writer.name("data").beginArray();
            for (Object resource : (ArrayDocument<?>) document) {
                resourceAdapter.toJson(writer, (ResourceIdentifier) resource);
            }
            writer.endArray();
        } else if (document instanceof ObjectDocument) {
            ResourceIdentifier data = ((ObjectDocument<?>) document).get();
            if (data != null) {
                writer.name("data");
                resourceAdapter.toJson(writer, data);
            } else if (document.getErrors().isEmpty()) {
                // "data": null is meaningful in JSON:API, but must not stand beside "errors".
                writer.name("data");
                // Null is written even when the writer is set to omit nulls, and the writer's
                // earlier setting is restored afterwards.
                boolean serializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(true);
                writer.nullValue();
                writer.setSerializeNulls(serializeNulls);
            }
        }
        if (!document.getIncluded().isEmpty()) {
            writer.name("included").beginArray();
            for (Resource resource : document.getIncluded()) {
                resourceAdapter.toJson(writer, resource);
            }
            writer.endArray();
        }
        if (!document.getErrors().isEmpty()) {
            writer.name("errors").beginArray();
            for (Error error : document.getErrors()) {
                errorAdapter.toJson(writer, error);
            }
            writer.endArray();
        }
        if (document.getMeta() != null) {
            writer.name("meta");
            JsonBufferAdapter.write(writer, document.getMeta());
        }
        if (document.getLinks() != null) {
            writer.name("links");
            JsonBufferAdapter.write(writer, document.getLinks());
        }
        writer.endObject();
    }

    private void readResources(JsonReader reader, List<ResourceIdentifier> into) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            into.add(resourceAdapter.fromJson(reader));
        }
        reader.endArray();
    }
}
