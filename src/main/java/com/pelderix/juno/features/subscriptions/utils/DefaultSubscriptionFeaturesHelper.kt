/*
 * Builds display rows for subscription screens from plan data and from the option-group response
 * held by the injected ADTStore. initAllFeaturesMap has to run first: it fills allFeatures, keyed
 * by feature type, and then allFeatureAttributes. The comparison, simple-list and per-plan feature
 * methods all read those two maps, so before that call they return empty lists, and getFeatureList
 * throws. Price options become adapter rows that carry promo SKUs and a yearly savings percentage.
 * Benefit sheets for a FeaturesType combine fixed resource lists with a header and an optional
 * footer chosen by private per-type lookups.
 */
package com.pelderix.juno.features.subscriptions.utils

import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.adapter.BenefitDataItem
import com.pelderix.juno.features.subscriptions.adapter.FeatureDataItem
import com.pelderix.juno.features.subscriptions.adapter.FooterDescriptionData
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.hasFeatureAttributes
import kotlin.math.roundToInt

/**
 * Both overridden maps start empty, and the init methods replace them wholesale instead of
 * changing them in place.
 */
class DefaultSubscriptionFeaturesHelper(private val adtStore: ADTStore) : SubscriptionFeaturesHelper {

    /**
     * Keyed by feature type. Each entry starts with a null icon and isNew false, and
     * getFeatureList fills both per display through copy, so the stored entries are never changed.
     */
    override var allFeatures: Map<String, FeatureDataItem.Feature> = emptyMap()
    /**
     * Keyed by attribute type and holding only its title, which getFeatureAttributesComparisonRows
     * uses as the row title.
     */
    override var allFeatureAttributes: Map<String, FeatureAttribute> = emptyMap()

    data class FeatureAttribute(val name: String)

    /**
     * Keyed by the same feature-type strings as allFeatures. A type that is missing here gives a
     * null icon in getFeatureList rather than an error.
     */
    private val featureIcons = mapOf(
        "TRACK_ME" to R.drawable.user_signal,
        "REASSURANCE" to R.drawable.user_signal,
        "VOICE_ACTIVATION" to R.drawable.sound_blue,
        "MOBILE_SOS" to R.drawable.pin_shine_medium,
        "CHAT_REQUEST" to R.drawable.chat_bubble,
        "ROADSIDE_ASSISTANCE" to R.drawable.roadside_assistance,
        "CRASH_DETECTION" to R.drawable.crash_icon,
        "VIDEO_CONFERENCE" to R.drawable.video,
        "GROUPS" to R.drawable.ic_maps
    )

    override fun initAllFeaturesMap() {
        // Details with a null or empty feature are dropped before associate. If two details share
        // a type, associate keeps the last one. A null response or null featureDetails gives an
        // empty map, and a missing title or description becomes "".
        allFeatures = adtStore.subscriptionOptionGroupResponse?.featureDetails?.let { featureDetails ->
            featureDetails.filter { !it.feature.isNullOrEmpty() }.associate {
                // The filter above guarantees a non-empty feature here. hasAttributes asks the
                // same response whether this type has attributes, and defaults to false when there
                // is no response.
                it.feature!! to FeatureDataItem.Feature(
                    icon = null,
                    title = it.title ?: "",
                    description = it.description ?: "",
                    isNew = false,
                    isExpanded = false,
                    hasAttributes = adtStore.subscriptionOptionGroupResponse?.let { response -> response.hasFeatureAttributes(it.feature!!) } ?: false
                )
            }
        } ?: emptyMap()
        // Attributes are rebuilt every time features are, so both maps come from the same response
        // snapshot.
        initFeatureAttributes()
    }

    override fun initFeatureAttributes() {
        // Same rules as the feature map: blank types are dropped, the last duplicate wins, and a
        // null response or null attribute list gives an empty map.
        allFeatureAttributes = adtStore.subscriptionOptionGroupResponse?.let { response ->
            response.featureAttributeDetails?.let { featureAttributeDetails ->
                featureAttributeDetails.filter { !it.featureAttributeType.isNullOrEmpty() }.associate {
                    Pair(it.featureAttributeType!!, FeatureAttribute(it.title ?: ""))
                }
            } ?: emptyMap()
        } ?: emptyMap()
    }

