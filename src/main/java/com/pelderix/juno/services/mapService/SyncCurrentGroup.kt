/*
 * Syncs the current group and passes the result to handleTickResult; a null currentGroupId skips
 * both.
 */
package com.pelderix.juno.services.mapService

internal suspend fun DefaultGroupService.syncCurrentGroup() {
    currentGroupId?.let { gid -> handleTickResult(sync(gid)) }
}
