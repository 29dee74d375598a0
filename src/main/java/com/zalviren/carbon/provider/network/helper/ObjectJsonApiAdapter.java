/*
 * A generic Moshi adapter for one fixed class that hands reading and writing to the adapter the
 * shared MoshiHelper Moshi provides for that class, looking it up again on every call.
 */
package com.zalviren.carbon.provider.network.helper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public class ObjectJsonApiAdapter<T> extends JsonAdapter<T> {
    /**
     * The class whose Moshi adapter every read and write is delegated to.
     */
    private final Class<T> inputClass;

    public ObjectJsonApiAdapter(Class<T> inputClass) {
        this.inputClass = inputClass;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        return MoshiHelper.getInstance().getMoshi()
                .adapter(inputClass)
                .fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        MoshiHelper.getInstance().getMoshi().adapter(inputClass)
                .toJson(writer, value);
    }
}
