// Stand-in for moshi-jsonapi's JsonBuffer: one JSON value kept as raw text (a meta, links or
// source member) and decoded only when asked, with whatever adapter the caller brings.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.io.Serializable;

public final class JsonBuffer<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String json;

    JsonBuffer(String json) {
        this.json = json;
    }

    /**
     * Decodes the buffered value with the adapter. Malformed JSON surfaces as JsonDataException.
     */
    public <R> R get(JsonAdapter<R> adapter) {
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new JsonDataException(e);
        }
    }

    String json() {
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonBuffer && json.equals(((JsonBuffer<?>) o).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json;
    }
}
