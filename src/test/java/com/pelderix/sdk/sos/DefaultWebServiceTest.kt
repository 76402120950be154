/*
 * Tests DefaultWebService against an in-process HttpServer that answers each request with the next
 * canned reply from a FIFO queue. For every request, the server records its path with its
 * Authorization header, and separately its If-Modified-Since header. Setup points all three
 * ADTConfiguration endpoints at that server. It then builds the service over a DefaultRepository
 * backed by a test SharedPreferences file. Each test queues exactly as many replies as its calls
 * will make requests. One request too many finds the queue empty, and removeFirst throws inside
 * the handler.
 */
package com.pelderix.sdk.sos

import android.app.Application
import android.content.Context
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.remoteApi.CustomRegisterInterceptor
import com.pelderix.sdk.sos.remoteApi.CustomResponseInterceptor
import com.pelderix.sdk.sos.remoteApi.RetrofitFactoryBase
import com.pelderix.sdk.sos.repository.DefaultRepository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.webService.DefaultWebService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The web service against a local HTTP server: error bodies and the 401 token refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultWebServiceTest {

    private class Reply(val code: Int, val body: String)

    private lateinit var server: HttpServer
    /**
     * The test thread adds to this queue and the server thread removes from it, so both sides lock
     * on it.
     */
    private val replies = ArrayDeque<Reply>()
    /**
     * Each entry is "path header", for example "/vehicles Bearer stale". A request without
     * Authorization records "null" as its header.
     */
    private val seen = mutableListOf<String>()
    /**
     * Holds null for each request sent without If-Modified-Since, because getFirst returns null
     * for an absent header.
     */
    private val since = mutableListOf<String?>()
    private lateinit var repository: DefaultRepository
    private lateinit var webService: DefaultWebService

    @Before
    fun setUp() {
        // Binds to the fixed PORT from the companion, so every test in the run uses the same base
        // URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        server.createContext("/") { exchange ->
            seen.add("${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}")
            since.add(exchange.requestHeaders.getFirst("If-Modified-Since"))
            val reply = synchronized(replies) { replies.removeFirst() }
            val bytes = reply.body.toByteArray()
            // For sendResponseHeaders, a length of -1 means no body. Otherwise the exact byte
            // count is declared and then written.
            exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
        val url = "http://127.0.0.1:$PORT/"
        ADTConfiguration.registrationApiEndPointUrl = url
        ADTConfiguration.notificationApiEndPointUrl = url
        ADTConfiguration.eventStatusApiEndPointUrl = url
        ADTConfiguration.apiKey = "key"
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ws-test", Context.MODE_PRIVATE)
        repository = DefaultRepository(prefs)
        webService = DefaultWebService(
            repository, RetrofitFactoryBase(), CustomResponseInterceptor(), CustomRegisterInterceptor()
        )
    }

    @After
    fun tearDown() = server.stop(0)

    private fun reply(code: Int, body: String = "") = synchronized(replies) { replies.addLast(Reply(code, body)) }

    @Test
    fun serverErrorsMapToAdtErrors() = runBlocking {
        // The five replies are consumed in order by the five register calls below: 429 with a
        // rate-limit error body, 403, 503, 500 with a body that is not JSON, and finally 200.
        reply(429, """{"errors":[{"errorCode":"RateLimitExceeded","fieldName":"Registration"}]}""")
        reply(403)
        reply(503)
        reply(500, "not json")
        reply(200)

        val limit = webService.register("5551234567")
        assertTrue(limit is ADTError.ADTServerErrors.RegistrationLimit)
        assertEquals("Registration rate limit exceeded", limit?.message)
        assertTrue(webService.register("5551234567") is ADTError.Network.Server.ForbiddenToken)
        assertTrue(webService.register("5551234567") is ADTError.Network.Server.ServiceUnavailable)
        // The unparsable 500 body still yields an ADTError.Network.Unknown, and that error keeps
        // the HTTP status 500.
        assertEquals(500, (webService.register("5551234567") as ADTError.Network.Unknown).code)
        assertEquals(null, webService.register("5551234567"))
        // The flag is still set after the final 200 succeeded, so one error marks the whole
        // session.
        assertTrue(webService.errorOnThisSession)
    }

    @Test
    fun unauthorizedGatewayCallRefreshesTokenAndRetries() = runBlocking {
        repository.saveDeviceToken("device")
        repository.saveApiToken("stale")
        // Three replies for one getVehicles call: a 401 for the stale token, a fresh token from
        // /api-token, and then the retried vehicles list.
        reply(401)
        reply(200, """{"apiToken":"fresh"}""")
        reply(200, "[]")

        val result = webService.getVehicles()

        assertTrue(result is ADTResult.Success && result.value.isEmpty())
        // The token request is authorized with the device token, and the retry carries the newly
        // fetched token.
        assertEquals(listOf("/vehicles Bearer stale", "/api-token Bearer device", "/vehicles Bearer fresh"), seen)
        assertEquals("fresh", repository.getApiToken())
    }

    @Test
    fun profilePhotoDateIsSentOnlyWithTheProfilePhotoRequest() = runBlocking {
        repository.saveApiToken("token")
        repository.saveProfilePictureLastUpdatedDate("Tue, 1 Dec 2026 10:00:00 GMT")
        // A 304 answers the photo request and a 200 answers the later vehicles request.
        reply(304)
        reply(200, "[]")

        val photo = webService.syncProfilePhoto()
        assertTrue(photo is ADTResult.Failure && photo.error is ADTError.Network.Server.ProfilePictureNotUpdated)
        assertTrue(webService.getVehicles() is ADTResult.Success)
        // Only the photo request carried the saved date; the vehicles request sent no
        // If-Modified-Since header.
        assertEquals(listOf("Tue, 1 Dec 2026 10:00:00 GMT", null), since)
    }

    private companion object {
        // One port for the whole run: ApiConstants reads the base URLs once per class loader.
        val PORT = java.net.ServerSocket(0).use { it.localPort }
    }
}
