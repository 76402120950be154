/*
 * Returns a lambda that forwards each ADTError to onGroupSyncError.
 */
package com.pelderix.juno.features.groups.viewModel

import com.pelderix.sdk.sos.model.ADTError

internal fun (GroupDetailsViewModel).groupSyncErrorHandler() = { error: ADTError ->
    onGroupSyncError(error)
}
