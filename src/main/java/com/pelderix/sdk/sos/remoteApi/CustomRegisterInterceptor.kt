/*
 * An OkHttp interceptor that turns per-request timeout headers into chain timeouts and strips
 * those headers before sending. It can also add the user's phone number as a header, then sends
 * the request through retryRequest. Each timeout header overrides the matching chain default, and
 * missing or empty headers keep that default.
 */
package com.pelderix.sdk.sos.remoteApi

import android.text.TextUtils

import androidx.annotation.Keep

import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ADTConfiguration

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import okhttp3.Interceptor

@Keep
class CustomRegisterInterceptor : Interceptor, CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request()
        val newBuilder = builder.newBuilder()


        var connectTimeout1: Int = 0
        var readTimeout1: Int = 0
        var writeTimeout1: Int = 0

        val value1 = builder.header(CONNECT_TIMEOUT)
        val value2 = builder.header(READ_TIMEOUT)
        val value3 = builder.header(WRITE_TIMEOUT)

        // Defaults are read from the chain first, so a READ_TIMEOUT of "10000" sets the read
        // timeout to 10000 ms, while absent headers leave the client value unchanged.
        connectTimeout1 = chain.connectTimeoutMillis()
        readTimeout1 = chain.readTimeoutMillis()
        writeTimeout1 = chain.writeTimeoutMillis()

        // A value that is not an integer makes toInt throw, and that exception leaves intercept.
        if (!TextUtils.isEmpty(value1))
            connectTimeout1 = value1!!.toInt()

        if (!TextUtils.isEmpty(value2))
            readTimeout1 = value2!!.toInt()

        if (!TextUtils.isEmpty(value3))
            writeTimeout1 = value3!!.toInt()

        var request: okhttp3.Request
        if (ADTConfiguration.setPhoneNumberAsARequestHeader) {
            // If the user, the profile or the number is null, toString yields the text "null" as
            // the header value.
            val phoneNumber = ADT.getAdtStore().user?.userProfile?.phoneNumber
            request = newBuilder
                .addHeader("PhoneNumber", phoneNumber.toString())
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build()
        } else {
            request = newBuilder
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build()
        }
        // Each with* call returns a new chain, so these timeouts apply only to this request.
        val timedChain = chain.withConnectTimeout(
            connectTimeout1,
            TimeUnit.MILLISECONDS
        )
            .withReadTimeout(readTimeout1, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout1, TimeUnit.MILLISECONDS)

        val response = timedChain.retryRequest(request)
        return response
    }
}
