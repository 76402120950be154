/*
 * Runs under Robolectric so the preference store and GsonHelper's shared Gson work on the JVM. One
 * test encodes a sign-in request and decodes a generic response, pinning snake_case keys to
 * fields. One decodes error bodies straight into AppServerResponseException. One writes raw
 * strings to a preference file and reads them back through Sp's typed helpers, each given an int
 * fallback and a string default.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-in JSON as the server sees it, server error bodies, and config values stored as strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJsonAndConfigTest {

    @Test
    public void signInBodiesUseSnakeCase() {
        Gson gson = GsonHelper.getGson();
        // The whole JSON text is compared, so auth_code must come out before account_id.
        assertEquals("{\"auth_code\":\"123\",\"account_id\":\"a1\"}",
                gson.toJson(new AuthPinRequest("123").withAccountId("a1")));

        // The TypeToken carries the generic argument, so Gson builds profile as a CoreProfile.
        AuthPinResponse<CoreProfile> r = gson.fromJson(
                "{\"user_id\":\"secret\",\"session_id\":\"s1\",\"profile\":{\"short_user_id\":42,\"tag_user\":true}}",
                new TypeToken<AuthPinResponse<CoreProfile>>() { }.getType());
        assertEquals("secret", r.userID);
        assertEquals("s1", r.sessionId);
        assertEquals(42L, r.profile.shortUserId);
        assertTrue(r.profile.tagUser);
    }

    @Test
    public void errorBodiesBecomeExceptions() {
        AppServerResponseException e = GsonHelper.getGson().fromJson(
                "{\"error_code\":\"wrong_auth_code\",\"error_message\":\"bad code\"}", AppServerResponseException.class);
        assertEquals(AppServerErrorCode.WRONG_AUTH_CODE, e.errorCode);
        assertEquals("bad code", e.errorMessage);
        // An error_code the enum lacks becomes UNKNOWN rather than failing the parse, and
        // error_message may be left out.
        e = GsonHelper.getGson().fromJson("{\"error_code\":\"something_new\"}", AppServerResponseException.class);
        assertEquals(AppServerErrorCode.UNKNOWN, e.errorCode);
    }

    @Test
    public void configStringsParseWithDefaults() {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cfg-test", Context.MODE_PRIVATE);
        sp.edit().putString("n", " 15 ").putString("bad", "x").putString("neg", "-3")
                .putString("flag", "true").putString("f", "2.5").commit();
        // Spaces around the number are tolerated, so " 15 " gives 15.
        assertEquals(15, Sp.getPreferenceAsInteger(sp, 1, "n", "1"));
        // "x" does not parse, so the fallback 1 comes back.
        assertEquals(1, Sp.getPreferenceAsInteger(sp, 1, "bad", "1"));
        // -3 parses but is not positive, so the fallback 7 is returned.
        assertEquals(7, Sp.getPreferenceAsPositiveInteger(sp, 7, "neg", "7"));
        // For an absent key the string default "9" is parsed, not the int 1.
        assertEquals(9, Sp.getPreferenceAsInteger(sp, 1, "missing", "9"));
        assertTrue(Sp.getBooleanPreference(sp, "flag", false));
        assertFalse(Sp.getBooleanPreference(sp, "missing", false));
        // Delta 0 needs an exact match, which holds since 2.5 is exact in a float.
        assertEquals(2.5f, Sp.getPreferenceAsFloat(sp, 0f, "f", "0"), 0f);
    }
}
