/*
 * Provides the SDK service subclass named in the model configuration, handing its events to a
 * DetectionServiceListener.
 */
package com.pelderix.juno.services.crashDetectionService

import com.talvario.sdk.CmtService
import com.talvario.sdk.CmtServiceListener

class DetectionService : CmtService() {
    companion object {
        var NOTIFICATION_CHANNEL_SERVICE = "CHANNEL_SERVICE"
    }

    override fun createListener(service: CmtService?): CmtServiceListener = DetectionServiceListener(service)
}