    /**
     * Produces one adapter row for each base price option, in the plan's order. Promo options only
     * attach to rows and are never rows of their own.
     */
    override fun getPriceOptionsFor(selectedSubscriptionPlan: SubscriptionPlansViewModel.Plan): List<SubscriptionPriceAdapter.SubscriptionPrice> {
        val priceOptions = selectedSubscriptionPlan.priceOptions
        return if (priceOptions.isNotEmpty()) {
            // For each base option, the first promo option with the same period supplies
            // promoPrice and replaces the SKU sent as productId. Without a match, the base SKU is
            // used and promoPrice stays null.
            val result = priceOptions.map { priceOption ->
                val promoPriceOption =
                    selectedSubscriptionPlan.promoPriceOptions.firstOrNull { it.period == priceOption.period }
                SubscriptionPriceAdapter.SubscriptionPrice(
                    price = SubscriptionPriceAdapter.Price(
                        displayPrice = priceOption.price,
                        priceNumber = priceOption.priceAmountMicros
                    ),
                    period = priceOption.period,
                    isSelected = false,
                    savings = "",
                    productId = promoPriceOption?.sku ?: priceOption.sku,
                    promoPrice = promoPriceOption?.let {
                        SubscriptionPriceAdapter.Price(
                            displayPrice = it.price,
                            priceNumber = it.priceAmountMicros
                        )
                    }
                )
            }.toMutableList()
            // last() cannot throw here because the empty case already returned emptyList. Whatever
            // option comes last in the plan's list starts out selected.
            result.last().isSelected = true
            // Only a row whose period equals "Yearly" exactly, case included, gets a savings
            // value. Every other row keeps "".
            val yearlyOption = result.firstOrNull { it.period == "Yearly" }
            yearlyOption?.let { yearly ->
                val monthlyOption = priceOptions.firstOrNull { it.period == "Monthly" }
                val monthlyPriceMicros = monthlyOption?.priceAmountMicros
                val yearlyPriceMicros = priceOptions.firstOrNull { it.period == "Yearly" }?.priceAmountMicros
                // Savings use the base prices, never the promo ones. Example: monthly 9,990,000
                // micros and yearly 99,990,000 gives (119,880,000 − 99,990,000)·100 / 119,880,000
                // ≈ 16.59, shown as "17". With no Monthly option the value is "".
                yearly.savings = getPercentageSaved(monthlyPriceMicros, yearlyPriceMicros)
            }
            result
        } else emptyList()
    }

    /**
     * Returns a header row followed by feature rows. With no previous plan, the header title is
     * empty and every feature of the current plan is listed. Otherwise the header carries the
     * previous plan's name.
     */
    override fun getFeaturesNotIncludedInPreviousPlan(plan: SubscriptionPlansViewModel.Plan?, currentPlan: SubscriptionPlansViewModel.Plan): List<FeatureDataItem> {
        val res = mutableListOf<FeatureDataItem>()
        val featureList = if (plan == null) {
            res.add(FeatureDataItem.Header(""))
            getFeatureList(currentPlan.features)
        } else {
            res.add(FeatureDataItem.Header(plan.name))
            // Features of the current plan that are not in the previous plan, or that have attributes
            val filteredFeatures = currentPlan.features.filterNot { feature ->
                plan.features.any { prevFeature -> feature.feature == prevFeature.feature } && feature.featureAttributes.isNullOrEmpty()
            }
            // Example: previous plan {A, C}, current plan {A, B, C}, where only C has attributes.
            // A is dropped, B is kept as new, and C is kept because it has attributes.
            getFeatureList(filteredFeatures)
        }
        // The header is always at index 0, ahead of the features.
        res.addAll(featureList)
        return res
    }

    /**
     * Returns a row, without comparison states, for each known feature present in [features]
     * @param features The features to list
     * @return A list of [Row] for display
     */
    override fun getSimpleFeatureList(features: List<SubscriptionPlansViewModel.AppPlanFeature>): List<Row.FeatureRow> {
        // Iterates allFeatures, so output follows that map's order, which is the insertion order
        // from associate. Input features whose type is not in allFeatures are silently left out.
        // No comparison is made, so featuresStatus is empty and magnitude is 0.
        return allFeatures.mapNotNull { (type, info) ->
            // Is the specified [type] present in any of the [features]
            val featureState = features.firstOrNull { it.feature.feature == type }
            featureState?.let {
               Row.FeatureRow(
                    feature = it.feature.feature!!,
                    title = info.title,
                    featuresStatus = emptyList(),
                    magnitude = 0,
                    hasAttributes = adtStore.subscriptionOptionGroupResponse?.let { response -> response.hasFeatureAttributes(it.feature.feature!!) } ?: false
                )
            }
        }
    }

