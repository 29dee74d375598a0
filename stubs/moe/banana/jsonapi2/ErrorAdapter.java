// Part of the moshi-jsonapi stand-in: reads and writes JSON:API error objects.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * String members are read through ResourceAdapter.nextStringOrNull, source, meta and links are
 * kept as JsonBuffer, and unknown members are skipped. Writing leaves out any null field rather
 * than emitting a null value.
 */
final class ErrorAdapter extends JsonAdapter<Error> {

    @Override
    public Error fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        Error error = new Error();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    error.id = ResourceAdapter.nextStringOrNull(reader);
                    break;
                case "status":
                    error.status = ResourceAdapter.nextStringOrNull(reader);
                    break;
                case "code":
                    error.code = ResourceAdapter.nextStringOrNull(reader);
                    break;
                case "title":
                    error.title = ResourceAdapter.nextStringOrNull(reader);
                    break;
                case "detail":
                    error.detail = ResourceAdapter.nextStringOrNull(reader);
                    break;
                case "source":
                    error.source = JsonBufferAdapter.read(reader);
                    break;
                case "meta":
                    error.meta = JsonBufferAdapter.read(reader);
                    break;
                case "links":
                    error.links = JsonBufferAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return error;
    }

    @Override
    public void toJson(JsonWriter writer, Error error) throws IOException {
        if (error == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writeString(writer, "id", error.id);
        writeString(writer, "status", error.status);
        writeString(writer, "code", error.code);
        writeString(writer, "title", error.title);
        writeString(writer, "detail", error.detail);
        writeBuffer(writer, "source", error.source);
        writeBuffer(writer, "meta", error.meta);
        writeBuffer(writer, "links", error.links);
        writer.endObject();
    }

    private static void writeString(JsonWriter writer, String name, String value) throws IOException {
        if (value != null) {
            writer.name(name).value(value);
        }
    }

    private static void writeBuffer(JsonWriter writer, String name, JsonBuffer<?> value) throws IOException {
        if (value != null) {
            writer.name(name);
            JsonBufferAdapter.write(writer, value);
        }
    }
}
