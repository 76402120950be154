/*
 * Checks that Entitlements.start has an effect only after registerIdentity, and that shutdown with
 * true returns the instance to not started.
 */
package com.kochava.entitlements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class EntitlementsTest
{
    @Test
    public void startsOnlyOnceAnIdentityIsRegistered()
    {
        final Context context = RuntimeEnvironment.getApplication();
        final EntitlementsApi entitlements = Entitlements.getInstance();

        // Without a registered identity, this call leaves the instance stopped; the later call
        // with the same context starts it.
        entitlements.start(context);
        assertFalse(entitlements.isStarted());

        entitlements.registerIdentity("user", "id-1");
        entitlements.start(context);
        assertTrue(entitlements.isStarted());

        entitlements.shutdown(context, true);
        assertFalse(entitlements.isStarted());
    }
}
