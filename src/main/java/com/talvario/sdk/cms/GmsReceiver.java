/*
 * Turns location and activity broadcasts delivered by Google Play Services into the SDK's own
 * event types and re-broadcasts them locally. onReceive switches on the intent action and calls a
 * get* helper to parse the matching Play Services result. It asks a fresh CmsProvider to wrap the
 * parsed object in an outgoing intent and sends it through a LocalBroadcastManager that is created
 * lazily or injected for tests. Activity codes are mapped to DetectedActivityType by
 * toActivityType, which all parsing paths share. That method also shares a process-wide set of
 * codes that have already been logged as unknown.
 */
package com.talvario.sdk.cms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.DetectedUserActivity;
import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Receiver for Google Play Services ActivityRecognitionResult and GeofencingEvents.
 */
public class GmsReceiver extends BroadcastReceiver {
	private static final String TAG = "GmsReceiver";
	/**
	 * Static, so every receiver instance in the process shares it; it only grows, and holds each
	 * unknown activity code after its first warning.
	 */
	@NonNull
	private static Set<Integer> unmatchedActivityTypes = new HashSet<>();

	/**
	 * Stays null until the first onReceive or setLocalBroadcastManager call; an injected manager
	 * is kept because onReceive only fills this when it is null.
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Keeps only the probable activities whose code toActivityType maps to a known type, so an
	 * empty list is returned when every code is unknown.
	 */
	@NonNull
	private List<DetectedUserActivity> toUserActivities(@NonNull ActivityRecognitionResult activityRecognitionResult) {
		List<DetectedUserActivity> userActivities = new ArrayList<>();
		for (DetectedActivity activity : activityRecognitionResult.getProbableActivities()) {
			// toActivityType runs here and again inside toDetectedUserActivity; the unknown-code
			// set makes the second call log nothing extra.
			if (toActivityType(activity.getType()) != DetectedActivityType.UNMATCHED) {
				userActivities.add(toDetectedUserActivity(activity));
			}
		}
		return userActivities;
	}

	/**
	 * Returns null when the intent carries no geofencing event, an error-only GeofenceEvent when
	 * Play Services reports an error, and otherwise the transition, triggering location and
	 * request ids of the fences that fired.
	 */
	@Nullable
	public GeofenceEvent getGeofenceEvent(Intent intent) {
		int transitionType;
		Location triggeringLocation;
		List<Geofence> triggeringGeofences;
		// Starts empty so that a success event whose triggering geofence list is null still yields
		// an empty id list rather than null.
		List<String> triggeringGeofenceIds = new ArrayList<>();

		GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		if (geofencingEvent == null) {
			return null;
		} else if (geofencingEvent.hasError()) {
			return new GeofenceEvent(geofencingEvent.getErrorCode());
		} else {
			transitionType = geofencingEvent.getGeofenceTransition();
			triggeringLocation = geofencingEvent.getTriggeringLocation();
			triggeringGeofences = geofencingEvent.getTriggeringGeofences();
			if (triggeringGeofences != null) {
				for (Geofence g : triggeringGeofences) {
					triggeringGeofenceIds.add(g.getRequestId());
				}
			}
		}

		return new GeofenceEvent(triggeringGeofenceIds, transitionType, triggeringLocation);
	}


	/**
	 * Returns null and logs a warning both when the intent has no recognition result and when
	 * extraction yields null, so onReceive forwards nothing in either case.
	 */
	@Nullable
	public UserActivity getUserActivity(Intent intent) {
		if (ActivityRecognitionResult.hasResult(intent)) {
			ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
			if (result == null) {
				Log.w(TAG, "getUserActivity: null result");
				return null;
			} else {
				return new UserActivity(toUserActivities(result));
			}
		} else {
			Log.w(TAG, "getUserActivity: no content");
			return null;
		}
	}


	/**
	 * Keeps only the newest ENTER or EXIT event in the batch, judged by elapsed real time in
	 * milliseconds. It returns null when the intent has no result, the result is null, or no event
	 * converts.
	 */
	@Nullable
	public UserActivityTransition getUserActivityTransition(Intent intent) {
		UserActivityTransition best = null;
		if (ActivityTransitionResult.hasResult(intent)) {
			ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
			if (result == null) {
				Log.w(TAG, "Received Google UAT with null result");
				return null;
			} else {
				for (ActivityTransitionEvent event : result.getTransitionEvents()) {
					UserActivityTransition u = toUserActivityTransition(event);
					if (u != null) {
						// Strict less-than, so of two events with the same timestamp the earlier
						// one in the list wins; for timestamps 900 and 1000 the 1000 one is kept
						// whatever the order.
						if (best == null || best.elapsedRealtime < u.elapsedRealtime) {
							if (best != null) {
								best.toString();
								u.toString();
							}
							best = u;
						} else {
							// ignore u, it's stale
							Log.w(TAG, "Ignoring older transition " + u);
						}
					}
				}
			}
		}

		return best;
	}

