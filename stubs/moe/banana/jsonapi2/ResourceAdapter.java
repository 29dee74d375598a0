// Part of the moshi-jsonapi stand-in: reads and writes JSON:API resource objects of one Resource
// class. Attributes map to the class's own fields (up to, not including, Resource) by name,
// honouring Moshi's @Json; HasOne and HasMany fields are its relationships.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResourceAdapter<T extends Resource> extends JsonAdapter<T> {

    private final Class<T> resourceClass;

    private final Moshi moshi;

    /**
     * Built on first use, so Moshi is not asked for field adapters while it builds this one.
     */
    private Map<String, Binding> attributes;

    private Map<String, Field> relationships;

    ResourceAdapter(Class<T> resourceClass, Moshi moshi) {
        this.resourceClass = resourceClass;
        this.moshi = moshi;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        bind();
        T resource = newInstance();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    resource.setType(nextStringOrNull(reader));
                    break;
                case "id":
                    resource.setId(nextStringOrNull(reader));
                    break;
                case "attributes":
                    readAttributes(reader, resource);
                    break;
                case "relationships":
                    readRelationships(reader, resource);
                    break;
                case "links":
                    resource.setLinks(JsonBufferAdapter.read(reader));
                    break;
                case "meta":
                    resource.setMeta(JsonBufferAdapter.read(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return resource;
    }

    @Override
    public void toJson(JsonWriter writer, T resource) throws IOException {
        if (resource == null) {
            writer.nullValue();
            return;
        }
        bind();
        writer.beginObject();
        writer.name("type").value(resource.getType());
        if (resource.getId() != null) {
            writer.name("id").value(resource.getId());
        }
        if (!attributes.isEmpty()) {
            writer.name("attributes").beginObject();
            for (Map.Entry<String, Binding> entry : attributes.entrySet()) {
                writer.name(entry.getKey());
                entry.getValue().write(writer, resource);
            }
            writer.endObject();
        }
        writeRelationships(writer, resource);
        if (resource.getLinks() != null) {
            writer.name("links");
            JsonBufferAdapter.write(writer, resource.getLinks());
        }
        if (resource.getMeta() != null) {
            writer.name("meta");
            JsonBufferAdapter.write(writer, resource.getMeta());
        }
        writer.endObject();
    }

    private synchronized void bind() {
        if (attributes != null) {
            return;
        }
        Map<String, Binding> attributeMap = new LinkedHashMap<>();
        Map<String, Field> relationshipMap = new LinkedHashMap<>();
        for (Class<?> c = resourceClass; c != Resource.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Json json = field.getAnnotation(Json.class);
                if (json != null && json.ignore()) {
                    continue;
                }
                String name = json != null && !Json.UNSET_NAME.equals(json.name()) ? json.name() : field.getName();
                if ("id".equals(name) || "type".equals(name)) {
                    continue;
                }
                field.setAccessible(true);
                if (Relationship.class.isAssignableFrom(field.getType())) {
                    relationshipMap.putIfAbsent(name, field);
                } else if (!attributeMap.containsKey(name)) {
                    attributeMap.put(name, new Binding(field, moshi.adapter(field.getGenericType())));
                }
            }
        }
        relationships = relationshipMap;
        attributes = attributeMap;
    }

    private T newInstance() {
        try {
            Constructor<T> constructor = resourceClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + resourceClass.getName() + " without a no-arg constructor", e);
        }
    }

    private void readAttributes(JsonReader reader, T resource) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            Binding binding = attributes.get(reader.nextName());
            if (binding == null) {
                reader.skipValue();
            } else {
                binding.read(reader, resource);
            }
        }
        reader.endObject();
    }

    private void readRelationships(JsonReader reader, T resource) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            Field field = relationships.get(reader.nextName());
            if (field == null || reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                continue;
            }
            Relationship relationship = readRelationship(reader, HasMany.class.isAssignableFrom(field.getType()));
            try {
                field.set(resource, relationship);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        reader.endObject();
    }

    private static Relationship readRelationship(JsonReader reader, boolean toMany) throws IOException {
        HasOne<?> hasOne = toMany ? null : new HasOne<>();
        HasMany<?> hasMany = toMany ? new HasMany<>() : null;
        Relationship relationship = toMany ? hasMany : hasOne;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data":
                    JsonReader.Token token = reader.peek();
                    if (token == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else if (toMany) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            hasMany.getLinkage().add(readIdentifier(reader));
                        }
                        reader.endArray();
                    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
                        hasOne.setLinkage(readIdentifier(reader));
                    } else {
                        throw new JsonDataException("Expected a to-one linkage object at " + reader.getPath());
                    }
                    break;
                case "links":
                    relationship.setLinks(JsonBufferAdapter.read(reader));
                    break;
                case "meta":
                    relationship.setMeta(JsonBufferAdapter.read(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return relationship;
    }

    static ResourceIdentifier readIdentifier(JsonReader reader) throws IOException {
        ResourceIdentifier identifier = new ResourceIdentifier();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    identifier.setType(nextStringOrNull(reader));
                    break;
                case "id":
                    identifier.setId(nextStringOrNull(reader));
                    break;
                case "meta":
                    identifier.setMeta(JsonBufferAdapter.read(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return identifier;
    }

    static void writeIdentifier(JsonWriter writer, ResourceIdentifier identifier) throws IOException {
        writer.beginObject();
        writer.name("type").value(identifier.getType());
        writer.name("id").value(identifier.getId());
        if (identifier.getMeta() != null) {
            writer.name("meta");
            JsonBufferAdapter.write(writer, identifier.getMeta());
        }
        writer.endObject();
    }

    private void writeRelationships(JsonWriter writer, T resource) throws IOException {
        List<Map.Entry<String, Relationship>> present = new ArrayList<>();
        for (Map.Entry<String, Field> entry : relationships.entrySet()) {
            Relationship relationship;
            try {
                relationship = (Relationship) entry.getValue().get(resource);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (relationship != null) {
                present.add(new AbstractMap.SimpleEntry<>(entry.getKey(), relationship));
            }
        }
        if (present.isEmpty()) {
            return;
        }
        writer.name("relationships").beginObject();
        for (Map.Entry<String, Relationship> entry : present) {
            Relationship relationship = entry.getValue();
            writer.name(entry.getKey()).beginObject();
            writer.name("data");
            if (relationship instanceof HasMany) {
                writer.beginArray();
                for (ResourceIdentifier identifier : ((HasMany<?>) relationship).getLinkage()) {
                    writeIdentifier(writer, identifier);
                }
                writer.endArray();
            } else {
                ResourceIdentifier linkage = ((HasOne<?>) relationship).getLinkage();
                if (linkage != null) {
                    writeIdentifier(writer, linkage);
                } else {
                    // An empty to-one relationship is an explicit null.
                    boolean serializeNulls = writer.getSerializeNulls();
                    writer.setSerializeNulls(true);
                    writer.nullValue();
                    writer.setSerializeNulls(serializeNulls);
                }
            }
            if (relationship.getLinks() != null) {
                writer.name("links");
                JsonBufferAdapter.write(writer, relationship.getLinks());
            }
            if (relationship.getMeta() != null) {
                writer.name("meta");
                JsonBufferAdapter.write(writer, relationship.getMeta());
            }
            writer.endObject();
        }
        writer.endObject();
    }

    /**
     * Ids and similar members may arrive as numbers; Moshi's nextString accepts both.
     */
    static String nextStringOrNull(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return reader.nextString();
    }

    private static final class Binding {

        private final Field field;

        private final JsonAdapter<Object> adapter;

        Binding(Field field, JsonAdapter<Object> adapter) {
            this.field = field;
            this.adapter = adapter;
        }

        void read(JsonReader reader, Object resource) throws IOException {
            Object value = null;
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                // A null leaves a primitive field at its default.
                if (field.getType().isPrimitive()) {
                    return;
                }
            } else {
                value = adapter.fromJson(reader);
            }
            try {
                field.set(resource, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void write(JsonWriter writer, Object resource) throws IOException {
            Object value;
            try {
                value = field.get(resource);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                writer.nullValue();
            } else {
                adapter.toJson(writer, value);
            }
        }
    }
}
