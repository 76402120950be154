/*
 * Extension helpers that drive Android accessibility services. They send spoken announcements
 * through the AccessibilityManager, change what a screen reader reads by installing
 * AccessibilityDelegateCompat objects, and move accessibility focus. The announcement helpers
 * accept a null Context and do nothing when accessibility is off. A view holds only one
 * accessibility delegate, so if two delegate-installing helpers are applied to the same view, only
 * the one called last takes effect. The phone-number helper maps a validation state to one of two
 * delayed announcements.
 */
package com.pelderix.juno.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import com.pelderix.juno.R

fun Context?.announceCurrentScreen(resId: Int) {
    // Announcements through an AccessibilityEvent are only sent up to Android 10.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        return
    }

    // A null receiver or a missing service leaves am null, so accessibilityEnabled becomes false
    // and nothing is sent.
    val am = this?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val accessibilityEnabled = am?.isEnabled ?: false

    if (accessibilityEnabled) {
        val e = AccessibilityEvent.obtain()
        e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        e.text.add(this?.getString(resId))
        am?.sendAccessibilityEvent(e)
    }
}

/**
 * Works like the resource-id overload, but the text is sent as given, with no string lookup.
 */
fun Context?.announceCurrentScreen(string: String) {
    // Announcements through an AccessibilityEvent are only sent up to Android 10.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        return
    }

    val am = this?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val accessibilityEnabled = am?.isEnabled ?: false

    if (accessibilityEnabled) {
        val e = AccessibilityEvent.obtain()
        e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        e.text.add(string)
        am?.sendAccessibilityEvent(e)
    }
}

fun View?.readViewAfter(
    afterView: View?
) {
    // A null receiver is ignored.
    this?.let {
        ViewCompat.setAccessibilityDelegate(
            it,
            object : AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Makes screen readers visit this view right after afterView instead of
                    // following layout order.
                    info.setTraversalAfter(afterView)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )
    }
}

fun View.singleClickAction(label: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
        ) {
            // The default node info is filled in first. The click action is then added with label
            // as its description, which screen readers can speak instead of the generic click
            // hint.
            super.onInitializeAccessibilityNodeInfo(host, info)
            // add accessibility action to click
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    label
            ))

        }
    })
}

fun View.setFocus() {
    // Asks the view itself to take accessibility focus, so a running screen reader moves to it and
    // reads it.
    this.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
}

/**
 * Unlike announceCurrentScreen, this has no Android version cut-off. It also checks the
 * accessibility state only when the delayed block runs, 500 ms after the call.
 */
fun Context?.announceWithDelay(@StringRes resId: Int) {
    Handler(Looper.getMainLooper()).postDelayed({
        val am =
                this?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        val accessibilityEnabled = am?.isEnabled ?: false
        if (accessibilityEnabled) {
            // Stops whatever the accessibility services are currently speaking, so the new text is
            // not queued behind it.
            am?.interrupt()
            val e = AccessibilityEvent.obtain()
            e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            e.text.add(this?.getString(resId))
            am?.sendAccessibilityEvent(e)
        }
    }, 500)
}

fun View.headingForAccessibility() {
    // API 28 added the platform heading flag. Older versions set the same flag on each node info
    // through a delegate, which replaces any delegate already on the view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.isAccessibilityHeading = true
    } else {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                info.isHeading = true
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }
}

/**
 * Returns true when any accessibility service is enabled, not only a screen reader, and false when
 * the fragment has no context.
 */
fun Fragment.isScreenReaderEnabled(): Boolean {
    val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val accessibilityEnabled = am?.isEnabled ?: false
    return accessibilityEnabled
}

fun Fragment.announcePhoneNumberValidation(phoneNumberState: InputEditTextState, countryCode : String?) {
    // Without a country code, no validation result is announced at all.
    if(countryCode.isNullOrEmpty()){
        return
    }
    when (phoneNumberState) {
        InputEditTextState.VALID -> {
            context.announceWithDelay(R.string.valid_phone_number)
        }
        else -> {
            context.announceWithDelay(R.string.invalid_phone_number)
        }
    }
}
