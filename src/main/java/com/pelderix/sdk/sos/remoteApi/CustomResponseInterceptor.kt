/*
 * Rewrites requests like the register interceptor, applying timeout headers and the optional phone
 * header, then routes them by URL. Geolocation requests get a single attempt with fixed
 * four-second timeouts, and all others go through retryRequest. On a 401 it closes the response,
 * fetches a token through webService and retries once with a Bearer header. On a 409 it retries
 * once unchanged. Exceptions while handling those two codes are logged, and control falls through
 * to the final return.
 */
package com.pelderix.sdk.sos.remoteApi

import android.text.TextUtils

import androidx.annotation.Keep

import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.webService.WebService

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONException

@Keep
class CustomResponseInterceptor : Interceptor, CoroutineScope {

    companion object {
        /**
         * Body and message of the synthetic 408 response built when a geolocation call throws.
         */
        const val networkErrorMessage = "Bad Network"
        const val connectionTimeoutMessage =
            "Unable to establish a wireless data connection"
        /**
         * Substring matched against the full request URL, query included, to select the
         * geolocation path.
         */
        const val geoLocation = "geolocations"
    }

    /**
     * Must be assigned before any 401 reaches makeTokenRefreshCall, which dereferences it with !!.
     */
    var webService: WebService? = null

    private var log = Log.logger

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request()
        val newBuilder = builder.newBuilder()

        var connectTimeout1: Int = 0
        var readTimeout1: Int = 0
        var writeTimeout1: Int = 0

        connectTimeout1 = chain.connectTimeoutMillis()
        readTimeout1 = chain.readTimeoutMillis()
        writeTimeout1 = chain.writeTimeoutMillis()

        val value1 = builder.header(CONNECT_TIMEOUT)
        val value2 = builder.header(READ_TIMEOUT)
        val value3 = builder.header(WRITE_TIMEOUT)

        if (!TextUtils.isEmpty(value1))
            connectTimeout1 = value1!!.toInt()

        if (!TextUtils.isEmpty(value2))
            readTimeout1 = value2!!.toInt()

        if (!TextUtils.isEmpty(value3))
            writeTimeout1 = value3!!.toInt()


        var request: okhttp3.Request
        if (ADTConfiguration.setPhoneNumberAsARequestHeader) {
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

        // The URL is read from the incoming request, so the headers added or removed above do not
        // affect this check.
        val url = builder.url.toString()
        if (url.contains(geoLocation)) {
            val response = try {
                log.i("Request Made: $url")
                // Only one attempt is made here, and the 4 s timeouts override both the chain
                // defaults and any timeout headers parsed above.
                chain
                    .withWriteTimeout(4, TimeUnit.SECONDS)
                    .withConnectTimeout(4, TimeUnit.SECONDS)
                    .withReadTimeout(4, TimeUnit.SECONDS)
                    .proceed(request)

            } catch (e: Exception) {
                //Return dummy response
                okhttp3.Response.Builder()
                    .code(408)
                    .body(networkErrorMessage.toResponseBody(networkErrorMessage.toMediaTypeOrNull()))
                    .protocol(Protocol.HTTP_2)
                    .request(request)
                    .message(connectionTimeoutMessage)
                    .build()
            }
            return response
        } else {
            val timedChain = chain.withConnectTimeout(
                connectTimeout1,
                TimeUnit.MILLISECONDS
            )
                .withReadTimeout(readTimeout1, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout1, TimeUnit.MILLISECONDS)

            val response = timedChain.retryRequest(request)

            // The 401 body is closed before the next proceed, because OkHttp requires an earlier
            // response to be closed before the chain is called again.
            if (response.code == 401) {
                try {
                    response.close()

                    return makeTokenRefreshCall(request, timedChain)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    log.i(e.localizedMessage ?: this.javaClass.simpleName + " Exception")
                } catch (e: Exception) {
                    e.printStackTrace()
                    log.i(e.localizedMessage ?: this.javaClass.simpleName + " Exception")
                }
            } else if (response.code == 409) {
                try {
                    response.close()
                    return timedChain.retryRequest(request)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    log.i(e.localizedMessage ?: this.javaClass.simpleName + " Exception")
                } catch (e: Exception) {
                    e.printStackTrace()
                    log.i(e.localizedMessage ?: this.javaClass.simpleName + " Exception")
                }
            }

            return response
        }
    }

    /**
     * Blocks the calling OkHttp thread in runBlocking until getApiToken completes. A Failure gives
     * an empty token, so the retry carries the header value "Bearer " with nothing after it. The
     * retried response is returned as is, so a second 401 triggers no further refresh.
     */
    private fun makeTokenRefreshCall(
        request: okhttp3.Request,
        chain: Interceptor.Chain
    ): okhttp3.Response {

        // Synchronously obtain the token
        val token = runBlocking {
            when (val result = webService!!.getApiToken()) {
                is ADTResult.Success -> result.value
                is ADTResult.Failure -> ""
            }
        }
        // header replaces any existing Authorization value rather than adding a second one.
        val newRequest = request.newBuilder().header("Authorization", "Bearer $token").build()
        return chain.retryRequest(newRequest)
    }
}
