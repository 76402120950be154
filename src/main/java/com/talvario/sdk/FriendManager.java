/*
 * Deprecated manager with no behavior of its own: it passes the model to AbstractManager, and its
 * onResume does nothing.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Friends of the user. The feature is retired; the manager only follows the model's life cycle.
 */
@Deprecated
public class FriendManager extends AbstractManager {
    public FriendManager(@NonNull Model model) {
        super(model);
    }

    public void onResume() {
    }
}
