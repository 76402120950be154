/*
 * Checks RateLimit's window: one attempt passes per window, a refused attempt reports the time
 * left, and moving Robolectric's clock by the window length lets the next attempt through.
 */
package com.kochava.core.ratelimit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public final class RateLimitTest
{
    @Test
    public void allowsOneAttemptPerWindow()
    {
        final RateLimitApi rateLimit = RateLimit.build();
        rateLimit.setWindowLengthMillis(1000);

        assertTrue(rateLimit.attempt().isAttemptAllowed());
        final RateLimitAttemptApi refused = rateLimit.attempt();
        assertFalse(refused.isAttemptAllowed());
        // Robolectric's clock does not move on its own, so no time has passed and the whole 1000
        // ms remains.
        assertEquals(1000, refused.getAttemptDelayMillis());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertTrue(rateLimit.attempt().isAttemptAllowed());

        // A negative window restores the default, which does not limit.
        rateLimit.setWindowLengthMillis(-1);
        assertTrue(rateLimit.attempt().isAttemptAllowed());
    }
}
