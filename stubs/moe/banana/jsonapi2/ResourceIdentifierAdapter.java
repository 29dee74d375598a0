// Part of the moshi-jsonapi stand-in: reads a resource object of any type, picking the Resource
// class registered for its "type", and writes any resource or bare resource identifier.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class ResourceIdentifierAdapter extends JsonAdapter<ResourceIdentifier> {

    private final ResourceAdapterFactory factory;

    private final Moshi moshi;

    /**
     * Reads resources of types no registered class takes.
     */
    private final ResourceAdapter<Resource> plainAdapter;

    ResourceIdentifierAdapter(ResourceAdapterFactory factory, Moshi moshi) {
        this.factory = factory;
        this.moshi = moshi;
        this.plainAdapter = new ResourceAdapter<>(Resource.class, moshi);
    }

    @Override
    public ResourceIdentifier fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String type = peekType(reader);
        if (type == null) {
            throw new JsonDataException("Resource object without a type at " + reader.getPath());
        }
        return adapterFor(factory.classForType(type)).fromJson(reader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toJson(JsonWriter writer, ResourceIdentifier value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Resource) {
            ((JsonAdapter<Resource>) adapterFor(((Resource) value).getClass())).toJson(writer, (Resource) value);
        } else {
            ResourceAdapter.writeIdentifier(writer, value);
        }
    }

    private JsonAdapter<? extends Resource> adapterFor(Class<? extends Resource> resourceClass) {
        return resourceClass == Resource.class ? plainAdapter : moshi.adapter(resourceClass);
    }

    /**
     * Looks ahead for the object's "type" member without consuming anything.
     */
    private static String peekType(JsonReader reader) throws IOException {
        JsonReader peek = reader.peekJson();
        peek.beginObject();
        while (peek.hasNext()) {
            if ("type".equals(peek.nextName()) && peek.peek() == JsonReader.Token.STRING) {
                return peek.nextString();
            }
            peek.skipValue();
        }
        return null;
    }
}
