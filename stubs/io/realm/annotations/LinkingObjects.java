// Stand-in for Realm's @LinkingObjects: an inverse link the in-memory store fills on managed objects.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    /** Name of the link or list field, in the linking class, that points at this object. */
    String value();
}
