/*
 * Covers report entries and the stored report queue. entry builds an entry with fixed ids and a
 * Play Store receipt, so pkg can read the package name back through org.json to check queue order.
 * The queue test fills a queue whose length limit is 2, then reopens one under the same name to
 * see what was stored.
 */
package com.kochava.entitlements.report.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.manager.internal.TaskManager;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class ReportQueueTest
{
    private static ReportEntryApi entry(final String pkg)
    {
        final JsonObjectApi ids = JsonObject.build();
        ids.setJsonElement("user", JsonElement.fromObject("id-1"));
        // Only the package name varies, so the queue tests can tell entries apart by pkg.
        return ReportEntry.buildWithReceipt(pkg, "android", 42, ids,
                ReportReceipt.buildGooglePlayStoreReceipt("data", "signature", 1.5, null));
    }

    private static String pkg(final ReportEntryApi entry) throws Exception
    {
        return new JSONObject(entry.toJson().toString()).getString("pkg");
    }

    @Test
    public void entryJsonNamesTheStoreAndRoundTrips() throws Exception
    {
        final ReportEntryApi entry = entry("com.app");
        final JSONObject json = new JSONObject(entry.toJson().toString());

        assertEquals("google", json.getJSONObject("receipt").getString("store"));
        assertTrue(json.getJSONObject("receipt").isNull("currency"));
        assertEquals("id-1", json.getJSONObject("ids").getString("user"));
        // Rebuilding from the entry's own JSON must give identical text, so no field is lost or
        // renamed on the way back.
        assertEquals(entry.toJson().toString(), ReportEntry.buildWithJson(entry.toJson()).toJson().toString());
    }

    @Test
    public void queueKeepsOrderAndLimitAndStoresItsEntries() throws Exception
    {
        final Context context = RuntimeEnvironment.getApplication();
        final TaskManagerApi taskManager = TaskManager.build();
        // The name "queue" selects the storage, and the second build with the same name below
        // reads the same entries.
        final ReportQueueApi queue = ReportQueue.buildWithMaxLength(context, taskManager, "queue", 2);
        final List<StorageQueueChangedAction> actions = new ArrayList<>();
        queue.addQueueChangedListener((changed, action) -> actions.add(action));

        assertTrue(queue.add(entry("a")));
        assertTrue(queue.add(entry("b")));
        // At the limit, add refuses the new entry rather than dropping the oldest one, and it
        // fires no changed action.
        assertFalse(queue.add(entry("c")));
        assertTrue(queue.isMaxLength());
        assertEquals(Arrays.asList(StorageQueueChangedAction.Add, StorageQueueChangedAction.Add), actions);

        assertEquals("a", pkg(queue.get()));
        // get returns the head without removing it, so a second call gives "a" again; remove then
        // drops it.
        assertEquals("a", pkg(queue.get()));
        queue.remove();

        // Built fresh from the same name, the queue finds "b" left after "a" was removed.
        final ReportQueueApi reopened = ReportQueue.buildWithMaxLength(context, taskManager, "queue", 2);
        assertEquals(1, reopened.length());
        assertEquals("b", pkg(reopened.get()));
    }
}
