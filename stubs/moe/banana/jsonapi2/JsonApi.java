// Stand-in for moshi-jsonapi's @JsonApi: names the JSON:API "type" a Resource class is read and
// written as. A class registered with type "default" receives resources of unregistered types.
package moe.banana.jsonapi2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonApi {

    String type();
}
