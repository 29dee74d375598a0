// Stand-in for moshi-jsonapi's Retrofit converter: converts request and response bodies whose
// declared type is a Document or a Resource, using the Moshi that carries a
// ResourceAdapterFactory. Other types are left to the next converter factory.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");

    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    /**
     * A Document type gets the parsed document, narrowed to an ArrayDocument or ObjectDocument
     * when the declared type is one (a subclass such as a project wrapper is built from it by the
     * caller). A Resource type gets the document's single primary resource.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> rawType = Types.getRawType(type);
        final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        if (Document.class.isAssignableFrom(rawType)) {
            return (Converter<ResponseBody, Document>) body -> {
                try {
                    Document document = adapter.fromJson(body.source());
                    if (document == null) {
                        return null;
                    }
                    if (ArrayDocument.class.isAssignableFrom(rawType)) {
                        return document.asArrayDocument();
                    }
                    if (ObjectDocument.class.isAssignableFrom(rawType)) {
                        return document.asObjectDocument();
                    }
                    return document;
                } finally {
                    body.close();
                }
            };
        }
        if (ResourceIdentifier.class.isAssignableFrom(rawType)) {
            return (Converter<ResponseBody, ResourceIdentifier>) body -> {
                try {
                    Document document = adapter.fromJson(body.source());
                    return document == null ? null : document.<ResourceIdentifier>asObjectDocument().get();
                } finally {
                    body.close();
                }
            };
        }
        return null;
    }

    /**
     * A Document is written as is; a Resource is written as the primary data of a new document.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> rawType = Types.getRawType(type);
        if (Document.class.isAssignableFrom(rawType)) {
            final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
            return (Converter<Document, RequestBody>) document -> {
                Buffer buffer = new Buffer();
                adapter.toJson(buffer, document);
                return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
            };
        }
        if (ResourceIdentifier.class.isAssignableFrom(rawType)) {
            final JsonAdapter<ResourceIdentifier> adapter = moshi.adapter(ResourceIdentifier.class);
            return (Converter<ResourceIdentifier, RequestBody>) resource -> {
                Buffer buffer = new Buffer();
                JsonWriter writer = JsonWriter.of(buffer);
                writer.beginObject().name("data");
                adapter.toJson(writer, resource);
                writer.endObject();
                writer.close();
                return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
            };
        }
        return null;
    }
}
