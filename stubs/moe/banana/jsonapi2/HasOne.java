// Stand-in for moshi-jsonapi's HasOne: a to-one relationship. Its linkage (type and id) is
// resolved against a document's primary data and included resources.
package moe.banana.jsonapi2;

public class HasOne<T extends Resource> extends Relationship {

    private static final long serialVersionUID = 1L;

    private ResourceIdentifier linkage;

    /**
     * The linked resource as found in the document, or null when the linkage is empty or the
     * document does not hold the resource.
     */
    @SuppressWarnings("unchecked")
    public T get(Document document) {
        if (linkage == null || document == null) {
            return null;
        }
        return (T) document.find(linkage);
    }

    ResourceIdentifier getLinkage() {
        return linkage;
    }

    void setLinkage(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }
}
