/*
 * Fetches the current Firebase messaging token asynchronously and, on success, hands it to the ADT
 * session manager inside a coroutine.
 */
@file:JvmName("MessageServiceKt")

package com.pelderix.juno.junoFireBase

import android.annotation.SuppressLint
import android.util.Log
import com.pelderix.sdk.sos.adtsos.ADT
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
fun registerForPush() {
FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            Log.w(
                "verification_Screen",
                "getInstanceId failed",
                task.exception
            )
            return@addOnCompleteListener
        }

        // Get new Instance ID token
        val registrationId = task.result
        // Launched in GlobalScope, so the registration is tied to no caller's lifecycle.
        GlobalScope.launch {
            ADT.getSessionManager().registerForPushNotificationAsync(registrationId)
        }
    }
}
