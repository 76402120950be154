/*
 * Implements CrashDetectionService without doing any detection work. start and signIn report
 * success at once through their callbacks, and isUserLoggedIn is always true. Every lifecycle and
 * model method only writes an info log. The only state is manualRecording, which starts false and
 * changes only through setManualRecording.
 */
package com.pelderix.juno.services.crashDetectionService

import com.pelderix.juno.model.Either
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import timber.log.Timber

class MockCrashDetectionService : CrashDetectionService {

    override val isUserLoggedIn: Boolean get() {
        return true
    }

    override fun start(
        apiKey: String,
        callback: (Either<Unit, CrashDetectionError>) -> Unit
    ) {
        // The callback runs synchronously on the caller's thread before start returns, and apiKey
        // is ignored.
        callback(Either.success(Unit))
    }

    override fun signIn(
        crashDetectionAuthorizationInformation: CrashDetectionAuthorizationInformation,
        callback: (Either<Unit, CrashDetectionError>) -> Unit
    ) {
        // The authorization information is never inspected; success is reported immediately, as in
        // start.
        callback(Either.success(Unit))
    }

    override fun stop() {
        // Logs under the interface's simple name, not this class's, so these lines share a tag
        // with that name.
        Timber.tag(CrashDetectionService::class.java.simpleName).i("Stopped Mock Crash SDK")
    }

    override fun stopTripRecording() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("Stopped Trip Recording")
    }

    override fun startTripRecording() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("started Trip Recording")
    }

    /**
     * Read by isManualRecording and written only by setManualRecording.
     */
    private var manualRecording = false

    override fun isManualRecording(): Boolean {
        return manualRecording
    }

    /**
     * This setter has no override, so callers need the concrete type to change what
     * isManualRecording reports.
     */
    fun setManualRecording( isManualRecording:Boolean ) {
        manualRecording = isManualRecording
    }

    override fun startModel() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("start model")
    }

    override fun stopModel() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("stop model")
    }

    override fun pauseModel() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("pause model")
    }

    override fun resumeModel() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("resume model")
    }

    /**
     * The apiKey is ignored; nothing is created beyond the log line.
     */
    override fun createModel(apiKey: String) {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("create model")
    }

    override fun destroyModel() {
        Timber.tag(CrashDetectionService::class.java.simpleName).i("destroy model")
    }
}
