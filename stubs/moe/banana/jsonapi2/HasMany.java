// Stand-in for moshi-jsonapi's HasMany: a to-many relationship. Each identifier of its linkage is
// resolved against a document's primary data and included resources.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public class HasMany<T extends Resource> extends Relationship {

    private static final long serialVersionUID = 1L;

    private final List<ResourceIdentifier> linkage = new ArrayList<>();

    /**
     * The linked resources in linkage order. Identifiers the document does not hold are left
     * out, so the list may be shorter than the linkage.
     */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>();
        if (document == null) {
            return resources;
        }
        for (ResourceIdentifier identifier : linkage) {
            Resource resource = document.find(identifier);
            if (resource != null) {
                resources.add((T) resource);
            }
        }
        return resources;
    }

    List<ResourceIdentifier> getLinkage() {
        return linkage;
    }
}