    /**
     * Returns a list of [Row.FeatureRow] given the feature sets from each plan
     * @param plans The feature sets from each plan
     * @return A list of [Row]
     */
    override fun getSubscriptionPlansComparisonRows(plans: List<SubscriptionPlansViewModel.Plan>): List<Row.FeatureRow> {
        // Every known feature gets a row, even one that no plan contains; that row has all-false
        // states and magnitude 0. Rows are then sorted by magnitude, highest first.
        return allFeatures.entries.map { (type, info) ->
            // For a given feature, get a list of whether that feature is present in each plan
            val featureStates = getFeatureStates(plans, type)
            // Magnitude packs the per-plan states into bits, with the first plan as the most
            // significant bit. Example: three plans [true, false, true] give 101 = 5, which sorts
            // above a row present only in the last two plans (011 = 3). reduce throws on an empty
            // list, so plans must be non-empty whenever allFeatures has entries.
            Row.FeatureRow(
                feature = type,
                title = info.title,
                featuresStatus = featureStates,
                magnitude = featureStates.map { if (it) 1 else 0 }.reduce { carry, num -> (carry shl 1) or num },
                hasAttributes = info.hasAttributes
            )
        }.sortedWith { row, other -> other.magnitude - row.magnitude }
    }

    /**
     * Returns a list of [Row.FeatureAttributeRow] for the given [feature]
     * @param feature The feature to find attributes of
     * @param plans The feature sets from each plan
     * @return A list of [Row]
     */
    override fun getFeatureAttributesComparisonRows(
        feature: String,
        plans: List<SubscriptionPlansViewModel.Plan>
    ): List<Row.FeatureAttributeRow> {
        // Each plan that has the attribute rebuilds a row from the same inputs, and the set
        // collapses these copies through FeatureAttributeRow's equality.
        val set = mutableSetOf<Row.FeatureAttributeRow>()
        // For each plan holding the requested feature, every one of its attributes is compared
        // across all plans. The lookup uses the attribute's own feature field and type, with
        // missing values passed as "".
        plans.forEach { plan ->
            plan.features.firstOrNull { it.feature.feature == feature }?.let { feat ->
                feat.featureAttributes.forEach { attr ->
                    val limits = getAttributeState(plans, attr.feature ?: "", attr.type ?: "")
                    // Magnitude bits are 1 where a plan returns any non-null limit, zero included,
                    // and 0 where it returns null. Example: limits [5, null, 10] give 101 = 5.
                    set.add(
                        Row.FeatureAttributeRow(
                            featureAttribute = attr.feature ?: "",
                            title = (allFeatureAttributes[attr.type ?: ""]?.name) ?: "",
                            featureAttributesStatus = limits,
                            magnitude = limits.map { if (it == null) 0 else 1 }.reduce { carry, num -> (carry shl 1) or num }
                        )
                    )
                }
            }
        }
        // Sorted by magnitude, highest first. sortedWith is stable, so ties keep the set's
        // iteration order.
        return set.sortedWith { row, other -> other.magnitude - row.magnitude }.toList()
    }

