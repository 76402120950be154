/*
 * Classifies SubscriptionOption values by their feature lists. isEqual compares two lists without
 * regard to order. The list helpers pick plans whose features are exactly Track Me with
 * reassurance, or exactly that plus voice, or any plan that includes a given feature. The
 * extension properties decide the plan tier. isPremium and the missing-feature checks also depend
 * on ADTFeatureFlags, so their results change when those flags change.
 */
@file:JvmName("ADTStoreKt")

package com.pelderix.sdk.sos.model

/**
 * Order is ignored, and so are repeat counts: [A, A, B] and [A, B, B] both have size 3 and each
 * contains all of the other, so the result is true.
 */
fun <T> isEqual(first: List<T>, second: List<T>): Boolean {
    if (first.size != second.size) {
        return false
    }
    return first.containsAll(second) && second.containsAll(first)
}

/**
 * A null receiver gives an empty list; plans with extra features, such as crash detection, are
 * left out.
 */
fun ArrayList<SubscriptionOption>?.getTrackMeSubs(): List<SubscriptionOption> {
    val subs = mutableListOf<SubscriptionOption>()
    this?.forEach {
        if (isEqual(it.features, listOf(FeaturesType.TRACK_ME, FeaturesType.REASSURANCE))) {
            subs.add(it)
        }
    }
    return subs
}

fun ArrayList<SubscriptionOption>?.getVoiceSubs(): List<SubscriptionOption> {
    val subs = mutableListOf<SubscriptionOption>()
    this?.forEach {
        if (isEqual(it.features, listOf(FeaturesType.VOICE_ACTIVATION, FeaturesType.TRACK_ME, FeaturesType.REASSURANCE))) {
            subs.add(it)
        }
    }
    return subs
}

/**
 * Returns the first exact match, or null when none matches or the receiver is null.
 */
fun ArrayList<SubscriptionOption>?.getTrackMeSub(): SubscriptionOption? =
    this?.firstOrNull { isEqual(it.features, listOf(FeaturesType.TRACK_ME, FeaturesType.REASSURANCE)) }

fun ArrayList<SubscriptionOption>?.getVoiceSub(): SubscriptionOption? =
    this?.firstOrNull {
        isEqual(it.features, listOf(FeaturesType.VOICE_ACTIVATION, FeaturesType.TRACK_ME, FeaturesType.REASSURANCE))
    }

fun ArrayList<SubscriptionOption>?.getSubsContainingTrackMe(): List<SubscriptionOption> {
    val subs = mutableListOf<SubscriptionOption>()
    this?.forEach {
        if (it.features.contains(FeaturesType.TRACK_ME)) {
            subs.add(it)
        }
    }
    return subs
}

fun ArrayList<SubscriptionOption>?.getSubsContainingVoice(): List<SubscriptionOption> {
    val subs = mutableListOf<SubscriptionOption>()
    this?.forEach {
        if (it.features.contains(FeaturesType.VOICE_ACTIVATION)) {
            subs.add(it)
        }
    }
    return subs
}

/**
 * This is always false while the crash flag is off, whatever the plan's features.
 */
val SubscriptionOption.isMissingCrash: Boolean
    get() {
        return ADTFeatureFlags.crashDetection && !features.contains(FeaturesType.CRASH_DETECTION)
    }

val SubscriptionOption.isMissingRoadside: Boolean
    get() {
        return ADTFeatureFlags.roadside && !features.contains(FeaturesType.ROADSIDE_ASSISTANCE)
    }

/**
 * The plan must have exactly three entries, so those three plus CRASH_DETECTION is not Plus.
 */
val SubscriptionOption.isPlus: Boolean
    get() {
        return features.size == 3 && features.contains(FeaturesType.TRACK_ME) && features.contains(FeaturesType.REASSURANCE) &&
                features.contains(FeaturesType.VOICE_ACTIVATION)
    }

val SubscriptionOption.isTracker: Boolean
    get() {
        return features.size == 2 && features.contains(FeaturesType.TRACK_ME) && features.contains(FeaturesType.REASSURANCE)
    }

val SubscriptionOption.isPremium: Boolean
    get() {
        if (!ADTFeatureFlags.premiumPlan) {
            return false
        }
        // Worked example: with both the crash and roadside flags on, a premium plan needs 5
        // non-null features, the three base ones plus crash and roadside.
        var numOfFeatures = 3
        if (ADTFeatureFlags.crashDetection) {
            numOfFeatures += 1
        }
        if (ADTFeatureFlags.roadside) {
            numOfFeatures += 1
        }

        // Only non-null entries are counted here, while isPlus and isTracker use the raw size.
        if (features.filterNotNull().size == numOfFeatures &&
            features.contains(FeaturesType.TRACK_ME) && features.contains(FeaturesType.REASSURANCE) && features.contains(FeaturesType.VOICE_ACTIVATION) &&
            !isMissingCrash && !isMissingRoadside
        ) {
            return true
        }
        return false
    }