	/**
	 * Parses the incoming Play Services payload according to its action and sends at most one
	 * local broadcast; null actions, unknown actions and unparseable payloads send nothing.
	 */
	@Override
	public void onReceive(@NonNull Context context, @NonNull Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		action = VeracodeKt.stripCrlf(action);
		// Must run before the final send, which dereferences this field without a null check.
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(context);
		}
		Intent intentToBroadcast = null;
		// A new provider is built on every broadcast, and it only supplies the outgoing intents
		// for the activity and geofence cases.
		CmsProvider cmsProvider = new CmsProvider(context);
		switch (action) {
			case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY": {
				// I think it's possible to get a null result for user activity or location updates.
				UserActivity ua = getUserActivity(intent);
				if (ua == null) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY " + action);
				} else {
					intentToBroadcast =
						cmsProvider.getUserActivityIntent(ua);
				}
				break;
			}
			case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION": {
				UserActivityTransition uat = getUserActivityTransition(intent);
				if (uat == null) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY_TRANSITION");
				} else {
					intentToBroadcast =
						cmsProvider.getUserActivityTransitionIntent(uat);
				}
				break;
			}
			case "com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION": {
				UserActivityTransition uat = getUserActivityTransition(intent);
				if (uat == null) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_USER_ACTIVITY_TRANSITION");
				} else {
					intentToBroadcast =
						cmsProvider.getInstantUserActivityTransitionIntent(uat);
				}
				break;
			}
			case "com.talvario.cmsx.action.ACTION_GEOFENCE": {
				GeofenceEvent e = getGeofenceEvent(intent);
				if (e == null) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_GEOFENCE " + action);
				} else {
					intentToBroadcast = cmsProvider.getGeofenceEventIntent(e);
				}
				break;
			}
			case "com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE": {
				GeofenceEvent e = getGeofenceEvent(intent);
				if (e == null) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_GEOFENCE " + action);
				} else {
					intentToBroadcast = cmsProvider.getInstantGeofenceEventIntent(e);
				}
				break;
			}
			case "com.talvario.cmsx.action.ACTION_LOCATION": {
				// The outgoing intent is built first and filled from either payload. It may carry
				// the availability flag, the last location under the key location, or both.
				intentToBroadcast = new Intent("com.talvario.cms.action.ACTION_LOCATION_RECEIVED");
				boolean foundSomething = false;
				LocationAvailability locationAvailability =
					LocationAvailability.extractLocationAvailability(intent);
				if (locationAvailability != null) {
					foundSomething = true;
					intentToBroadcast.putExtra("com.talvario.cms.extra.EXTRA_IS_LOCATION_AVAILABLE",
						locationAvailability.isLocationAvailable());
				}
				LocationResult locationResult = LocationResult.extractResult(intent);
				if (locationResult != null) {
					Location location = locationResult.getLastLocation();
					if (location != null) {
						foundSomething = true;
						intentToBroadcast.putExtra("location", location);
					}
				}
				// Neither availability nor a last location was found, so the prepared intent is
				// dropped instead of sending an empty location broadcast.
				if (!foundSomething) {
					Log.w(TAG, "Not forwarding ACTION_CMSX_LOCATION " + action);
					intentToBroadcast = null;
				}
				break;
			}
			default:
				Log.w(TAG, "Unexpected action " + action);
				break;
		}

		// Any case that parsed nothing leaves this null, and so does the default case.
		if (intentToBroadcast != null) {
			localBroadcastManager.sendBroadcast(intentToBroadcast);
		}
	}

	/**
	 * Lets tests inject a manager before onReceive; because onReceive only fills the field when it
	 * is null, the injected one is then used for every send.
	 */
	@VisibleForTesting
	public void setLocalBroadcastManager(LocalBroadcastManager localBroadcastManager) {
		Log.w(TAG, "setting mLocalBroadcastManager");
		this.localBroadcastManager = localBroadcastManager;

	}

	@NonNull
	private DetectedUserActivity toDetectedUserActivity(@NonNull DetectedActivity activity) {
		int confidence = activity.getConfidence();
		return new DetectedUserActivity(toActivityType(activity.getType()), confidence);
	}

	/**
	 * Maps a Play Services activity code to the SDK enum; any other code becomes UNMATCHED, which
	 * toUserActivities drops but toUserActivityTransition passes on.
	 */
	@NonNull
	private DetectedActivityType toActivityType(int type) {
		DetectedActivityType t;
		switch (type) {
			case DetectedActivity.IN_VEHICLE:
				t = DetectedActivityType.IN_VEHICLE;
				break;
			case DetectedActivity.ON_BICYCLE:
				t = DetectedActivityType.ON_BICYCLE;
				break;
			case DetectedActivity.ON_FOOT:
				t = DetectedActivityType.ON_FOOT;
				break;
			case DetectedActivity.STILL:
				t = DetectedActivityType.STILL;
				break;
			case DetectedActivity.TILTING:
				t = DetectedActivityType.TILTING;
				break;
			case DetectedActivity.UNKNOWN:
				t = DetectedActivityType.UNKNOWN;
				break;
			case DetectedActivity.WALKING:
				t = DetectedActivityType.WALKING;
				break;
			case DetectedActivity.RUNNING:
				t = DetectedActivityType.RUNNING;
				break;
			// The shared set makes each unknown code produce one warning per process, however many
			// results contain it.
			default:
				// log each unknown activity type only once
				if (!unmatchedActivityTypes.contains(type)) {
					Log.w(TAG, "getActivityType: unknown activity type " + type);
					unmatchedActivityTypes.add(type);
				}
				t = DetectedActivityType.UNMATCHED;
				break;
		}
		return t;
	}

	/**
	 * Returns null for any transition type other than ENTER or EXIT, which makes
	 * getUserActivityTransition skip the event.
	 */
	@Nullable
	private UserActivityTransition toUserActivityTransition(@NonNull ActivityTransitionEvent event) {
		UserActivityTransitionType type;
		if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
			type = UserActivityTransitionType.ENTER;
		} else if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
			type = UserActivityTransitionType.EXIT;
		} else {
			return null;
		}
		DetectedActivityType activityType = toActivityType(event.getActivityType());
		// Converts nanoseconds to milliseconds by integer division, e.g. 5,000,000,000 ns becomes
		// 5000 ms; anything under a millisecond is truncated.
		long t = event.getElapsedRealTimeNanos() / 1000000L;
		return new UserActivityTransition(type, activityType, t);
	}
}
