package com.talvario.sdk;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Representation of a RemoteAction
 * The name can be used to have the {@link RemoteActionDispatcher} execute a registered action
 * Arguments can be supplied which can change the action's behavior
 *
 */
class RemoteAction {
    /**
     * RemoteActionDispatcher looks up its handler by this name, so it must not be null.
     */
    public String name;
    /**
     * For push messages this is the whole FCM data map, not only the command's own fields. It may
     * be null; toString allows that.
     */
    public Map<String, String> arguments;

    public RemoteAction(@NonNull String name, Map<String, String> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public static RemoteAction make(@NonNull String name, Map<String, String> arguments){
        return new RemoteAction(name, arguments);
    }


    public Map<String, String> getArguments() {
        return arguments;
    }

    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return String.format("<RemoteAction: %1$s with arguments: %2$s>", name, arguments != null ? arguments.toString() : arguments);
    }

}
