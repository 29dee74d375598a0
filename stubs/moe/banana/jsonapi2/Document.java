// Stand-in for moshi-jsonapi's Document: a JSON:API top-level document without its primary data
// (included resources, errors, meta, links). ArrayDocument and ObjectDocument add the data.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Document implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Resource> included = new ArrayList<>();

    private final List<Error> errors = new ArrayList<>();

    private JsonBuffer<?> meta;

    private JsonBuffer<?> links;

    public Document() {
    }

    /**
     * Copies the document-level members (included, errors, meta, links) but not the primary data.
     */
    public Document(Document document) {
        included.addAll(document.included);
        errors.addAll(document.errors);
        meta = document.meta;
        links = document.links;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    public void addInclude(Resource resource) {
        resource.setDocument(this);
        included.add(resource);
    }

    public List<Error> getErrors() {
        return errors;
    }

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<?> meta) {
        this.meta = meta;
    }

    public JsonBuffer<?> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<?> links) {
        this.links = links;
    }

    /**
     * The resource with the identifier's type and id, from the primary data first, then from the
     * included resources; null when neither holds it.
     */
    public Resource find(ResourceIdentifier identifier) {
        for (ResourceIdentifier candidate : primaryData()) {
            if (candidate instanceof Resource && candidate.equals(identifier)) {
                return (Resource) candidate;
            }
        }
        for (Resource candidate : included) {
            if (candidate.equals(identifier)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * This document as a list document. An object document becomes a list of its one resource
     * (or an empty list).
     */
    @SuppressWarnings("unchecked")
    public <DATA extends ResourceIdentifier> ArrayDocument<DATA> asArrayDocument() {
        if (this instanceof ArrayDocument) {
            return (ArrayDocument<DATA>) this;
        }
        ArrayDocument<DATA> document = new ArrayDocument<>(this);
        for (ResourceIdentifier data : primaryData()) {
            document.add((DATA) data);
        }
        return document;
    }

    /**
     * This document as a single-resource document. A list document of more than one resource
     * cannot be narrowed and throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    public <DATA extends ResourceIdentifier> ObjectDocument<DATA> asObjectDocument() {
        if (this instanceof ObjectDocument) {
            return (ObjectDocument<DATA>) this;
        }
        List<? extends ResourceIdentifier> data = primaryData();
        if (data.size() > 1) {
            throw new IllegalStateException("Document holds " + data.size() + " resources, not one");
        }
        ObjectDocument<DATA> document = new ObjectDocument<>(this);
        if (!data.isEmpty()) {
            document.set((DATA) data.get(0));
        }
        return document;
    }

    List<? extends ResourceIdentifier> primaryData() {
        return Collections.emptyList();
    }

    void bind(ResourceIdentifier data) {
        if (data instanceof Resource) {
            ((Resource) data).setDocument(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Document that = (Document) o;
        return included.equals(that.included)
                && errors.equals(that.errors)
                && Objects.equals(meta, that.meta)
                && Objects.equals(links, that.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(included, errors, meta, links);
    }
}
