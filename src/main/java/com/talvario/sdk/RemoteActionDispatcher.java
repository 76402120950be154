package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A class to register, queue and process RemoteActions. This is done sequentially!
 */
class RemoteActionDispatcher {
    public static final String RECORD_NOTIFICATION_RECEIVED_EVENT = "record_notification_received_event";
    public static final String FETCH_CONFIG_COMMAND = "fetch_config";
    public static final String CRASH_APP_COMMAND = "crash_app";
    public static final String SEND_UPDATE_DEVICE_SETTINGS = "send_update_device_settings";
    public static final String PUSH_MESSAGE_REQUEST_LOCATION = "REQUEST_LOCATION";

    private Thread thread = null;
    private final LinkedBlockingQueue<RemoteAction> queue = new LinkedBlockingQueue<>();
    private final HashMap<String, ActionHandler> handlers = new HashMap<>();
    private final CoreEnv env;
    /**
     * One process-wide instance. It keeps the env from the first get() call; env arguments on
     * later calls are only checked for null.
     */
    private static RemoteActionDispatcher instance;
    private static Object instanceLock = new Object();

    @VisibleForTesting
    public RemoteActionDispatcher(@NonNull CoreEnv env) {
        this.env = env;
        registerDefaultHandlers();
    }

    @NonNull
    public final Context getContext() {
        return env.getContext();
    }

    /**
     * @return a reference to a RemoteActionDispatcher
     * @throws IllegalArgumentException env is null
     */
    public static RemoteActionDispatcher get(@NonNull CoreEnv env) {
        synchronized (instanceLock) {
            if (env == null) {
                throw new IllegalArgumentException("Context should not be null");
            }
            if (instance == null) {
                instance = new RemoteActionDispatcher(env);
            }
            return instance;
        }
    }

    /**
     * Register a RemoteAction for processing
     * @param action the RemoteAction to be processed
     * @return a boolean indicating if the action was successfully queued for processing
     */
    public boolean processAction(RemoteAction action) {
        // The worker thread starts on the first call, even if this action is then rejected.
        ensureThreadStarted();
        try {
            // Only names with a registered handler are queued. Unknown names return false, which
            // lets PushMessageIntentService fall back to showing a notification.
            if (handlers.containsKey(action.getName())) {
                // The queue is unbounded, so put does not wait for space.
                queue.put(action);
                return true;
            }
        } catch (InterruptedException e) {
            // Drop the notification
        }
        return false;
    }

    /**
     * Start a separate thread that listens for new incoming messages with an action.
     * A ActionHandler can be registered to take action on a single registered notification
     */
    private synchronized void ensureThreadStarted() {
        if (thread == null) {
            // A single worker runs handlers one at a time in arrival order, so a slow handler
            // delays every later action.
            thread = new Thread("RemoteActionDispatcher") {
                @Override
                public void run() {
                    try {
                        while (true) {
                            RemoteAction action = queue.take();

                            CLog.i("RemoteActionDispatcher", "Started executing push notification action: " + action.getName());

                            // Only names present in handlers were queued, so a handler is found
                            // unless it was registered as null.
                            ActionHandler handler = handlers.get(action.getName());
                            handler.handle(action);
                        }
                    } catch (InterruptedException e) {
                        // Terminating
                        CLog.d("RemoteActionDispatcher", "ProcessThread was interrupted");
                    }
                }
            };

            thread.start();
        }
    }

    /**
     * Register handlers by name
     *
     * @param command the name of the command. Incoming commands are mapped to handlers by name
     * @param handler the behavior when an incoming command with the <code>command</code> name is processed
     * @return Dispatcher instance, allowing to register handlers in a chain.
     */
    public RemoteActionDispatcher registerHandler(@NonNull String command, ActionHandler handler) {
        // Registering an existing name replaces its previous handler.
        handlers.put(command, handler);
        return this;
    }

