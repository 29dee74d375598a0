// Stand-in for moshi-jsonapi's ResourceIdentifier: a JSON:API resource identifier object
// (type, id and optional meta). Two identifiers are equal when type and id match.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.Objects;

public class ResourceIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    private String id;

    private JsonBuffer<?> meta;

    public ResourceIdentifier() {
    }

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<?> meta) {
        this.meta = meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceIdentifier)) {
            return false;
        }
        ResourceIdentifier that = (ResourceIdentifier) o;
        // Without an id (a resource not yet created on the server) only the same object is equal.
        return id != null && id.equals(that.id) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : Objects.hash(type, id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", id=" + id + "}";
    }
}
