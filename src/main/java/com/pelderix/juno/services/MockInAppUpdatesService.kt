/*
 * A no-op AppDistributionService: start does nothing, and the application field is stored but
 * never read here.
 */
package com.pelderix.juno.services

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("LogNotTimber")
class MockInAppUpdatesService : AppDistributionService {
    override var application: Application? = null

    override fun start() {}
}
