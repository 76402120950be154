/*
 * Read at runtime by JsonParser on instance fields only. A field that is static or also carries
 * JsonIgnore is skipped.
 */
package com.kochava.core.json.annotation.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that JsonParser writes and reads under the given key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonSerialize
{
    /**
     * Two fields with the same key write into one json entry, and whichever is written later
     * replaces the other.
     */
    String key();

    /**
     * When false, a null field value or a JSON null fails the mapping.
     */
    boolean allowNull() default false;

    /**
     * The class built when reading a field declared as an interface. Object means the field's own type.
     */
    Class<?> interfaceImplType() default Object.class;
}
