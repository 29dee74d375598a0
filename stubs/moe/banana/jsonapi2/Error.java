// Stand-in for moshi-jsonapi's Error: a JSON:API error object. source, meta and links stay raw
// JSON until read through their JsonBuffer.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.Objects;

/**
 * The fields are package-private and set by ErrorAdapter, and the class offers only getters.
 * equals compares all eight fields, while toString shows only status, code, title and detail.
 */
public class Error implements Serializable {

    private static final long serialVersionUID = 1L;

    String id;

    String status;

    String code;

    String title;

    String detail;

    JsonBuffer<?> source;

    JsonBuffer<?> meta;

    JsonBuffer<?> links;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public JsonBuffer<?> getSource() {
        return source;
    }

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    public JsonBuffer<?> getLinks() {
        return links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Error)) {
            return false;
        }
        Error that = (Error) o;
        return Objects.equals(id, that.id) && Objects.equals(status, that.status)
                && Objects.equals(code, that.code) && Objects.equals(title, that.title)
                && Objects.equals(detail, that.detail) && Objects.equals(source, that.source)
                && Objects.equals(meta, that.meta) && Objects.equals(links, that.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status, code, title, detail, source, meta, links);
    }

    @Override
    public String toString() {
        return "Error{status=" + status + ", code=" + code + ", title=" + title + ", detail=" + detail + "}";
    }
}
