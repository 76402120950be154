/*
 * Single shared object holding five mutable key strings, readable and writable process-wide.
 */
package com.pelderix.juno.model

object SecretKeys {
    var bugfenderKey = ""

    var appCenterKey = ""

    var kochavaKey = ""

    var localyticsKey = ""

    var cmtKey = ""
}
