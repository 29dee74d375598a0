// Stand-in for moshi-jsonapi's Relationship: what HasOne and HasMany share, the relationship
// object's links and meta.
package moe.banana.jsonapi2;

import java.io.Serializable;

public abstract class Relationship implements Serializable {

    private static final long serialVersionUID = 1L;

    private JsonBuffer<?> links;

    private JsonBuffer<?> meta;

    public JsonBuffer<?> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<?> links) {
        this.links = links;
    }

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<?> meta) {
        this.meta = meta;
    }
}
