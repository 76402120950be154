/*
 * Builds Timber debug tags from the real calling frame rather than the element Timber passes in.
 * It walks a fresh stack trace and skips frames from Timber, from logger classes whose names start
 * with Log, and from classes starting with p.a.a. The tag has the form
 * "(className:line)#className.methodName".
 */
package com.pelderix.sdk.sos.logger

import androidx.annotation.Keep
import timber.log.Timber

@Keep
class ADTDebugTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String? {
        val caller = findCaller(Exception())
        var path = ""
        var line = -1
        var tag = ""
        if (caller != null) {
            line = caller.lineNumber
            tag = "${caller.className}.${caller.methodName}"
            path = caller.className
        }
        // When no frame qualifies, the result is "(:-1)#".
        return "($path:$line)#$tag"
    }

    companion object {
        private fun findCaller(e: Throwable): StackTraceElement? {
            val stackTrace = e.stackTrace
            // The search starts at index 2, so the first two frames are never returned.
            for (i in 2 until stackTrace.size) {
                if (!stackTrace[i].className.startsWith("timber.log.")
                    && !stackTrace[i].className.startsWith("com.pelderix.sdk.sos.logger.Log")
                ) {
                    if (!stackTrace[i].className.startsWith("p.a.a")) {
                        return stackTrace[i]
                    }
                }
            }
            return null
        }
    }
}
