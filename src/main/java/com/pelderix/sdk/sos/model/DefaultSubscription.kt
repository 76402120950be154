package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the SerializedName keys, so properties can be renamed without changing the JSON.
 */
data class DefaultSubscription(
    @SerializedName("name")
    var name: String?,
    @SerializedName("versionedFeatures")
    var versionedFeatures: List<VersionedFeature>,
    @SerializedName("featureAttributes")
    var featureAttributes: List<FeatureAttributes>,
    @SerializedName("id")
    var id: String
)

/**
 * Filter feature attributes of provided [feature]
 *
 * @param feature filter available feature based on provided name
 * @param ignoreFeatureAttributeTypes [NOT REQUIRED] filter out response attributes of these types
 *
 * [NOTE] default values are set as "MEMBERS" and "LOCATION_HISTORY"
 */
@Suppress("unused")
fun DefaultSubscription.getFeatureAttributes(
    feature: String,
    ignoreFeatureAttributeTypes: List<String> = listOf(
        "MEMBERS",
        "LOCATION_HISTORY"
    )
): List<FeatureAttributes> {
    // Matching on feature is exact and case-sensitive; an empty ignore list keeps every attribute
    // type for that feature.
    return featureAttributes
        .filter { ignoreFeatureAttributeTypes.contains(it.type).not() }
        .filter { it.feature == feature }
}
