/*
 * objectToJson walks a class's own declared fields through serializeOf and converts each value
 * with toJsonValue, which recurses into objectToJson for nested classes. jsonToObject builds an
 * instance and fills it through fromJsonValue, which recurses into jsonToObject for nested json
 * objects. Both directions need the JsonObject implementation, because they work on the wrapped
 * JSONObject. Every failure becomes a JsonException naming the key or class involved.
 */
package com.kochava.core.json.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.annotation.internal.JsonEnumSerializedValue;
import com.kochava.core.json.annotation.internal.JsonIgnore;
import com.kochava.core.json.annotation.internal.JsonSerialize;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the {@link JsonSerialize} fields of an object to and from json. Supported field types: boolean,
 * int, long, double (and their boxes), String, Uri, enums, JsonObjectApi and other annotated classes.
 */
@AnyThread
public final class JsonParser
{
    private JsonParser()
    {
    }

    public static @NonNull JsonObjectApi objectToJson(final @NonNull Object object) throws JsonException
    {
        final JSONObject json = new JSONObject();
        // getDeclaredFields lists only this class's own fields, so fields inherited from
        // superclasses are never written.
        for (final Field field : object.getClass().getDeclaredFields()) {
            final JsonSerialize serialize = serializeOf(field);
            if (serialize == null) {
                continue;
            }
            try {
                // org.json rejects a non-finite double such as NaN, which ends up as a
                // JsonException for that key.
                json.put(serialize.key(), toJsonValue(field.get(object), serialize));
            } catch (final IllegalAccessException | JSONException e) {
                throw new JsonException("unable to write key " + serialize.key());
            }
        }
        return new JsonObject(json);
    }

    /**
     * Builds the class with its no-argument constructor, then sets each field whose key the json holds.
     * Fields whose key is missing keep the constructor's value.
     */
    public static @NonNull <T> T jsonToObject(final @NonNull JsonObjectApi jsonObject, final @NonNull Class<T> type) throws JsonException
    {
        final JSONObject json = ((JsonObject) jsonObject).json;
        final T object;
        try {
            // Needs a no-argument constructor. setAccessible lets a private one be used.
            final Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (final ReflectiveOperationException e) {
            throw new JsonException("unable to build " + type.getName());
        }
        for (final Field field : type.getDeclaredFields()) {
            final JsonSerialize serialize = serializeOf(field);
            // A missing key is skipped. A key present with a null value goes on to fromJsonValue,
            // which applies allowNull.
            if (serialize == null || !json.has(serialize.key())) {
                continue;
            }
            try {
                // The field's declared type, not the json value, chooses the conversion. A
                // JsonException from a nested object passes through with the inner key.
                field.set(object, fromJsonValue(json.opt(serialize.key()), field.getType(), serialize));
            } catch (final IllegalAccessException | IllegalArgumentException e) {
                throw new JsonException("unable to read key " + serialize.key());
            }
        }
        return object;
    }

    private static @Nullable JsonSerialize serializeOf(final @NonNull Field field)
    {
        final JsonSerialize serialize = field.getAnnotation(JsonSerialize.class);
        if (serialize == null || Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(JsonIgnore.class)) {
            return null;
        }
        // Makes private fields readable and writable for both directions.
        field.setAccessible(true);
        return serialize;
    }

    private static @NonNull Object toJsonValue(final @Nullable Object value, final @NonNull JsonSerialize serialize) throws JsonException
    {
        if (value == null) {
            if (!serialize.allowNull()) {
                throw new JsonException("null value for key " + serialize.key());
            }
            return JSONObject.NULL;
        }
        // Boxed primitives and strings are stored as they are.
        if (value instanceof Boolean || value instanceof Number || value instanceof String) {
            return value;
        }
        if (value instanceof Uri) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return enumText((Enum<?>) value);
        }
        if (value instanceof JsonObject) {
            return ((JsonObject) value).json;
        }
        // Any other value is treated as an annotated class. A value of a class with no annotated
        // fields writes as an empty object.
        return ((JsonObject) objectToJson(value)).json;
    }

    private static @Nullable Object fromJsonValue(final @NonNull Object value, final @NonNull Class<?> type, final @NonNull JsonSerialize serialize) throws JsonException
    {
        if (value == JSONObject.NULL) {
            // A primitive field cannot hold null, so null always fails there, even with allowNull.
            if (!serialize.allowNull() || type.isPrimitive()) {
                throw new JsonException("null value for key " + serialize.key());
            }
            return null;
        }
        // A branch whose json type does not match falls through to the throw. For example, the
        // string "5" for a long field fails.
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (type == long.class || type == Long.class) {
            if (value instanceof Number) {
                // A fractional number is truncated, so 2.9 gives 2.
                return ((Number) value).longValue();
            }
        } else if (type == int.class || type == Integer.class) {
            if (value instanceof Number) {
                // Narrowing keeps the low 32 bits, so 4294967297 gives 1.
                return ((Number) value).intValue();
            }
        } else if (type == double.class || type == Double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        } else if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
        } else if (type == Uri.class) {
            if (value instanceof String) {
                return Uri.parse((String) value);
            }
        } else if (type.isEnum()) {
            for (final Object constant : type.getEnumConstants()) {
                // Matches the serialized text, so json must carry the annotated value wherever one
                // is set. A name with no match throws.
                if (enumText((Enum<?>) constant).equals(value)) {
                    return constant;
                }
            }
        } else if (value instanceof JSONObject) {
            if (type == JsonObjectApi.class) {
                // Wraps the parsed JSONObject directly, without a copy.
                return new JsonObject((JSONObject) value);
            }
            // An interface field without interfaceImplType tries to build the interface itself,
            // which has no constructor, so jsonToObject throws unable to build.
            final Class<?> implType = serialize.interfaceImplType() != Object.class ? serialize.interfaceImplType() : type;
            // An implementation type that does not fit the declared field type falls through to
            // the throw.
            if (type.isAssignableFrom(implType)) {
                return jsonToObject(new JsonObject((JSONObject) value), implType);
            }
        }
        // Also reached for json arrays and for any value no branch accepts.
        throw new JsonException("unexpected value for key " + serialize.key());
    }

    private static @NonNull String enumText(final @NonNull Enum<?> constant)
    {
        try {
            // Enum constants are public static fields named after the constant, so getField finds
            // the field that carries the annotation.
            final JsonEnumSerializedValue serialized = constant.getDeclaringClass().getField(constant.name()).getAnnotation(JsonEnumSerializedValue.class);
            return serialized != null ? serialized.value() : constant.name();
        } catch (final NoSuchFieldException e) {
            return constant.name();
        }
    }
}
