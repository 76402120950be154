/*
 * Contract for a service that is given the application and then started.
 */
package com.pelderix.juno.services

import android.app.Application

interface AppDistributionService {

    var application: Application?

    fun start()
}
