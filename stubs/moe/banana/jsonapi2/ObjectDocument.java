// Stand-in for moshi-jsonapi's ObjectDocument: a JSON:API document whose primary data is a single
// resource (or null).
package moe.banana.jsonapi2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ObjectDocument<DATA extends ResourceIdentifier> extends Document {

    private static final long serialVersionUID = 1L;

    private DATA data;

    public ObjectDocument() {
    }

    public ObjectDocument(Document document) {
        super(document);
    }

    public DATA get() {
        return data;
    }

    /**
     * A Resource set here resolves its relationships against this document.
     */
    public void set(DATA data) {
        bind(data);
        this.data = data;
    }

    @Override
    List<? extends ResourceIdentifier> primaryData() {
        return data == null ? Collections.<ResourceIdentifier>emptyList() : Collections.singletonList(data);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(data, ((ObjectDocument<?>) o).data);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(data);
    }
}
