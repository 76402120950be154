/*
 * Builds the data behind the subscription plan screens by joining plan definitions cached in
 * adtStore with store product details from the billing side. The product lookups pair each option
 * group with the sku details of its regular and special-offer products. generateAvailablePlans and
 * resolvePricesFor then turn those pairs into plan and price rows. A paid plan's feature list is
 * merged over the default subscription's features, so it shows every free feature it does not
 * redefine. Current-plan queries match the sku that billing reports against option groups, and
 * fall back to the user's subscription summaries when no group matches.
 */
package com.pelderix.juno.features.subscriptions.utils

import android.annotation.SuppressLint
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter.Price
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter.SubscriptionPrice
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.juno.util.parseDuration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.DefaultSubscription
import com.pelderix.sdk.sos.model.FeatureAttributes
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.PlanFeature
import com.pelderix.sdk.sos.model.SubscriptionOptionGroup
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionPeriod
import com.pelderix.sdk.sos.model.SubscriptionStatus
import com.pelderix.sdk.sos.model.getFeatureAttributes
import com.pelderix.sdk.sos.model.getOptionGroupWithProductIdOrNull
import com.pelderix.sdk.sos.model.getOptionPeriod
import com.pelderix.sdk.sos.model.getOptionsContainingFeature
import com.pelderix.sdk.sos.model.getPlansWithPromo
import com.pelderix.sdk.sos.model.sortByFeatures
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import timber.log.Timber
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Keeps no mutable state of its own: every method reads adtStore at call time, so results follow
 * whatever adtStore currently holds.
 */
