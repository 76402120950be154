/*
 * Names the six kinds of json value an element can hold.
 */
package com.kochava.core.json.internal;

/**
 * The kind of value a {@link JsonElementApi} holds.
 */
public enum JsonType
{
    JsonObject,
    JsonArray,
    String,
    Boolean,
    Number,
    Null
}
