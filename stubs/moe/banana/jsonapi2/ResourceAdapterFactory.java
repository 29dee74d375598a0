// Stand-in for moshi-jsonapi's ResourceAdapterFactory: a Moshi JsonAdapter.Factory that reads and
// writes JSON:API documents, resources, error objects and raw JsonBuffer values. The builder
// registers the resource classes by their @JsonApi type; resources of other types are read as a
// class registered with type "default" if there is one, else as plain Resource objects.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {

    private static final String DEFAULT_TYPE = "default";

    private final Map<String, Class<? extends Resource>> types;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) {
            return null;
        }
        Class<?> rawType = Types.getRawType(type);
        if (rawType == JsonBuffer.class) {
            return new JsonBufferAdapter();
        }
        if (rawType == Document.class || rawType == ArrayDocument.class || rawType == ObjectDocument.class) {
            return new DocumentAdapter(moshi);
        }
        if (rawType == Error.class) {
            return new ErrorAdapter();
        }
        if (rawType == ResourceIdentifier.class || rawType == Resource.class) {
            return new ResourceIdentifierAdapter(this, moshi);
        }
        if (Resource.class.isAssignableFrom(rawType)) {
            return new ResourceAdapter(rawType, moshi);
        }
        return null;
    }

    Class<? extends Resource> classForType(String type) {
        Class<? extends Resource> resourceClass = types.get(type);
        if (resourceClass == null) {
            resourceClass = types.get(DEFAULT_TYPE);
        }
        return resourceClass != null ? resourceClass : Resource.class;
    }

    public static final class Builder {

        private final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();

        private Builder() {
        }

        /**
         * The class must carry @JsonApi. A later class with the same type replaces the earlier.
         */
        public Builder add(Class<? extends Resource> resourceClass) {
            JsonApi jsonApi = resourceClass.getAnnotation(JsonApi.class);
            if (jsonApi == null) {
                throw new IllegalArgumentException(resourceClass.getName() + " has no @JsonApi annotation");
            }
            types.put(jsonApi.type(), resourceClass);
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(types));
        }
    }
}
