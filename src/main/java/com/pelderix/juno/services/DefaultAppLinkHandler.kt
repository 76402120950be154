/*
 * Routes incoming links to LiveData streams. handleSmartLink resolves a deeplink through the
 * tracker and feeds the destination back into handleAppLink. handleAppLink either forwards a
 * smart-link host URI whole or reads parameters in a fixed priority. Email codes end handling at
 * once, but path, featureName and actions are then each checked, so one link may post to
 * voiceEvents more than once.
 */
package com.pelderix.juno.services

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.Steps
import com.kochava.tracker.Tracker

import timber.log.Timber

@SuppressLint("LogNotTimber")
class DefaultAppLinkHandler(
    var analyticsServiceContainer: AnalyticsServiceContainer,
    var context: Context,
    var appRepo: AppContext
) : AppLinkHandler {

    /**
     * The String streams start as an empty string, which clear restores; the Event streams start
     * with no value.
     */
    override val validateNewEmail = MutableLiveData("")
    override val validateSignInEmail = MutableLiveData("")
    override val voiceEvents = MutableLiveData("")
    override val routeNavEvents = MutableLiveData<Event<String>>()
    override val groupInviteCode = MutableLiveData<Event<String>>()
    override val smartLinkEvent = MutableLiveData<Event<String>>()
    override val promotionalPlanEvent = MutableLiveData<Event<String>>()

    override fun handleAppLink(appLink: Uri) {
        // Links on these two hosts are not parsed here: the full URI string goes to
        // smartLinkEvent.
        if(appLink.host == "app.links.example" ||
            appLink.host == "app-dev.links.example") {
            smartLinkEvent.postValue(Event(appLink.toString()))
        } else {
            // validationCode wins over every other parameter: for
            // ?validationCode=123&recoveryCode=9 the verification event is tracked, 123 is posted
            // and the method returns, so recoveryCode is never read.
            appLink.getQueryParameter("validationCode")?.let { validationCode ->
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.EMAIL_VERIFICATION_NEW_ACCOUNT))
                validateNewEmail.postValue(validationCode)
                return
            }
            appLink.getQueryParameter("recoveryCode")?.let { recoveryCode ->
                validateSignInEmail.postValue(recoveryCode)
                return
            }

            appLink.getQueryParameter("destination")?.let {destination ->
                Timber.i("handleAppLink() called destination = $destination")
            }

            // Path, feature name and actions are each handled in turn
            appLink.path?.let { destination ->

                when(destination) {
                    "/nav/route" -> {
                        appLink.getQueryParameter("step")?.let { step ->
                            when (step) {
                                Steps.INVITE.name -> {
                                    // Only an INVITE link with a code returns early, e.g.
                                    // /nav/route?step=INVITE&code=AB posts Event(AB); without a
                                    // code it falls through to the featureName and actions checks.
                                    appLink.getQueryParameter("code")?.let { inviteCode ->
                                        Timber.i("handleAppLink() called inviteCode = $destination")
                                        groupInviteCode.postValue(Event(inviteCode))
                                        return
                                    }
                                }
                                Steps.PROMOTIONAL_PLAN.name -> {
                                    // The promo flag is set even without a value parameter, in
                                    // which case no promotionalPlanEvent is posted.
                                    appRepo.shouldDisplayPromo(true)

                                    appLink.getQueryParameter("value")?.let { promoCode ->
                                        promotionalPlanEvent.postValue(Event(promoCode))
                                    }
                                }
                                else -> {
                                    Timber.i("handleAppLink() called step = $step")
                                    Timber.i("handleAppLink() called step = $step, link $appLink")
                                    // Any other step name is forwarded as given, e.g.
                                    // step=SETTINGS posts Event(SETTINGS).
                                    routeNavEvents.postValue(Event(step))
                                }
                            }
                        }
                    }
                    "/sos" -> { voiceEvents.postValue(AppLinkHandler.SOS) }
                    "/listening" -> { voiceEvents.postValue(AppLinkHandler.LISTENER) }
                    else -> {
                        Log.wtf(AppLinkHandler::class.java.name, "Unknown value called $destination")
                    }
                }

            }

            // Checked even after a path match, so /sos?featureName=LISTENER posts SOS then
            // LISTENER; because postValue dispatches only the latest pending value, observers may
            // see just LISTENER.
            appLink.getQueryParameter("featureName")?.let { featureName ->
                when(featureName) {
                    AppLinkHandler.SOS,
                    AppLinkHandler.LISTENER -> {
                        voiceEvents.postValue(featureName)
                    }
                    else -> {
                        Log.wtf(AppLinkHandler::class.java.name, "Unknown value called $featureName")
                    }
                }
            }

            appLink.getQueryParameter("actions")?.let { actions ->
                when(actions) {
                    "sos",
                    "emergency" -> {
                        voiceEvents.postValue(AppLinkHandler.SOS)
                    }
                    "listening" -> {
                        voiceEvents.postValue(AppLinkHandler.LISTENER)
                    }
                    else -> {
                        Log.wtf(AppLinkHandler::class.java.name, "Unknown value called $actions")
                    }
                }
            }
        }
    }

    override fun handleSmartLink(deeplink: String?) {
        Tracker.getInstance().processDeeplink(deeplink) { callback ->
            callback.let {
                // An empty destination means nothing resolved: the callback stops and the saved
                // pending smart link is left in place.
                if(it.destination.isEmpty()) {
                    return@processDeeplink
                }
                appRepo.savePendingSmartLink(null)
                // If the resolved destination is itself on a smart-link host, it is posted to
                // smartLinkEvent rather than parsed.
                handleAppLink(it.destination.toUri())
            }
        }
    }

    /**
     * Only the String streams are reset; Event values stay as they are.
     */
    override fun clear() {
        validateSignInEmail.postValue("")
        validateNewEmail.postValue("")
        voiceEvents.postValue("")
    }
}
