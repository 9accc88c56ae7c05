package app2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import sdk.internal.core.tasks.SdkTasks;


import in.netcore.smartechfcm.enums.RequestType;

import app.callback.Callback2;
import app2.events.EventSender;
import app.inapp.rules.InAppRuleFetcher;
import app.message.PushMessage;
import app.notification.PushDispatcher;
import app.storage.NotificationDb;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static entry points that keep SDK state in static fields and preferences and forward work to the
 * registrar, in-app manager and event sender.
 */
public class MessagingCore {
	
	/**
	 * Guards reads and writes of appRegistered between the lifecycle callbacks and other callers.
	 */
	public static Object lock = new Object();
	public static boolean appRegistered = false;
	public static boolean lifecycleRegistered;
	public static boolean activityCreated;
	public static int startedActivityCount; // Number of Activities that are in STARTED state
	/**
	 * Set when an activity stops for a configuration change, so the stop and start of that change
	 * are not reported as leaving and returning to the foreground.
	 */
	public static boolean configChangeInProgress;


	public static Callback2 getConfig() {
		return null;
	}
	
    /**
     * Fetches the in-app rules on the first run, otherwise tracks app event 21.
     * @param context should not be null
     */
    public static synchronized void checkFirstRun(final Context context) {
		SdkPrefs.getInstance(context);
		// A missing flag counts as a first run; trackAppEvent with event type 20 is what calls
		// setFirstRun(false).
		boolean firstRun = SdkPrefs.preferences.getBoolean("firstrun", true);
		if (firstRun) {
			InAppRuleFetcher.fetchRules(context);
		} else {
			MessagingCore.trackAppEvent(context, 21, "");
		}
    }

	/** Stores the package and class name of the app and registers it.
	 * @param context - must not be null
	 */
    public static synchronized void registerAppInfo(Context context) {
    	// Any failure, including from the registrar, is swallowed so the lifecycle callbacks that
    	// call this keep running.
    	try{
	    	SdkPrefs.getInstance(context);
	    	String packageName = context.getPackageName();
	    	SdkPrefs.preferences.edit().putString("registeredapppkg", packageName).apply();
	    	
	    	// Class.toString yields "class " followed by the fully qualified name, so the stored
	    	// value carries that prefix.
	    	String currActivityClass = context.getClass().toString();
	    	SdkPrefs.preferences.edit().putString("registeredappclass", currActivityClass).apply();

			SdkTasks.initTasks(context);
			PushRegistrar pushRegistrar = PushRegistrar.getInstance(context);
			pushRegistrar.register(context);
    	} catch(Exception e) {
    		e.getMessage();
    	}
    }
    
    /** Get the color associated with the push icon.
	 * @param context should not be null
     * @return integer value of color
     */
    public static int getPushIconColor(Context context) {
		SdkPrefs.getInstance(context);
    	// This default is returned when no colour has been stored.
    	return SdkPrefs.preferences.getInt("push_icon_color", Color.GRAY);
    }

    public static boolean handlePayload(Context context, Map<String, String> data) {
		try {
			// Map.toString gives {key=value, ...} rather than JSON; if parsing throws, the push is
			// reported as not handled.
			JSONObject payload = new JSONObject(data.toString());
			return PushDispatcher.handlePush(context, payload, 0);
		} catch (Exception e) {
			e.getMessage();
			return false;
		}
	}
    
	public static synchronized void onForeground(Context context) {
		if (SdkUtils.isExpired(context))
			PushRegistrar.getInstance(context).login(context);
	}
	
	public static synchronized void onBackground(Context context) {
		if (SdkUtils.isExpired(context))
			PushRegistrar.getInstance(context).logout(context);
	}

	/**
	 * Called when a push was stored and its delivery tracked without being shown (the app's own
	 * notification listener shows it): the delivery report is sent at once with the other pending
	 * events.
	 */
	public static void onNotificationDelivered() {
		EventSender.flush(null);
	}

