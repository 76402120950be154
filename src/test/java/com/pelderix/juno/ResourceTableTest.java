/*
 * Looks up an androidx.cardview color by its R id through the application context, checking both
 * its entry name and its value in the resources Robolectric has loaded.
 */
package com.pelderix.juno;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource apk that the build links is the one Robolectric loads, with the checked-in R ids kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {
    @Test
    public void checkedInLibraryIdsResolveInTheResourceTable() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("cardview_light_background",
                context.getResources().getResourceEntryName(androidx.cardview.R.color.cardview_light_background));
        // 0xFFFFFFFF is the int -1, opaque white in ARGB, which matches the int type that getColor
        // returns.
        assertEquals(0xFFFFFFFF, context.getColor(androidx.cardview.R.color.cardview_light_background));
    }
}
