/*
 * Receives a broadcast that carries a crash impact as JSON in an intent extra, parses it with the
 * injected Gson instance, and hands each new impact to three outlets: the liveImpact LiveData, the
 * optional onImpactReceived callback and the impactStream StateFlow. An impact is counted as new
 * only when its id differs from the one held in liveImpact, so repeats of the same impact are
 * dropped.
 */
package com.pelderix.juno.services.crashDetectionService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.CrashImpactModel
import com.pelderix.juno.model.Event
import com.google.gson.Gson

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

@ExperimentalCoroutinesApi
class CrashImpactBroadCastReceiver : BroadcastReceiver(), KoinComponent, CoroutineScope {
    /**
     * Parent job of the coroutines launched from onReceive, and coroutineContext runs them on the
     * main dispatcher.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val gson: Gson by inject()
    val liveImpact =
        MutableLiveData<Event<CrashImpactModel>>()
    @ExperimentalCoroutinesApi
    val impactStream =
        MutableStateFlow<Event<CrashImpactModel>?>(null)
    val onImpactReceived: ((Event<CrashImpactModel>) -> Unit)? = null
    var isAppForeground = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // If the intent, its extras or this string extra is absent, the broadcast is ignored with
        // no error.
        intent?.extras?.getString("com.talvario.extra.EXTRA_IMPACT_JSON")?.let { impactString ->
            try {
                // Malformed JSON throws here, and the catch below logs the exception instead of
                // letting it escape onReceive.
                val impact = gson.fromJson(impactString, CrashImpactModel::class.java)
                // Only forward an impact whose id differs from the last one received
                if (liveImpact.value?.peekContent()?.id != impact.id) {
                    liveImpact.postValue(Event(impact))
                    onImpactReceived?.invoke(Event(impact))
                    launch {
                        updateChannel(Event(impact))
                    }
                }
            } catch (e: Exception) {
                Timber.tag(CrashImpactBroadCastReceiver::class.java.simpleName).e(e)
            }
        }
    }

    private suspend fun updateChannel(it: Event<CrashImpactModel>) {
        // A StateFlow only emits when the new value is not equal to the current one, and
        // collectors see just the latest value.
        impactStream.value = it
    }
}
