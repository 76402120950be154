package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.types.AppAnalyticsEvent;
import com.talvario.sdk.types.AppAnalyticsException;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.MathUtil;
import com.google.gson.reflect.TypeToken;

/* User interface analytics. All logs are stored in FilterEngine. */
public class AppAnalyticsManager {

	public static final String TAG = "AppAnalyticsManager";

	/* Store the ui session id in memory. */
	private Integer uiSessionId = null;

	public Context mContext;

	public AppAnalyticsManager(Context context) {
		this.mContext = context;
	}

	/* Log when a user stops a drive to FilterEngine. 
	 * 
	 * @param tripId is the id of the trip that was stopped
	 */
	public void logStopDrive(String tripId) {
		AppAnalyticsScreen screen = null;
		String action = "cmt_stop_drive";
		// The trip id travels as the label, and value stays null.
		String label = tripId;
		Integer value = null;

		sendEvent(screen, action, label, value);
	}

	/* Log when a user starts a drive to FilterEngine. 
	 * 
	 * @param tripId is the id of the trip that was started
	 */
	public void logStartDrive(String tripId) {
		AppAnalyticsScreen screen = null;
		String action = "cmt_start_drive";
		String label = tripId;
		Integer value = null;

		sendEvent(screen, action, label, value);
	}

	/* Log when a user starts a session or foregrounds the app to FilterEngine. */
	public void logAppDidEnterForeground() {
		CLog.d(TAG, "App entered foreground");

		AppAnalyticsScreen screen = null;
		String action = "cmt_start_session";
		String label = null;
		Integer value = null;

		synchronized (this) {
			// A new random session id from 0 to Integer.MAX_VALUE - 1 is set before
			// cmt_start_session is sent, so that event carries the new session's id.
			uiSessionId = MathUtil.getRandom().nextInt(Integer.MAX_VALUE);
		}

		sendEvent(screen, action, label, value);

		TupleWriter.onForeground(mContext);
	}

	/* Log when the app leaves the foreground to FilterEngine. */
	public void logAppDidExitForeground() {
		CLog.d(TAG, "App exited foreground");

		AppAnalyticsScreen screen = null;
		String action = "cmt_end_session";
		String label = null;
		Integer value = null;

		sendEvent(screen, action, label, value);

		synchronized (this) {
			// Cleared only after cmt_end_session is sent, so the end event still carries the
			// session id. Events logged before the next foreground carry null.
			uiSessionId = null;
		}
	}

	/* Log custom events to FilterEngine. */
	public void logCustomEvent(AppAnalyticsScreen screen, String action,
			String label, Integer value) {
		sendEvent(screen, action, label, value);
	}

	/* Log a result event to FilterEngine. */
	public void logResult(AppAnalyticsScreen screen, String label,
			Integer value) {
		String action = "cmt_result";

		sendEvent(screen, action, label, value);
	}

	/* Log when a UI screen has appeared to FilterEngine. */
	public void logScreenDidAppear(AppAnalyticsScreen screen) {
		String action = "cmt_screen_appear";
		String label = null;
		Integer value = null;

		sendEvent(screen, action, label, value);
	}

	/* Log when a UI screen has disappeared to FilterEngine. */
	public void logScreenDidDisappear(AppAnalyticsScreen screen) {
		String action = "cmt_screen_disappear";
		String label = null;
		Integer value = null;

		sendEvent(screen, action, label, value);
	}

	/* Log when a UI element has been tapped in the Foreground app to FilterEngine. */
	public void logTap(AppAnalyticsScreen screen, String label,
			Integer value) {
		String action = "cmt_tap";

		sendEvent(screen, action, label, value);
	}

	/* Push the event into FilterEngine. */
	private void sendEvent(AppAnalyticsScreen screen, String action, String label,
	        Integer value) {
		try {
			// Drive and session events pass a null screen, so the category is read only when a
			// screen is given.
			if (screen == null) {
				CLog.v(TAG, String.format(
				            "Null Appanalytics screen, action: %s, label: %s, value: %s, uiSessionId: %s",
				            action, label, String.valueOf(value), String.valueOf(uiSessionId)));
			} else {
				CLog.v(TAG, String.format(
				            "category: %s, action: %s, label: %s, value: %s, uiSessionId: %s",
				            screen.getCategory(), action, label, String.valueOf(value),
				            String.valueOf(uiSessionId)));
			}

			long timestamp = System.currentTimeMillis();
			AppAnalyticsEvent event = new AppAnalyticsEvent(screen, action, label, value, uiSessionId,
			        timestamp);

			// Each event is appended as one JSON string to the app_events list.
			Fe.get(mContext).pushJSONListEntry("app_events",
			        GsonHelper.getGson().toJson(event, new TypeToken<AppAnalyticsEvent>() {}.getType()));
		} catch (AppAnalyticsException e) {
			CLog.i(TAG, "Unable to log user analytics event " + e.getMessage());
		} catch (Exception e) {
			CLog.e(TAG, "exception thrown when trying to log event to filterengine: " + e.getMessage());
			throw new FilterEngineException(e);
		}
	}
}
