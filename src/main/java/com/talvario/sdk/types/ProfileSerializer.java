/*
 * Gson adapter that builds the profile JSON by hand instead of by reflection.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Sends only the fields a user may change.
 */
public class ProfileSerializer implements JsonSerializer<Profile> {
    @Override
    public JsonElement serialize(Profile src, Type typeOfSrc, JsonSerializationContext context) {
        // Only three snake_case keys go out; shortUserId, the dates, tagUser and the inherited
        // response fields are never sent.
        JsonObject o = new JsonObject();
        o.addProperty("email", src.email);
        o.addProperty("first_name", src.firstName);
        o.addProperty("photo_url", src.photoUrl);
        return o;
    }
}
