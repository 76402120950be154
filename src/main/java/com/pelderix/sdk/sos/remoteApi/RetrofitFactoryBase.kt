/*
 * provideRetrofit first picks an OkHttpClient. It builds one per interceptor on first request and
 * reuses it afterwards, or builds a fresh one when dedicatedClient is set. It then builds a
 * Gson-backed Retrofit proxy for the api interface on that client.
 */
package com.pelderix.sdk.sos.remoteApi

import androidx.annotation.Keep
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the web service. Clients with the same interceptor share one
 * OkHttpClient; [dedicatedClient] gives a client its own connections, so the status polling does
 * not wait behind other gateway calls to the same host.
 */
@Keep
class RetrofitFactoryBase {

    /**
     * Keyed by the interceptor object, and entries are never removed.
     */
    private val sharedClients = HashMap<Interceptor, OkHttpClient>()

    fun <T> provideRetrofit(
        baseUrl: String,
        api: Class<T>,
        interceptor: Interceptor,
        dedicatedClient: Boolean = false
    ): T {
        val client = if (dedicatedClient) {
            buildClient(interceptor)
        } else {
            // The lock keeps two threads from building two clients for the same interceptor.
            synchronized(sharedClients) { sharedClients.getOrPut(interceptor) { buildClient(interceptor) } }
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }

    private fun buildClient(interceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()
}
