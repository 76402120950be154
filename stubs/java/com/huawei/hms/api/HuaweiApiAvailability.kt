// Stand-in for Huawei's HMS base (com.huawei.hms:base), which no registry serves: HMS Core counts
// as available only when its package is installed on the device.
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager

class HuaweiApiAvailability private constructor() {
    /**
     * Any installed version counts here; HMS also returns codes for an outdated or disabled HMS
     * Core.
     */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo(HMS_PACKAGE, 0)
        SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        SERVICE_MISSING
    }

    fun getErrorString(code: Int): String = if (code == SUCCESS) "SUCCESS" else "SERVICE_MISSING"

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        private const val HMS_PACKAGE = "com.huawei.hwid"
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
