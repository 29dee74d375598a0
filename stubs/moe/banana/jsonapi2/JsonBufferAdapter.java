// Part of the moshi-jsonapi stand-in: copies one JSON value to and from a JsonBuffer as raw text.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

final class JsonBufferAdapter extends JsonAdapter<JsonBuffer<?>> {

    @Override
    public JsonBuffer<?> fromJson(JsonReader reader) throws IOException {
        return read(reader);
    }

    @Override
    public void toJson(JsonWriter writer, JsonBuffer<?> value) throws IOException {
        write(writer, value);
    }

    /**
     * A JSON null gives a null buffer.
     */
    static <T> JsonBuffer<T> read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        try (BufferedSource source = reader.nextSource()) {
            return new JsonBuffer<>(source.readUtf8());
        }
    }

    static void write(JsonWriter writer, JsonBuffer<?> value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        try (BufferedSink sink = writer.valueSink()) {
            sink.writeUtf8(value.json());
        }
    }
}