    public void syncDeviceSettings() {
        Syncher.get(env.getContext()).sendDeviceSettings(new SyncCallback() {
            @Override
            public void finished(boolean error) {
                CLog.i("RemoteActionDispatcher", "Finished sending device settings: " + !error);
                if(!error) {
                    CLog.i("RemoteActionDispatcher", "Succeeded in sending device settings");
                } else {
                    CLog.w("RemoteActionDispatcher", "Failed to send device settings");
                }
            }
        });
    }
    /** Runs the given work on the main thread (a crash thrown there ends the app). */
    private void execute(Runnable toRun) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(toRun);
    }

    /**
     * Register some default actions
     */
    private void registerDefaultHandlers() {
        registerHandler(FETCH_CONFIG_COMMAND, new ActionHandler() {
            @Override
            public void handle(RemoteAction action) {
                AppConfiguration.refreshConfig(env.getContext());
            }
        });

        registerHandler(CRASH_APP_COMMAND, new ActionHandler() {
            @Override
            public void handle(RemoteAction action) {
                final Runnable toRun = new Runnable() {
                    @Override
                    public void run() {
                        CLog.i("RemoteActionDispatcher", "Executed force crash");
                        throw new RuntimeException("Forced crash");
                    }
                };

                execute(toRun );
            }
        });

        registerHandler(SEND_UPDATE_DEVICE_SETTINGS, new ActionHandler() {
            @Override
            public void handle(RemoteAction action) {
                syncDeviceSettings();
            }
        });

        registerHandler(PUSH_MESSAGE_REQUEST_LOCATION, new ActionHandler() {
            @Override
            public void handle(RemoteAction action) {
                Map<String, String> arguments = action.getArguments();
                if (arguments == null) {
                    arguments = new HashMap<>();
                }
                // Null when the message has no request_location entry.
                String mac = arguments.get("request_location");
                // frequency defaults to 10 and duration to 180 when missing or not an integer.
                int seconds = getIntArgument(arguments, "frequency", 10);
                int timeout = getIntArgument(arguments, "duration", 180);
                CLog.i("RemoteActionDispatcher", "PUSH_MESSAGE_REQUEST_LOCATION mac=" + mac
                        + " frequency=" + seconds + " duration=" + timeout);
                LiveTracker.get(env).onPushMessage(seconds, timeout, mac);
            }

            // Same fallback rules as PushMessageIntentService.getIntArgument.
            public int getIntArgument(Map<String, String> arguments, String name, int defaultValue) {
                int retVal = defaultValue;
                if (arguments.containsKey(name)) {
                    try {
                        retVal = Integer.parseInt(arguments.get(name));
                    } catch (NumberFormatException e) {
                        CLog.w("RemoteActionDispatcher", "Failed to parse " + name);
                    }
                }
                return retVal;
            }
        });

        // PushMessageIntentService queues this for each message it turns into a notification, so
        // recording runs on the worker thread.
        registerHandler(RECORD_NOTIFICATION_RECEIVED_EVENT, new ActionHandler() {
            @Override
            public void handle(RemoteAction action) {
                recordReceivedEvent(action);
            }
        });
    }

    /**
     * Records a PUSH_NOTIFICATION_RECEIVED event for the MessageUUID found in the action's arguments.
     *
     * @param action RemoteAction containing the MessageUUID data of the received push message
     */
    public void recordReceivedEvent(RemoteAction action) {
        CoreEnv coreEnv = env;
        MessageUUID messageUUID = MessageUUID.newInstance(action.getArguments(), coreEnv.getConfiguration().getDeviceID(), Long.valueOf(coreEnv.getUserManager().getUserID()));
        // When no MessageUUID can be built from the arguments, only a log line is written and no
        // event is recorded.
        if (messageUUID == null) {
            CLog.v("RemoteActionDispatcher", "null messageUUID for user " + coreEnv.getUserManager().getUserID());
        } else {
            coreEnv.getEventsManager().record(messageUUID.createDeviceEventTuple(DeviceEvent.PUSH_NOTIFICATION_RECEIVED));
        }
    }
}
