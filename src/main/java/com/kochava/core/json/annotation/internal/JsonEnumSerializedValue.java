/*
 * Read at runtime by JsonParser, both when writing a constant and when matching json text back to
 * a constant while reading.
 */
package com.kochava.core.json.annotation.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text an enum constant is written as instead of its name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonEnumSerializedValue
{
    String value();
}