@SuppressLint("LogNotTimber")
class DefaultSubscriptionsRepo (
    private val adtStore: ADTStore,
    private val billing: PurchasesService,
    private val sessionManager: SessionManager,
    private val subscriptionFeaturesHelper: SubscriptionFeaturesHelper,
    private val loadingService: LoadingService
) : SubscriptionRepo {

    companion object {
        /**
         * Tag for the Timber error logs in resolveCurrentPlanName and isCurrentPlanPremium.
         */
        private const val TAG = "SubscriptionsRepo"
    }

    /**
     * Returns one entry per option group, in sortByFeatures order, or an empty list when adtStore
     * has no response or sorting yields null. Products missing from skuWithSkuDetails are dropped
     * without notice, so a group can carry fewer sku details than it has options, or none at all.
     */
    override fun getSubscriptionsProductInfo(products: ProductsStatus.Loaded): List<SubscriptionOptionProductInfo> {
        val response = adtStore.subscriptionOptionGroupResponse ?: return emptyList()
        val sortedGroups = response.subscriptionOptionGroups.sortByFeatures() ?: return emptyList()

        return sortedGroups.map { subscriptionOptionGroup ->

            val productSkuDetails = subscriptionOptionGroup.options?.mapNotNull { option ->
                products.skuWithSkuDetails[option.productId]
            } ?: emptyList()

            // Add special offer product info if available
            val specialOfferProductSkuDetails = subscriptionOptionGroup.specialOfferOptions?.mapNotNull { specialOfferOption ->
                products.skuWithSkuDetails[specialOfferOption.productId]
            } ?: emptyList()

            // Regular details come before special-offer details. Later lookups use find or
            // firstOrNull by sku, so if the same sku appears in both lists, the regular one is
            // found first.
            val combinedProductSkuDetails = productSkuDetails + specialOfferProductSkuDetails
            SubscriptionOptionProductInfo(subscriptionOptionGroup, combinedProductSkuDetails)
        }
    }

    /**
     * Pairs groups with sku details the same way as getSubscriptionsProductInfo, but only for the
     * groups getOptionsContainingFeature returns. A null at any step gives an empty list.
     */
    override fun getSubscriptionsProductInfoWithFeature(
        feature: FeaturesType,
        products: ProductsStatus.Loaded,
    ): List<SubscriptionOptionProductInfo> {
        val response = adtStore.subscriptionOptionGroupResponse ?: return emptyList()
        val options = response.getOptionsContainingFeature(feature) ?: return emptyList()
        val sortedOptions = options.sortByFeatures() ?: return emptyList()

        return sortedOptions.map { subscriptionOptionGroup ->
            val productSkuDetails = subscriptionOptionGroup.options?.mapNotNull { option ->
                products.skuWithSkuDetails[option.productId]
            } ?: emptyList()
            // Add special offer product info if available
            val specialOfferProductSkuDetails = subscriptionOptionGroup.specialOfferOptions?.mapNotNull { specialOfferOption ->
                products.skuWithSkuDetails[specialOfferOption.productId]
            } ?: emptyList()

            val combinedProductSkuDetails = productSkuDetails + specialOfferProductSkuDetails
            SubscriptionOptionProductInfo(subscriptionOptionGroup, combinedProductSkuDetails)
        }
    }

    override fun generateAvailablePlans(
        subscriptionProductInfos: List<SubscriptionOptionProductInfo>
    ): List<SubscriptionPlansViewModel.Plan> {
        // A mutableSetOf keeps insertion order, so the free plan stays first. It also drops any
        // later Plan that equals one already added.
        val availablePlans = mutableSetOf<SubscriptionPlansViewModel.Plan>()
        val freePlanFeatures = mutableSetOf<SubscriptionPlansViewModel.AppPlanFeature>()

        // The free plan is added only when a default subscription exists. Without one,
        // freePlanFeatures stays empty and each paid plan shows only its own features.
        adtStore.subscriptionOptionGroupResponse?.defaultSubscription?.let { defaultSubscription ->
            freePlanFeatures.addAll(buildFreePlanFeatures(defaultSubscription))

            // The free plan has no price options or special offers and is never marked as
            // free-trial eligible.
            availablePlans.add(
                SubscriptionPlansViewModel.Plan(
                    defaultSubscription.name ?: "",
                    emptyList(),
                    freePlanFeatures.toList(),
                    emptyList(),
                    false
                )
            )
        }

        // Builds one Plan per product info, in input order.
        val plans = subscriptionProductInfos.map { subscriptionOptionProductInfo ->
            val priceOptions = subscriptionOptionProductInfo.optionGroup.options?.mapNotNull {
                // Options with no loaded sku detail are removed by mapNotNull, so a plan can end
                // up with no price options.
                val skuDetails = subscriptionOptionProductInfo.skuDetails.firstOrNull { skuDetail ->
                    skuDetail.sku == it.productId
                }
                skuDetails?.let { skuDetail ->
                    SubscriptionPlansViewModel.PriceOption(
                        skuDetail.price,
                        skuDetail.priceAmountMicros,
                        skuDetail.sku,
                        getFormattedSubscriptionPeriod(it.period ?: ""),
                        parseDuration(skuDetail.freeTrialPeriod).toString()
                    )
                }
            } ?: emptyList()

            // Special offers are matched by sku the same way as regular options; here find and
            // firstOrNull behave the same.
            val specialOffers = subscriptionOptionProductInfo.optionGroup.specialOfferOptions?.mapNotNull { specialOfferOptions ->
                val skuDetails = subscriptionOptionProductInfo.skuDetails.find { skuDetail ->
                    skuDetail.sku == specialOfferOptions.productId
                }
                skuDetails?.let { skuDetail ->
                    SubscriptionPlansViewModel.PriceOption(
                        skuDetail.price,
                        skuDetail.priceAmountMicros,
                        skuDetail.sku,
                        getFormattedSubscriptionPeriod(specialOfferOptions.period ?: ""),
                        parseDuration(skuDetail.freeTrialPeriod).toString()
                    )
                }
            } ?: emptyList()

            // Takes the sku detail whose sku equals the product id of the first option that
            // getOptionPeriod reads as YEAR. The free-trial flag below is based only on this
            // detail.
            val yearlyPlanSkuDetails = subscriptionOptionProductInfo.skuDetails.firstOrNull { skuDetails ->
                (subscriptionOptionProductInfo.optionGroup.options?.firstOrNull { getOptionPeriod(it) == SubscriptionPeriod.YEAR })?.productId == skuDetails.sku
            }

            // Price rows are sorted ascending by micros, so 4990000 comes before 39990000. The
            // trial flag needs both freeTrialEligible and a non-empty freeTrialPeriod on the
            // yearly sku, so a trial on the monthly sku alone leaves it false.
            SubscriptionPlansViewModel.Plan(
                subscriptionOptionProductInfo.optionGroup.name ?: "",
                priceOptions.sortedBy { it.priceAmountMicros },
                mergeFeatures(
                    freePlanFeatures,
                    getAppPlanFeatures(subscriptionOptionProductInfo.optionGroup)
                ),
                specialOffers.sortedBy { it.priceAmountMicros },
                subscriptionOptionProductInfo.optionGroup.freeTrialEligible && !yearlyPlanSkuDetails?.freeTrialPeriod.isNullOrEmpty()
            )
        }

        // Adds the paid plans after the free plan.
        availablePlans.addAll(plans)

        return availablePlans.toList()
    }

    /**
     * Drops each free feature whose type the paid plan also lists, so the plan's own attributes
     * win. For example, free {A, B} and paid {B', C} give [A, B', C]. The union keeps the
     * remaining free features first and removes entries that are equal.
     */
    private fun mergeFeatures(
        freePlanFeatures: Set<SubscriptionPlansViewModel.AppPlanFeature>,
        appPlanFeatures: List<SubscriptionPlansViewModel.AppPlanFeature>,
    ): List<SubscriptionPlansViewModel.AppPlanFeature> {
        val appPlanFeaturesType = appPlanFeatures.map { it.feature }
        val freePlanFeaturesWithoutAppPlanFeatures =
            freePlanFeatures.filterNot { it.feature in appPlanFeaturesType }

        return freePlanFeaturesWithoutAppPlanFeatures.union(appPlanFeatures).toList()
    }

    /**
     * Rebuilds each versioned feature as a PlanFeature and looks up its attributes on the default
     * subscription by feature name; a null name is looked up as "".
     */
    private fun buildFreePlanFeatures(
        defaultSubscription: DefaultSubscription,
    ): List<SubscriptionPlansViewModel.AppPlanFeature> {
        return defaultSubscription.versionedFeatures.map {
            SubscriptionPlansViewModel.AppPlanFeature(
                PlanFeature(it.feature, it.releasedAppVersion),
                defaultSubscription.getFeatureAttributes(it.feature ?: ""),
            )
        }
    }

    /**
     * Map the feature attributes for each feature of the plan.
     */
    override fun getAppPlanFeatures(
        optionGroup: SubscriptionOptionGroup,
    ): List<SubscriptionPlansViewModel.AppPlanFeature> {
        // Attributes are looked up by feature name on the option group; a null name is looked up
        // as "".
        return optionGroup.planFeatures.map {
            SubscriptionPlansViewModel.AppPlanFeature(
                it,
                optionGroup.getFeatureAttributes(it.feature ?: "")
            )
        }
    }

    override fun getAppPlanFeatures(
        versionedFeatures: List<PlanFeature>?,
        featureAttributes: List<FeatureAttributes>?,
    ): List<SubscriptionPlansViewModel.AppPlanFeature> {

        // A null versionedFeatures gives an empty list. A null featureAttributes gives each
        // feature an empty attribute list.
        return versionedFeatures?.map {
            SubscriptionPlansViewModel.AppPlanFeature(
                it,
                featureAttributes?.let { attributes ->
                    attributes.getFeatureAttributes(it.feature ?: "")
                } ?: emptyList()
            )
        } ?: emptyList()
    }

    /**
     * For each regular option, a special offer whose replacedPlanId equals the option's planId
     * supplies the promo price, taken from that offer's sku detail. A missing regular sku detail
     * gives price "" and 0 micros, which sorts to the front of the ascending order.
     */
    override fun resolvePricesFor(sopi: SubscriptionOptionProductInfo): List<SubscriptionPrice> {
        val priceAdapter = sopi.optionGroup.options?.map {
            val specialPrice =
                sopi.optionGroup.specialOfferOptions?.find { specialOffer -> specialOffer.replacedPlanId == it.planId }
            val priceSkuDetails = sopi.skuDetails.find { skuDetails -> skuDetails.sku == it.productId }
            val specialPriceSkuDetails = sopi.skuDetails.find { skuDetails -> skuDetails.sku == specialPrice?.productId }

            val priceToDisplay = Price(priceSkuDetails?.price ?: "", priceSkuDetails?.priceAmountMicros ?: 0L)
            val formattedSubscriptionPeriod = getFormattedSubscriptionPeriod(it.period ?: "")
            // Rows start unselected with empty savings; both are filled in below.
            SubscriptionPrice(
                priceToDisplay, formattedSubscriptionPeriod, false, "",
                specialPriceSkuDetails?.let {
                    Price(specialPriceSkuDetails.price, specialPriceSkuDetails.priceAmountMicros)
                },
                specialPriceSkuDetails?.sku ?: ""
            )
        }?.sortedBy { it.price.priceNumber }

        priceAdapter?.let { list ->
            list.lastOrNull()?.isSelected = true
            // The "Yearly" and "Monthly" labels come from getFormattedSubscriptionPeriod. Savings
            // go only on the yearly row, built from the promo prices of the two rows. Either promo
            // price may be null and is passed on as is.
            list.find { it.period == "Yearly" }?.let { savingsFor ->
                val yearly = list.find { it.period == "Monthly" }
                savingsFor.savings =
                    subscriptionFeaturesHelper.getPercentageSaved(
                        yearly?.promoPrice?.priceNumber,
                        savingsFor.promoPrice?.priceNumber
                    )
            }
        }

        return priceAdapter ?: emptyList()
    }

    /**
     * Returns null when the user has no productId or billing reports no current subscription. The
     * period comes from the special offer with the purchased sku, then from the regular option
     * with that sku, and otherwise is "".
     */
    override suspend fun resolveCurrentStorePlan(): SubscriptionPlansViewModel.CurrentPlan? {
        // Don't continue if the user has no product, they can't be subscribed to anything
        if (adtStore.user?.productId == null) return null

        val purchasedSubscription = billing.getCurrentSubscription() ?: return null

        val response = adtStore.subscriptionOptionGroupResponse
        // Uses the response cached in adtStore rather than fetching a fresh one.
        if (response != null) {
            val optionGroup =
                response.getOptionGroupWithProductIdOrNull(purchasedSubscription.sku)
            if (optionGroup != null) {
                val period =
                    optionGroup.specialOfferOptions?.run {
                        firstOrNull { it.productId == purchasedSubscription.sku }?.period
                    }
                        ?: optionGroup.options?.firstOrNull { it.productId == purchasedSubscription.sku }?.period
                        ?: ""

                // The features are merged over freePlanFeatures(), which finds attributes by
                // filtering instead of calling getFeatureAttributes.
                return SubscriptionPlansViewModel.CurrentPlan(
                    optionGroup.name ?: "",
                    mergeFeatures(
                        freePlanFeatures(),
                        getAppPlanFeatures(optionGroup)
                    ),
                    SubscriptionPlansViewModel.PriceOption(
                        purchasedSubscription.price,
                        purchasedSubscription.priceAmountMicros,
                        purchasedSubscription.sku,
                        getFormattedSubscriptionPeriod(period),
                        parseDuration(purchasedSubscription.freeTrialPeriod).toString()
                    )
                )
            }
        }

        // No matching option group found, check through previous purchases

        val oldPlan = adtStore.user?.subscriptionSummaryList?.find {
            // If no summary has the purchased sku, there is no current plan to report.
            it.productId == purchasedSubscription.sku
        } ?: return null

        // This fallback plan has no feature list. Its name and period come from the summary, and
        // its price comes from the billing purchase.
        return SubscriptionPlansViewModel.CurrentPlan(
            oldPlan.name ?: "",
            emptyList(),
            SubscriptionPlansViewModel.PriceOption(
                purchasedSubscription.price,
                purchasedSubscription.priceAmountMicros,
                purchasedSubscription.sku,
                getFormattedSubscriptionPeriod(oldPlan.period ?: ""),
                parseDuration(purchasedSubscription.freeTrialPeriod).toString(),
            )
        )
    }

    override suspend fun resolveCurrentPlanName(): String {
        // Fetches option groups through sessionManager, then finds the group whose regular
        // options, or failing that whose special offers, contain the purchased sku. The name
        // lookup uses this fresh response, while resolveCurrentStorePlan reads adtStore's cached
        // one. A user with no current plan gets the default subscription's name.
        return when (val result = sessionManager.getSubscriptionOptionGroupAsync("4.4.2.3490")) {
            is ADTResult.Success -> {

                val optionGroupResponse = result.value
                resolveCurrentStorePlan()?.let { option ->
                    // Check subscription plans first
                    optionGroupResponse.subscriptionOptionGroups.find {
                        it.options?.any { subscriptionOption ->
                            subscriptionOption.productId == option.purchasedOption?.sku
                        } == true
                    }?.name ?: optionGroupResponse.subscriptionOptionGroups.find {
                        // Fallback to special offer options, if there are any
                        it.specialOfferOptions?.any { subscriptionOption ->
                            subscriptionOption.productId == option.purchasedOption?.sku
                        } == true
                    }?.name ?: ""
                } ?: // User hasn't subscribed, thus he's on the free plan
                optionGroupResponse.defaultSubscription.name ?: ""
            }
            is ADTResult.Failure -> {
                // Returns "" on failure, the same value as when no group matches, so callers
                // cannot tell the two cases apart.
                Timber.tag(TAG).e("Failed resolving the subscription plan name: ${result.error.message}")
                ""
            }
        }
    }

    override suspend fun isCurrentPlanPremium(): Boolean {
        // Compares the current plan's name with the last group after sortByFeatures, which the
        // comment below takes to be the group with the most features. A failed fetch or no current
        // plan gives false.
        return when (val response = sessionManager.getSubscriptionOptionGroupAsync("4.4.2.3490")) {
            is ADTResult.Success -> {
                resolveCurrentStorePlan()?.let { currentPlan ->
                    // The premium plan has the highest number of features, thus it's at the end of the plan list
                    response.value.subscriptionOptionGroups.sortByFeatures().last().name == currentPlan.name
                } ?: false
            }
            is ADTResult.Failure -> {
                Timber.tag(TAG)
                    .e("Failed resolving is current plan is Premium: ${response.error.message}")
                false
            }
        }
    }

    /**
     * Picks the group with the most planFeatures; on a tie, maxByOrNull keeps the first. Options
     * without a sku detail become null entries because map is used, not mapNotNull, which is why
     * the lookups below use it?. The returned name is "" when there is no product info.
     */
    override suspend fun premiumSubscriptionPlanNameAndSavings(
        loaded: ProductsStatus.Loaded
    ): Pair<String, String> {
        val bestValueOption = getSubscriptionsProductInfo(loaded).maxByOrNull {
            // The option with the most features is the best value
            it.optionGroup.planFeatures.size
        }

        val savingsAditioalInfo = bestValueOption?.optionGroup?.options?.map { subOption ->
            bestValueOption.skuDetails.firstOrNull { skuDetail ->
                skuDetail.sku == subOption.productId
            }?.let { skuDetails ->
                SubscriptionPlansViewModel.PriceOption(
                    skuDetails.price,
                    skuDetails.priceAmountMicros,
                    skuDetails.sku,
                    getFormattedSubscriptionPeriod(subOption.period ?: ""),
                    parseDuration(skuDetails.freeTrialPeriod).toString(),
                )
            }
        } ?: emptyList()

        // Compares the micros of the "Monthly" and "Yearly" rows through the helper. Either value
        // may be null if that period is missing.
        val savings = subscriptionFeaturesHelper.getPercentageSaved(
            savingsAditioalInfo.find { it?.period == "Monthly" }?.priceAmountMicros,
            savingsAditioalInfo.find { it?.period == "Yearly" }?.priceAmountMicros
        )

        return Pair(bestValueOption?.optionGroup?.name ?: "", savings)
    }

    /**
     * Works like buildFreePlanFeatures but matches attributes by filtering on equal feature
     * values, so a null feature matches attributes whose feature is also null. With no default
     * subscription, the result is an empty set.
     */
    private fun freePlanFeatures(): Set<SubscriptionPlansViewModel.AppPlanFeature> {
        val default =
            adtStore.subscriptionOptionGroupResponse?.defaultSubscription ?: return mutableSetOf()

        val features = default.versionedFeatures.map {
            SubscriptionPlansViewModel.AppPlanFeature(
                PlanFeature(it.feature, it.releasedAppVersion),
                default.featureAttributes.filter { atribute -> atribute.feature == it.feature }
            )
        }
        return features.toSet()
    }

    /**
     * Maps MONTH and YEAR to "Monthly" and "Yearly"; any other period is returned capitalized.
     */
    @SuppressLint("DefaultLocale")
    private fun getFormattedSubscriptionPeriod(period: String): String {

        // Examples: " month " gives "Monthly" and "week" gives "Week". The else branch lowercases
        // the untrimmed input, so " week" stays " week", and "" stays "".
        return when (period.trim().uppercase(Locale.US)) {
            "MONTH" -> "Monthly"
            "YEAR" -> "Yearly"
            else -> {
                var periodNot: String = period.lowercase(Locale.US)
                if (periodNot.isNotEmpty()) {
                    periodNot = periodNot.replaceFirstChar { it.uppercase() }
                }
                periodNot
            }
        }
    }

    /**
     * Only the plan named "Premium" among getPlansWithPromo is checked. If the user's productId
     * matches one of its special offers, the result is null. Otherwise the result comes from
     * getPromoSavings for the product info with the same group name, or is null if no name
     * matches.
     */
    override fun getPromoSavingIfAvailable(
        optionGroupResponse: SubscriptionOptionGroupResponse,
        products: ProductsStatus.Loaded
    ): String? {
        // Only the "Premium" plan is checked for a promo
        optionGroupResponse.getPlansWithPromo().find { it.name == "Premium" }?.let { optionGroup ->
            val firstOrNull =
                optionGroup.specialOfferOptions?.firstOrNull { it.productId == adtStore.user?.productId }

            // If user has bought this product, then it's over...
            if (firstOrNull == null) {
                // Otherwise extract savings info
                return getSubscriptionsProductInfo(products)
                    .find { it.optionGroup.name == optionGroup.name }?.let { subProdInfo ->
                    getPromoSavings(subProdInfo)
                }
            }
        }

        // Can't even be a live promo
        return null
    }

    /**
     * Uses the most expensive resolved row, which resolvePricesFor also marks as selected. No rows
     * gives "".
     */
    override fun getPromoSavings(subscriptionProductInfo: SubscriptionOptionProductInfo): String {
        val resolvePricesFor = resolvePricesFor(subscriptionProductInfo)
        return if (resolvePricesFor.isNotEmpty()) {
            // Prices are sorted ascending, so the last one is the most expensive
            getPercentageSaved(resolvePricesFor.last())
        } else ""
    }

    /**
     * Returns the promo discount as a whole percent of the regular price. For example, price
     * 60000000 and promo 45000000 give 15000000 * 100.0 / 60000000 = 25.0, so "25". A missing
     * promo counts as 0 and gives "100". A zero price returns "" and never reaches the division.
     */
    override fun getPercentageSaved(yearlyPrice: SubscriptionPrice): String {
        if (yearlyPrice.price.priceNumber == 0L) return ""
        return ((yearlyPrice.price.priceNumber - (yearlyPrice.promoPrice?.priceNumber ?: 0L)) * 100.0 / yearlyPrice.price.priceNumber)
            .roundToInt().toString()
    }

    /**
     * Syncs the subscription status first. A non-null sync error is returned right away as a
     * failure, because the inner return exits the whole function. Otherwise the result is true
     * when any summary is ACTIVE with a non-null period, and false when the user or the list is
     * missing.
     */
    override suspend fun isSubscribed(): ADTResult<Boolean, ADTError> {
        return loadingService.syncSubscriptionStatus()?.let {
            return ADTResult.error(it)
        } ?: run {
            val subscriptionSummary = adtStore.user?.subscriptionSummaryList?.firstOrNull {
                it.status == SubscriptionStatus.ACTIVE && it.period != null
            }
            ADTResult.success(subscriptionSummary != null)
        }
    }
}