	/**
	 * Stores the deep link as attribution params and marks the notification with the given id as read.
	 *
	 * @param context       Should not be null
	 * @param gcmID         the notification id
	 * @param deepLink      the deep link, may be null
	 */
	public static void handleNotificationOpen(Context context, String gcmID, String deepLink) {

		// Kept as two separate try blocks so a preference failure does not stop the read status
		// from being updated.
		try {
			SdkPrefs prefs = SdkPrefs.getInstance(context);
			// A null deep link overwrites any earlier attribution with an empty string instead of
			// keeping it.
			if (deepLink != null) {
				deepLink = Uri.parse(deepLink).toString();
				prefs.setAttributionParams(deepLink);
			} else {
				prefs.setAttributionParams("");
			}
			prefs.setAppLaunchOnOpen(true);
			long currentTime = SdkUtils.getCurrentTimeMillis();
			SdkPrefs.preferences.edit().putLong("last_app_active_time_stamp", currentTime).apply();
		} catch (Exception e) {
			e.getMessage();
		}

		try {

			String status = NotificationDb.getInstance(context).getNotificationStatus(gcmID);
			// Only an unread notification is marked read and tracked, so repeated opens send
			// nothing; a null status throws and is swallowed.
			if (status.equals("unread")) {
				NotificationDb.getInstance(context).updateNotificationStatus(java.util.Collections.singletonList(gcmID), "read");
				// Passes the normalised deep link from the first block, or null.
				SdkTasks.trackNotificationEvent(context, RequestType.NOTIFICATION_OPEN, gcmID, deepLink, null, 0);
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Sends a profile update with the given attributes.
	 *
	 * @param context the context
	 * @param uAttrib the user attributes
	 */
	public static synchronized void trackUserProfile(Context context, JSONObject uAttrib) {
		if (SdkUtils.isExpired(context)) {
			PushRegistrar registrar = PushRegistrar.getInstance(context);
			try {
				PushMessage message = registrar.builder.buildProfilePush(context, uAttrib);
				registrar.enqueue(context, RequestType.PROFILE_PUSH, message);
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Stores the app id and registers the activity lifecycle callbacks once.
	 *
	 * @param application for application based initializations that needs to be done.
	 * @param apiKey      the app id
	 */
	@TargetApi(14)
	public static synchronized void initialize(final Application application, String apiKey) {
		SdkPrefs.getInstance(application);
		SdkPrefs.preferences.edit().putString("app_id", apiKey).apply();
			// If already registered just return
			if (lifecycleRegistered)
				return;
			final InAppManager inAppManager;
			// If the manager cannot be created, the method returns before registering, so a later
			// call tries again; the advertising id, listener flag and EventSender steps are
			// skipped too.
			try {
				inAppManager = InAppManager.getInstance(application.getApplicationContext());
			} catch (Exception e) {
				e.getMessage();
				return;
			}
			// Set only once the manager exists, so the callbacks are registered at most once per
			// process.
			lifecycleRegistered = true;
			/* Register for Activity Lifecycle */
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					try {
						if (!activityCreated) {
							activityCreated = true;
						}
						// Both timestamps restart whenever any activity is created.
						inAppManager.lastFetchTime = System.currentTimeMillis();
						InAppManager.sessionStartTime = System.currentTimeMillis();
					} catch (Throwable t) {
						t.getMessage();
					}
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					try {
						InAppManager.unusedCounter = 0;
					} catch (Throwable t) {
						t.getMessage();
					}
				}

				@Override
				public void onActivityPaused(Activity activity) {
					try {
						inAppManager.onActivityPaused(activity);
					} catch (Throwable t) {
						t.getMessage();
					}
				}

				@Override
				public void onActivityResumed(Activity activity) {
					try {
						boolean oneTime;
						synchronized (lock) {
							oneTime = appRegistered;
						}

						// The first resume in the process registers the app and runs the first-run
						// check; later resumes clear the launch-on-open flag.
						if (!oneTime) {
							registerAppInfo(application.getApplicationContext());
							checkFirstRun(application.getApplicationContext());

							synchronized (lock) {
								appRegistered = true;
							}
						} else {
							SdkPrefs.getInstance(activity).setAppLaunchOnOpen(false);
						}
						InAppManager.unusedCounter++;
					} catch (Throwable t) {
						t.getMessage();
					}
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
					try {
						// Transitions of this count from 0 to 1 and from 1 to 0 mark foreground
						// and background.
						startedActivityCount++;
						// A start that follows a configuration-change stop belongs to the
						// recreated activity, so it is not a new foreground.
						if (startedActivityCount == 1 && !configChangeInProgress) {
							/* Application comes to foreground since it was already on Background*/
							SdkTasks.setAppForeground(application.getApplicationContext(), true);
						}
						// Cleared on every start so the flag covers only one stop and start pair.
						configChangeInProgress = false;
						InAppManager.setCurrentActivity(activity);
						InAppManager.inAppShowing = true;
					} catch (Throwable t) {
						t.getMessage();
					}
				}

				@Override
				public void onActivityStopped(Activity activity) {
					// Checked before the count drops so reaching zero during a configuration
					// change does not report background.
					if (activity.isChangingConfigurations())
						configChangeInProgress = true;
					// Keeps the count from going negative when a stop arrives without a matching
					// start.
					if (startedActivityCount > 0)
						startedActivityCount--;
					if (startedActivityCount == 0 && !configChangeInProgress) {
						/* Application goes to background*/
						SdkTasks.setAppForeground(application.getApplicationContext(), false);
					}
				}
			});
			// Reached only on the first successful registration; the steps from here on run on
			// every call.
			SdkUtils.updateAdvertisingId(application.getApplicationContext());
		Context applicationContext = application.getApplicationContext();
		try {
			String metadataValue = SdkUtils.getMetaDataValue(applicationContext, "SMT_IS_NOTIFICATION_LISTENER_ENABLED");
			// Absent metadata leaves the stored value unchanged; any text other than "true",
			// ignoring case, stores false.
			if (metadataValue != null) {
				boolean parseBoolean = Boolean.parseBoolean(metadataValue);
				SdkPrefs.getInstance(applicationContext);
				SdkPrefs.preferences.edit().putBoolean("SMT_IS_NOTIFICATION_LISTENER_ENABLED", parseBoolean).apply();
			}
		} catch (Exception ignored) {
		}
		EventSender.initialize(application.getApplicationContext());
		}
	
	/**
	 * Stores the registration token in preferences and registers the app again.
	 *
	 * @param context the context
	 * @param token   the token
	 */
	public static void storeRegistrationId(Context context, String token) {
		SdkPrefs prefs = SdkPrefs.getInstance(context);
		SdkPrefs.preferences.edit().putString("regId", token).apply();
		// Registers the app again now that the new token is stored.
		prefs.setShouldProcess(1);
		MessagingCore.registerAppInfo(context.getApplicationContext());
	}
	
	/**
	 * Track specific events from the android application
	 *
	 * @param context   the context
	 * @param eventType the event type
	 * @param params    the params
	 */
	public static synchronized void trackAppEvent(Context context, int eventType, String params) {
		SdkPrefs preferences = SdkPrefs.getInstance(context);
		// Event type 20 clears the first-run flag; type 21, which checkFirstRun sends on later
		// runs, sets pendingCheck.
		if (eventType == 20) {
			InAppManager.resetPending = true;
			preferences.setFirstRun(false);
		}
		if (eventType == 21) {
			InAppManager.pendingCheck = true;
		}
		// These statics are set before checkInAppRules runs so that the rule check sees this
		// event.
		InAppManager.canShowRule = true;
		InAppManager.lastEventType = eventType;
		InAppManager.eventName = params;
		WeakReference<Activity> reference = InAppManager.currentActivity;
		// The activity is held weakly; if it is gone or was never set, rules are not checked for
		// this event.
		Activity activity = reference == null ? null : reference.get();
		try {
			InAppManager inAppManager = InAppManager.getInstance(context);
			if (activity != null) {
				inAppManager.checkInAppRules(activity, false);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		if (SdkUtils.isExpired(context)) {
			PushRegistrar registrar2 = PushRegistrar.getInstance(context);
			try {
				// When the factory reports one is needed, an update event with id 26 is sent
				// before the tracked event.
				if (registrar2.builder.updateVersionInfo(context)) {
					PushMessage updateEvent = registrar2.builder.buildAppEvent(context, String.valueOf(26), new JSONObject());
					EventSender.send(context, 0, RequestType.UPDATE, updateEvent);
				}
			} catch (Exception e) {
				e.getMessage();
			}
			PushRegistrar registrar3 = PushRegistrar.getInstance(context);
			try {
				String eventId = String.valueOf(eventType);
				// Empty params become an empty object; params that are not valid JSON throw, and
				// the event is dropped.
				JSONObject payload = params.isEmpty() ? new JSONObject() : new JSONObject(params);
				PushMessage event = registrar3.builder.buildAppEvent(context, eventId, payload);
				registrar3.enqueue(context, RequestType.APP_EVENT_TRACK, event);
			} catch (Exception e) {
				e.getMessage();
			}
			// Flushing happens only when isExpired returns true.
			EventSender.flush(context);
		}
	}
}
