/*
 * Defines the header names that carry per-request timeouts, plus a Chain extension that sends a
 * request and retries only when proceed throws. When every attempt fails, it returns a synthetic
 * 408.
 */
@file:JvmName("CustomResponseInterceptorKt")

package com.pelderix.sdk.sos.remoteApi

import com.pelderix.sdk.sos.logger.Log

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
const val READ_TIMEOUT = "READ_TIMEOUT"
const val WRITE_TIMEOUT = "WRITE_TIMEOUT"

fun Interceptor.Chain.retryRequest(request: Request? = null): Response {
    val log = Log.logger

    // A null argument means the chain's current request is sent.
    val originalRequest = request ?: this.request()
    var tryCount = 0
    val maxLimit = 3

    //Try the original request, then retry up to maxLimit times while no response was received
    var response: okhttp3.Response? = try {
        proceed(originalRequest)
    } catch (e: Exception) {
        log.i("Exception: " + e.localizedMessage)
        null
    }

    // At most four proceed calls are made in total: one initial call plus three retries. Any HTTP
    // status, including error codes, ends the loop.
    while (response == null && tryCount < maxLimit) {
        tryCount++
        try {
            response = this.proceed(originalRequest)
        } catch (e: Exception) {
            log.i("Exception " + e.localizedMessage)
        }
    }

    // Callers receive this 408 instead of an exception, so exceptions from proceed do not
    // propagate from here.
    if (response == null) {
        //Return dummy response
        response = okhttp3.Response.Builder()
            .code(408)
            .body("Bad Network".toResponseBody("Bad Network".toMediaTypeOrNull()))
            .protocol(Protocol.HTTP_2)
            .request(originalRequest)
            .message("Unable to establish a wireless data connection")
            .build()
    }

    return response
}
