// Stand-in for firebase-config, which no registry serves. The values come from a setting on this
// machine instead of Firebase: a properties file named by the system property `sos.config`, else
// the environment variable SOS_CONFIG, else ~/.sos-platform.properties. With no such file a fetch
// fails, as it does offline.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.util.Properties
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /**
     * The settings are ignored here, so the minimum fetch interval has no effect; Firebase
     * throttles fetches by it.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads the setting file and makes its values the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val file = settingFile()
        if (!file.isFile) throw FileNotFoundException("No remote config setting at $file")
        val properties = Properties().apply { file.inputStream().use { load(it) } }
        val fetched = properties.stringPropertyNames().associateWith { properties.getProperty(it) }
        val changed = fetched != active
        active = fetched
        changed
    }

    /** The active value of [key], or "" when it has none. */
    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        private fun settingFile(): File = System.getProperty("sos.config")?.let(::File)
            ?: System.getenv("SOS_CONFIG")?.let(::File)
            ?: File(System.getProperty("user.home"), ".sos-platform.properties")
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