    /**
     * Builds a benefit sheet as header, benefit rows, then an optional footer. The when below
     * throws IllegalArgumentException for any type other than these four before a header is built,
     * so the header lookups only ever see supported types.
     */
    override fun getBenefits(feature: FeaturesType, function: (() -> Unit)?): List<BenefitDataItem> {
        // Mutable so the header can be inserted and the footer appended afterwards.
        val list: MutableList<BenefitDataItem> = when (feature) {
            FeaturesType.ROADSIDE_ASSISTANCE -> {
                mutableListOf(
                    BenefitDataItem.Benefit(
                        R.drawable.crash_icon,
                        R.string.crash_detection_benefit_name,
                        R.string.crash_detection_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.locked_out,
                        R.string.locked_out_benefit_name,
                        R.string.locked_out_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.battery,
                        R.string.battery_benefit_name,
                        R.string.battery_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.flat_tire,
                        R.string.flat_tire_benefit_name,
                        R.string.flat_tire_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.roadside_assistance,
                        R.string.towing_benefit_name,
                        R.string.towing_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.fuel,
                        R.string.fuel_benefit_name,
                        R.string.fuel_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.winch,
                        R.string.winch_out_benefit_name,
                        R.string.winch_out_benefit_description,
                        isExpanded = false
                    )
                )
            }
            FeaturesType.VOICE_ACTIVATION -> {
                mutableListOf(
                    BenefitDataItem.Benefit(
                        R.drawable.lock_big,
                        R.string.secret_phrase_benefit_name,
                        R.string.secret_phrase_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.active_mic_bold,
                        R.string.voice_activation_benefit_name,
                        R.string.voice_activation_benefit_description,
                        isExpanded = false
                    )
                )
            }
            FeaturesType.TRACK_ME -> {
                mutableListOf(
                    BenefitDataItem.Benefit(
                        R.drawable.user_signal,
                        R.string.unlimited_request_benefit_name,
                        R.string.unlimited_request_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.support,
                        R.string.monitoring_benefit_name,
                        R.string.monitoring_benefit_description,
                        isExpanded = false
                    ),
                    BenefitDataItem.Benefit(
                        R.drawable.user_group_smaller,
                        R.string.share_benefit_name,
                        R.string.share_benefit_description,
                        isExpanded = false
                    )
                )
            }
            // This type has no benefit rows, so its sheet is just the header.
            FeaturesType.VIDEO_CONFERENCE -> {
                arrayListOf()
            }
            else -> throw IllegalArgumentException("Invalid feature: $feature")
        }
        // For VIDEO_CONFERENCE the close action is withheld and set to null whatever function is
        // passed in. Every other type gets the caller's function, which may itself be null.
        val header = BenefitDataItem.Header(
            icon = getIconTop(feature),
            title = getTitle(feature),
            primaryDescription = getDescription(feature),
            secondaryDescription = getDescriptionSecondary(feature),
            image = getImage(feature),
            closeButtonAction = if (feature == FeaturesType.VIDEO_CONFERENCE) null else function
        )
        // Inserting at index 0 places the header above the benefit rows.
        list.add(0, header)
        // Only ROADSIDE_ASSISTANCE and TRACK_ME have a footer. Other types end with their last
        // benefit row, or with the header for VIDEO_CONFERENCE.
        getFooter(feature)?.let {
            list.add(it)
        }
        return list
    }

