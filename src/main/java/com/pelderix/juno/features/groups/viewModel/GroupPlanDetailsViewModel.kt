/*
 * Backs a group plan screen: updateData stores the group id and whether the current user owns it,
 * then a Loaded product status given to productStatusEvents resolves the owner's plan, builds the
 * ordered plan list and publishes both through LiveData. The comparison rows and current plan
 * index read that list, so they give empty or zero until initSubscriptions succeeds. Progress and
 * error feedback go through optional callbacks, which do nothing while unset.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupOwnerPlan
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch
import timber.log.Timber

class GroupPlanDetailsViewModel constructor(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val subscriptionRepo: SubscriptionRepo,
    private val handleError: HandleErrorUtil,
    private val subscriptionFeaturesHelper: SubscriptionFeaturesHelper,
    private val coordinator: NavCoordinator,
    private val loadingService: LoadingService,
) : ViewModel() {

    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((message: String) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null

    /**
     * Empty until updateData runs, and initSubscriptions and onAskOwnerToUpgradeClicked both read
     * it, so updateData must come before a product status arrives.
     */
    var groupId: String = ""

    val isGroupOwner = MutableLiveData(false)
    var ownerPlan = MutableLiveData<GroupOwnerPlan>(null)
    var allPlans = MutableLiveData<List<SubscriptionPlansViewModel.Plan>>(emptyList())
    /**
     * Starts true and turns false only when the resolved owner plan is not the last plan in the
     * built list.
     */
    var ownerHasPlanWithAllFeatures = MutableLiveData(true)

    companion object {
        private const val TAG = "GroupPlanDetailsVM"
    }

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onUpgradePlanClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            // A non-null result is an error; the dialog is dismissed before the check, so it
            // closes on failure too.
            val error = loadingService.syncSubscriptions()

            onDismissProgressDialog?.invoke()

            if (error != null) {
                handleError.handle(error, onShowErrorToast)
                return@launch
            }

            // The last plan in the list is the one opened for upgrade; nothing happens when the
            // list is empty.
            allPlans.value?.lastOrNull()?.name?.also {
                coordinator.startSubscriptions(it, false)
            }
        }
    }

    fun onAskOwnerToUpgradeClicked() {
        val group = groupService.findGroup(groupId)
        // A missing group falls back to an empty name rather than skipping the navigation.
        val name = group?.name ?: ""
        groupFlow.askOwnerToUpgrade(name)
    }

    fun updateData(groupId: String) {
        this.groupId = groupId
        isGroupOwner.value = groupService.isCurrentUserTheOwner(groupId)
    }

    fun productStatusEvents(productStatusEvent: Event<ProductsStatus>?) {
        // Only a Loaded status does work; the other states, including a null event or content, are
        // just logged.
        when (val productStatus = productStatusEvent?.contentIfNotHandled) {
            is ProductsStatus.Pending -> {
                Timber.tag(TAG).i("Pending")
            }

            is ProductsStatus.Loading -> {
                Timber.tag(TAG).i("Loading")
            }

            is ProductsStatus.Failed -> {
                Timber.tag(TAG).i(productStatus.errorMessage)
            }

            is ProductsStatus.Loaded -> {
                Timber.tag(TAG).i("Loaded")

                subscriptionFeaturesHelper.initFeatureAttributes()

                initSubscriptions(productStatus)
            }

            null -> Timber.tag(TAG).i("product status is null")
        }
    }

    fun initSubscriptions(data: ProductsStatus.Loaded) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val planResult = groupService.resolveGroupOwnerPlan(groupId)
            onDismissProgressDialog?.invoke()

            when (planResult) {
                is ADTResult.Success -> {
                    val plan = planResult.value

                    var updatedplans =
                        subscriptionRepo.generateAvailablePlans(subscriptionRepo.getSubscriptionsProductInfo(data))
                            .toMutableList()
                    // When the owner's plan is not for sale, plans without price options are
                    // dropped and the owner's plan is put first with no prices. Example: plans
                    // [Basic, Pro] where Pro has no price options, plus an owner plan Legacy, give
                    // [Legacy, Basic].
                    if (!plan.isForSale) {
                        updatedplans = updatedplans.filter { it.priceOptions.isNotEmpty() }
                            .toMutableList()
                        updatedplans.add(
                            0, SubscriptionPlansViewModel.Plan(
                                plan.name, emptyList(), plan.features, emptyList(), false
                            )
                        )
                    }

                    // With [Legacy, Basic] the owner's Legacy plan is not last, so this becomes
                    // false.
                    this@GroupPlanDetailsViewModel.ownerHasPlanWithAllFeatures.value =
                        plan.name == updatedplans.last().name

                    ownerPlan.value = plan
                    allPlans.value = updatedplans
                }

                is ADTResult.Failure -> {
                    handleError.handle(planResult.error, onShowErrorToast)
                }
            }
        }
    }

    /**
     * Gives an empty list until allPlans is filled; otherwise it builds groups-feature rows across
     * every plan in list order.
     */
    fun getFeatureAttributesComparisonRows(): List<Row> {
        val list = allPlans.value
        if (list.isNullOrEmpty()) {
            return emptyList()
        }

        return subscriptionFeaturesHelper.getFeatureAttributesComparisonRows(
            FeaturesType.GROUPS.name,
            list
        )
    }

    fun currentPlanPosition(): Int {
        // indexOfFirst gives -1 when the owner plan is unset or not in the list, and coerceAtLeast
        // turns that into 0, as does a null list.
        return allPlans.value?.indexOfFirst { it.name == ownerPlan.value?.name }?.coerceAtLeast(0)
            ?: 0
    }
}
