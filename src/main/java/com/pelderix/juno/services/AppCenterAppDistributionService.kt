/*
 * Starts App Center with its Distribute module on the private update track, using the key from
 * SecretKeys. The application property must be set before start is called.
 */
package com.pelderix.juno.services

import android.annotation.SuppressLint
import android.app.Application

import com.pelderix.juno.model.SecretKeys
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.distribute.Distribute
import com.microsoft.appcenter.distribute.UpdateTrack.PRIVATE

@SuppressLint("LogNotTimber")
class AppCenterAppDistributionService : AppDistributionService {

    override var application: Application? = null

    override fun start() {
        // Inside App Center Test Cloud nothing is started, so no update checks run there.
        if (!AppCenter.isRunningInAppCenterTestCloud()) {
            Distribute.setUpdateTrack(PRIVATE)
            AppCenter.start(application, SecretKeys.appCenterKey, Distribute::class.java)
        }
    }
}
