/*
 * Deprecated manager with no members beyond its constructor, which passes the model to
 * AbstractManager.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Leaderboards. The feature is retired; the manager only follows the model's life cycle.
 */
@Deprecated
public class LeaderboardManager extends AbstractManager {
    public LeaderboardManager(@NonNull Model model) {
        super(model);
    }
}