    /**
     * The roadside footer has two descriptions: the first pairs a link string with a URL, the
     * second is text only. TRACK_ME has one text-only description, and every other type returns
     * null instead of throwing.
     */
    private fun getFooter(type: FeaturesType): BenefitDataItem.Footer? {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> {
                BenefitDataItem.Footer(
                    descriptions = listOf(
                        FooterDescriptionData(
                            R.string.footer_description_1_roadside,
                            R.string.footer_description_1_roadside_link,
                           "https://service.example/terms.html"
                            ),
                       FooterDescriptionData(
                            R.string.footer_description_2_roadside
                        )
                    )
                )
            }
            FeaturesType.TRACK_ME -> {
                BenefitDataItem.Footer(
                    descriptions = listOf(
                        FooterDescriptionData(
                            R.string.footer_description_1_track_me
                        ),
                    )
                )
            }

            else -> null
        }
    }

    /**
     * Like getTitle, getDescription and getImage, this supports only the same four types as
     * getBenefits and throws for any other.
     */
    private fun getIconTop(type: FeaturesType): Int {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> R.drawable.roadside_assistance_large
            FeaturesType.VOICE_ACTIVATION -> R.drawable.sound_large_tutorial
            FeaturesType.TRACK_ME -> R.drawable.user_signal_large_tutorial
            FeaturesType.VIDEO_CONFERENCE -> R.drawable.video_large
            else -> throw IllegalArgumentException("Invalid feature: $type")
        }
    }

    private fun getTitle(type: FeaturesType): Int {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> R.string.roadside_assistance_and_crash_upgrade_title
            FeaturesType.VOICE_ACTIVATION -> R.string.voice_activation_upgrade_title
            FeaturesType.TRACK_ME -> R.string.track_me_upgrade_title
            FeaturesType.VIDEO_CONFERENCE -> R.string.video_upgrade_title
            else -> throw IllegalArgumentException("Invalid feature: $type")
        }
    }

    private fun getDescription(type: FeaturesType): Int {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> R.string.roadside_assistance_and_crash_upgrade_description
            FeaturesType.VOICE_ACTIVATION -> R.string.voice_activation_upgrade_description
            FeaturesType.TRACK_ME -> R.string.track_me_upgrade_description
            FeaturesType.VIDEO_CONFERENCE -> R.string.voice_upgrade_description
            else -> throw IllegalArgumentException("Invalid feature: $type")
        }
    }

    /**
     * Only ROADSIDE_ASSISTANCE has a secondary description. Every other type, supported or not,
     * returns null instead of throwing.
     */
    private fun getDescriptionSecondary(type: FeaturesType): Int? {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> R.string.roadside_assistance_and_crash_upgrade_description_secondary
            else -> null
        }
    }

    private fun getImage(type: FeaturesType): Int {
        return when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> R.drawable.roadside_assistance_emergency_image
            FeaturesType.VOICE_ACTIVATION -> R.drawable.voice_emergency_image
            FeaturesType.TRACK_ME -> R.drawable.track_me_emergency_image
            FeaturesType.VIDEO_CONFERENCE -> R.drawable.video_emergency_image
            else -> throw IllegalArgumentException("Invalid feature: $type")
        }
    }

    /**
     * Returns a list of booleans indicating whether the specified [feature] is present in each plan
     * @param plans The feature sets from each plan
     * @param feature The feature to check for
     * @return A list of booleans indicating whether the specified [feature] is present in each plan
     */
    private fun getFeatureStates(plans: List<SubscriptionPlansViewModel.Plan>, feature: String): List<Boolean> {
        // One Boolean per plan, in plan order, which is the bit order
        // getSubscriptionPlansComparisonRows relies on. A plan's state is true when any of its
        // features has a matching type.
        return plans.map { plan ->
            plan.features.firstOrNull { it.feature.feature == feature } != null
        }
    }

    /**
     * Returns a list of integers for each plan for a given [attr] of [feature], indicating just the value for the
     * attribute, or null if [attr] is not present in that plan
     * @param plans The features set from each plan
     * @param feature The feature to find in the [plans]
     * @param attr The attribute type to find in each plan
     */
    private fun getAttributeState(plans: List<SubscriptionPlansViewModel.Plan>, feature: String, attr: String): List<Int?> {
        // The result is null when a plan lacks the feature, has no attribute list, lacks the
        // attribute type, or has a null limit. So a null limit cannot be told apart from an absent
        // attribute.
        return plans.map { plan ->
            plan.features.firstOrNull { it.feature.feature == feature }?.let { feat ->
                feat.featureAttributes?.firstOrNull { it.type == attr }?.let { attr ->
                    attr.limit
                }
            }
        }
    }

    /**
     * Returns a list of [FeatureDataItem.Feature]s for display when creating subscription rows
     * @param list The list of features to convert
     * @return A list of [FeatureDataItem.Feature]
     */
    private fun getFeatureList(list: List<SubscriptionPlansViewModel.AppPlanFeature>): List<FeatureDataItem.Feature> {
        // Every input feature type must be a key of allFeatures or the !! throws a
        // NullPointerException, so initAllFeaturesMap must have run first. copy keeps title,
        // description and hasAttributes, and a missing released version is compared as "0.0.0".
        return list.map { feature ->
            allFeatures[feature.feature.feature]!!
                .copy(
                    icon = featureIcons[feature.feature.feature],
                    isNew = isNew(feature.feature.releasedAppVersion ?: "0.0.0"),
                    isExpanded = false
                )
        }
    }

    /** Returns whether the supplied [releasedVersion] is later than version 4.4.2.3490 */
    private fun isNew(releasedVersion: String) = Version("4.4.2.3490") < Version(releasedVersion)

    /**
     * Returns the percentage saved between two prices
     * @param priceOne The first price, multiplied by 12 and used as the base to calculate the percentage difference
     * @param priceTwo The second price
     * @return The percentage savings between [priceOne] and [priceTwo]
     */
    override fun getPercentageSaved(priceOne: Long?, priceTwo: Long?): String {
        // If either price is missing, the result is "" and the yearly row shows no savings text.
        if (priceTwo == null || priceOne == null) return ""
        // priceOne is treated as a monthly price and scaled to twelve months before comparison.
        val diff = (priceOne * 12) - priceTwo
        // The math is done in floating point so fractions survive until the rounding. The result
        // is negative when priceTwo exceeds twelve times priceOne, for example 1,000,000 and
        // 13,000,000 give "-8".
        val percent = (diff * 100.0) / (priceOne * 12.0)
        return percent.roundToInt().toString()
    }
}
