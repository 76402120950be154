/*
 * Checks how ConfigResponse reads its JSON: keys that are present override the defaults, absent
 * keys keep them, and a value of the wrong type discards the whole parse.
 */
package com.kochava.entitlements.config.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kochava.core.json.internal.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class ConfigResponseTest
{
    @Test
    public void missingKeysKeepTheirDefaults()
    {
        final ConfigResponseApi config = ConfigResponse.buildReceivedWithJson(JsonObject.buildWithString(
                "{\"networking\":{\"seconds_per_request\":2.5},\"reporting\":{\"enabled\":true,\"url\":\"https://report.example/r\"}}"));

        assertTrue(config.isReady());
        // seconds_per_request is given in seconds, so 2.5 becomes 2500 ms.
        assertEquals(2500, config.getNetwork().getMillisPerRequest());
        assertEquals("https://report.example/r", config.getReport().getUrl().toString());
        // Neither the refresh minimum nor the token is in the JSON, so both keep their defaults;
        // 600000 ms is ten minutes.
        assertEquals(600_000, config.getConfig().getRefreshMinimumMillis());
        assertEquals("", config.getToken());
    }

    @Test
    public void aValueOfTheWrongTypeGivesTheDefaultResponse()
    {
        final ConfigResponseApi config = ConfigResponse.buildWithJson(JsonObject.buildWithString("{\"ready\":true,\"token\":{}}"));

        // The "ready":true in the JSON does not survive: the object-typed token makes
        // buildWithJson return the default response, which is not ready.
        assertFalse(config.isReady());
    }
}
