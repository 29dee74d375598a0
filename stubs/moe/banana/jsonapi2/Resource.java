// Stand-in for moshi-jsonapi's Resource: base of the JSON:API model classes. Besides type and id
// it keeps the resource's links and meta and the Document it was read from, against which its
// HasOne/HasMany relationships are resolved.
package moe.banana.jsonapi2;

public class Resource extends ResourceIdentifier {

    private static final long serialVersionUID = 1L;

    private JsonBuffer<?> links;

    private Document document;

    public Resource() {
        JsonApi jsonApi = getClass().getAnnotation(JsonApi.class);
        if (jsonApi != null) {
            setType(jsonApi.type());
        }
    }

    public JsonBuffer<?> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<?> links) {
        this.links = links;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
