/*
 * Shows subscription plans as tabs, with a feature list and a horizontal list of price options for
 * the chosen plan, and starts billing for the chosen option. Once the billing service reports
 * products Loaded, the view model builds its plans. The plans observer then creates the tabs,
 * selects one and fills both adapters. Selecting a tab writes mainTabPosition,
 * selectedSubscriptionPlan and selectedPriceOptionPosition, and a MediatorLiveData turns those
 * changes into subscribe-button and footer updates. The view model calls back into the fragment
 * through function references set in onCreateView, and purchase results return through
 * purchaseUpdateEvent to buySubscription or onDowngradeDone.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SubscriptionPlansFragmentBinding
import com.pelderix.juno.features.subscriptions.adapter.FeatureAdapter
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleTabSelectedListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.readViewAfter
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A Fragment that presents a 'Subscription Plan' selection, plan details, and pricing options.
 */
@SuppressLint("LogNotTimber")
class SubscriptionPlansFragment : Fragment() {

    companion object {
        /**
         * Tag passed to every Timber log call in this fragment.
         */
        private const val TAG = "SubscriptionPlansFrag"
    }

    /**
     * Exists only between onCreateView and onDestroyView; every access uses safe calls, so
     * callbacks that arrive without a view do nothing instead of crashing.
     */
    private var binding: SubscriptionPlansFragmentBinding? = null
    private val viewModel: SubscriptionPlansViewModel by viewModel()
    private val billing: PurchasesService by inject()
    /**
     * Set by onDowngrade to the bottom sheet it last showed.
     */
    private var downgradeDialog: BottomSheetDowngrade? = null
    private var progressDialog: Dialog? = null
    /**
     * Kept so a repeated onShowErrorDialog() can dismiss the previous dialog before building a new
     * one.
     */
    private var errorDialog: ConfirmationDialog? = null
    private var featureAdapter: FeatureAdapter? = null
    private var subscriptionPriceAdapter: SubscriptionPriceAdapter? = null
    private val subscriptionFeaturesHelper by inject<SubscriptionFeaturesHelper>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.subscription_plans_fragment,
            container,
            false
        )
        // The progress dialog is created only when the fragment has a context; without one, the
        // show and dismiss callbacks do nothing.
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }
        // The view model invokes these references to show dialogs, focus items and start
        // purchases; they point at this fragment instance, and onDestroyView clears only
        // onShowErrorDialog.
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onShowErrorDialogInt = ::onShowErrorDialogInt
        viewModel.onDowngrade = ::onDowngrade
        viewModel.onStartPurchase = ::onStartPurchase
        viewModel.onUpdateFocus = ::onUpdateFocus
        binding?.viewModel = viewModel
        // Uses the fragment itself as lifecycle owner, so LiveData bound in the layout follows the
        // fragment lifecycle rather than the view lifecycle.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    internal fun onUpdateFocus(position: Int) {
        // The 500 ms delay gives the price list time to lay out its children. getChildAt indexes
        // the attached child views, not adapter positions, so it matches the item position only
        // while the list is scrolled to its start.
        binding?.recyclerViewPrice?.postDelayed({
            binding?.recyclerViewPrice?.getChildAt(position)?.let {
                it.setFocus()
            }
        }, 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI creates the adapters before the observers below are registered, because those
        // observers update the adapters.
        initUI()

        // All three observers use viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again for a new view.
        billing.productsStatus.observe(viewLifecycleOwner, subscriptionProductsObserver())
        billing.purchaseUpdateEvent.observe(viewLifecycleOwner, purchasesObserver())
        viewModel.subscriptionPlans.observe(viewLifecycleOwner, allSubscriptionsPlanObserver())
        
        binding?.tabLayoutSubscription?.addOnTabSelectedListener(mainTabSelectedListener())

        // Button and footer state are wired last, after the sources they depend on have observers.
        updateSubscribeButtonState()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onShowErrorDialog = null
        // Dropping the binding releases the view hierarchy while the fragment instance may still
        // be retained.
        binding = null
    }

    private fun initUI() {
        updateLayoutForSmallDevices()
        binding?.recyclerViewFeatures.readViewAfter(binding?.tabLayoutSubscription)
        val transition = binding?.bottomLayout?.layoutTransition
        // Views removed from or hidden in bottomLayout vanish at once instead of fading out; other
        // transition types stay animated.
        transition?.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding?.bottomLayout?.layoutTransition = transition

        binding?.recyclerViewFeatures?.let { recyclerView ->
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            // Both adapters start empty; they are filled once the plans observer fires.
            featureAdapter = FeatureAdapter(emptyList(), viewModel::onUpdateAppClicked)
            recyclerView.adapter = featureAdapter
        }

        binding?.recyclerViewPrice?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

            subscriptionPriceAdapter = SubscriptionPriceAdapter(emptyList(), viewModel::onSubscriptionPriceClicked)
            recyclerView.adapter = subscriptionPriceAdapter
        }

        announceScreenForAccessibility()
    }

    /**
     * Reads the event with peekContent, so a Loaded status is acted on even if another observer
     * already handled it, and again whenever a new view re-observes it.
     */
    private fun subscriptionProductsObserver(): Observer<Event<ProductsStatus>> =
        Observer { event ->
            val productStatus = event.peekContent()
            if (productStatus is ProductsStatus.Pending) {
                Timber.tag(TAG).i("Pending")
            } else if (productStatus is ProductsStatus.Loading) {
                Timber.tag(TAG).i("Loading")
            } else if (productStatus is ProductsStatus.Failed) {
                Timber.tag(TAG).i(productStatus.errorMessage)
                onShowErrorDialog()
            } else if (productStatus is ProductsStatus.Loaded) {
                Timber.tag(TAG).i("Loaded")
                // The features map is initialised before initSubscriptions builds the plans from
                // the loaded products.
                subscriptionFeaturesHelper.initAllFeaturesMap()
                viewModel.initSubscriptions(productStatus)
            }
        }


    private fun purchasesObserver(): Observer<Event<ADTResult<List<Purchase>, ADTError>>?> =
        Observer<Event<ADTResult<List<Purchase>, ADTError>>?> {
            // getContentIfNotHandled consumes the event, so each purchase result is processed once
            // even when LiveData redelivers it to a new view.
            it?.getContentIfNotHandled()?.let { result ->
                when (result) {
                    is ADTResult.Success -> {
                        val purchases = result.value
                        // An empty purchase list while a current plan exists counts as a completed
                        // downgrade; see isDowngrade.
                        if (isDowngrade(purchases)) {
                            viewModel.onDowngradeDone()
                        } else {
                            // Picks the first purchase whose first SKU belongs to one of the view
                            // model's known subscription options.
                            val purchase = purchases.firstOrNull {
                                findFirstSubscriptionOptionProductInfo(it.skus.firstOrNull()) != null
                            }
                            // A matching purchase is handed to the view model only when the
                            // billing service's wasPurchaseMade flag is set; otherwise the result
                            // is ignored. onPurchaseDone is called before buySubscription.
                            if (purchase != null && billing.wasPurchaseMade) {
                                billing.onPurchaseDone()
                                viewModel.buySubscription(purchase)
                            }
                        }
                    }
                    is ADTResult.Failure -> {
                        // A failure without a message shows the modal with an empty subtitle.
                        onShowErrorDialog(result.error.message ?: "")
                    }
                }
            }
        }

    /**
     * For example, purchases = [] with currentSubscriptionPlan holding a plan gives true, while []
     * with no current plan gives false.
     */
    private fun isDowngrade(purchases: List<Purchase>) =
        purchases.isEmpty() && viewModel.currentSubscriptionPlan.value != null //downgrade

    /**
     * Retry dismisses the dialog and asks the view model to sync again; Close dismisses it and
     * forwards to onCloseClicked.
     */
    fun onShowErrorDialog() {
        errorDialog?.dismiss()

        context?.let {
            errorDialog = ConfirmationDialog(
                it,
                R.drawable.alert_smaller,
                getString(R.string.something_went_wrong_1),
                getString(R.string.subscription_retrieval_error),
                ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.retry_dialog), {
                    errorDialog?.dismiss()
                    viewModel.syncSubscriptions()
                }),
                ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.close_dialog), {
                    errorDialog?.dismiss()
                    viewModel.onCloseClicked()
                })
            )
            errorDialog?.show()
        }
    }

    private fun allSubscriptionsPlanObserver(): Observer<List<SubscriptionPlansViewModel.Plan>> =
        Observer { plans: List<SubscriptionPlansViewModel.Plan> ->
            addTabs(plans)
            // Selects the tab named by the fragment argument, or the last plan's tab; the feature
            // and price lists are then refreshed for mainTabPosition, defaulting to 0.
            selectTabWith(planName(plans))
            featureAdapter?.update(viewModel.getSubscriptionDetails(viewModel.mainTabPosition.value ?: 0))
            updatePriceOptionForSubscriptionPlan(viewModel.mainTabPosition.value ?: 0)
        }

    /**
     * Order matters: mainTabPosition is written first, then the adapters and price selection, and
     * selectedSubscriptionPlan last.
     */
    private fun mainTabSelectedListener() = object : SimpleTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.mainTabPosition.value = tab?.position ?: 0
            featureAdapter?.update(viewModel.getSubscriptionDetails(tab?.position ?: 0))
            updatePriceOptionForSubscriptionPlan(tab?.position ?: 0)
            viewModel.selectedSubscriptionPlan.value = viewModel.subscriptionPlans.value?.get(tab?.position ?: 0)
        }
    }

    private fun updateSubscribeButtonState() {
        // Re-emits the selected price option position when it or the current plan changes
        MediatorLiveData<Int>().apply {

            // postValue defers delivery to the main thread, and several posts before delivery
            // collapse into the last value.
            addSource(viewModel.selectedPriceOptionPosition) { postValue(it) }

            // A change of current plan re-emits the existing price position, so the button and
            // footer are recomputed even though the position did not change.
            addSource(viewModel.currentSubscriptionPlan) { postValue(viewModel.selectedPriceOptionPosition.value) }

        }.observe(viewLifecycleOwner) { position ->
            viewModel.updateSubscribeButton(position)
            viewModel.updateFooterText()
        }
    }

    private fun updatePriceOptionForSubscriptionPlan(planPosition: Int){
        // Example: options [A, B(selected), C] post position 1; with no option marked selected,
        // indexOfFirst gives -1, which is coerced to 0.
        val subscriptionPriceList = viewModel.getSubscriptionPrices(planPosition)
        subscriptionPriceAdapter?.update(subscriptionPriceList)

        viewModel.selectedPriceOptionPosition.postValue(
            subscriptionPriceList.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        )
    }


    private fun addTabs(plans: List<SubscriptionPlansViewModel.Plan>) {
        binding?.tabLayoutSubscription?.let { tabLayout ->
            if (tabLayout.tabCount == 0) {
                plans.forEach {
                    tabLayout.addTab(tabLayout.newTab().setText(it.name))
                }
            }
        }
    }

    private fun selectTabWith(planName: String) {
        // An unknown name (-1) or a missing plan list both select tab 0.
        val tabIndex = viewModel.subscriptionPlans.value?.indexOfFirst {
            it.name == planName
        }?.coerceAtLeast(0) ?: 0

        binding?.tabLayoutSubscription?.selectTab(binding?.tabLayoutSubscription?.getTabAt(tabIndex))
    }

    // Purchase started callback, launching the purchase billing flow
    internal fun onStartPurchase() {
        // Only a Loaded status launches billing; the other states are just logged.
        billing.productsStatus.value?.let { event ->
            val productsStatus = event.peekContent()
            if (productsStatus is ProductsStatus.Pending) {
                Timber.tag(TAG).i("ProductsStatus: PENDING")
            } else if (productsStatus is ProductsStatus.Loading) {
                Timber.tag(TAG).i("ProductsStatus: LOADING")
            } else if (productsStatus is ProductsStatus.Failed) {
                Timber.tag(TAG).i("ProductsStatus: FAILED")
            } else if (productsStatus is ProductsStatus.Loaded) {
                Timber.tag(TAG).i("ProductsStatus: Loaded")
                // Promo options take precedence when the plan has any; otherwise the regular
                // options are used. Either list is indexed by selectedPriceOptionPosition,
                // defaulting to 0.
                val skuId = if((viewModel.selectedSubscriptionPlan.value?.promoPriceOptions).isNullOrEmpty()){
                    viewModel.selectedSubscriptionPlan.value?.priceOptions?.get(viewModel.selectedPriceOptionPosition.value ?: 0)?.sku
                }else{
                    viewModel.selectedSubscriptionPlan.value?.promoPriceOptions?.get(viewModel.selectedPriceOptionPosition.value ?: 0)?.sku
                }
                // first() cannot fail here, because findFirstSubscriptionOptionProductInfo returns
                // only product info that contains a detail with this SKU; a null skuId finds
                // nothing and launches nothing.
                findFirstSubscriptionOptionProductInfo(skuId)?.let {
                    billing.onUpgradeOrDowngradePlan(
                        requireActivity(),
                        it.skuDetails.first { detail -> detail.sku == skuId }
                    )
                }
            }
        }
    }

    /**
     * Returns the first product info that has any SKU detail equal to sku, or null when none
     * matches.
     */
    private fun findFirstSubscriptionOptionProductInfo(sku: String?) =
        viewModel.subscriptionOptionProductInfos.firstOrNull {
            it.skuDetails.any { skuDetail -> skuDetail.sku == sku }
        }


    // Show progress dialog callback
    internal fun onShowProgressDialog() {
        progressDialog?.show()
    }

    // Stop progress dialog callback
    internal fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    // Show error dialog callback
    internal fun onShowErrorDialog(errorMessage: String) {
        // Must run while the view exists, since the fragment's root view is cast to ViewGroup and
        // used as the modal's host.
        context?.let { context ->
            showModalDialog(
                context,
                view as ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            )
        }
    }

    // Show error dialog callback
    internal fun onShowErrorDialogInt(errorMessage: Int) {
        // Same modal as the String variant, but with the subtitle given as a string resource id.
        context?.let { context ->
            showModalDialog(
                context,
                view as ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleInt = errorMessage,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            )
        }
    }

    // Show downgrade dialog callback
    internal fun onDowngrade(rows: List<Row.FeatureRow>) {
        context?.let {
            // The sheet title uses the selected plan's name, or an empty string when none is
            // selected; the confirm and comparison actions go back to the view model.
            downgradeDialog = BottomSheetDowngrade(
                it,
                viewModel.selectedSubscriptionPlan.value?.name ?: "",
                rows,
                viewModel::onDowngradeClicked,
                viewModel::onShowFeatureAttributesComparison
            ).also { dialog -> dialog.show() }
        }
    }

    private fun updateLayoutForSmallDevices() {
        // Density 1.5 is hdpi, so mdpi and hdpi screens get zero top margins, a 24-unit tab height
        // and 12-unit free-trial text, with sizes set in pixels from the dimension resources.
        if (resources.displayMetrics.density <= 1.5) {
            val termsParams = binding?.buttonViewTerms?.layoutParams as ConstraintLayout.LayoutParams?
            termsParams?.topMargin = 0
            binding?.buttonViewTerms?.layoutParams = termsParams
            val comparePlansParams = binding?.buttonComparePlans?.layoutParams as ConstraintLayout.LayoutParams?
            comparePlansParams?.topMargin = 0
            binding?.buttonComparePlans?.layoutParams = comparePlansParams
            val tabParams = binding?.tabLayoutSubscription?.layoutParams as ConstraintLayout.LayoutParams?
            tabParams?.height =
                resources.getDimension(R.dimen.image_size_24).toInt()
            binding?.tabLayoutSubscription?.layoutParams = tabParams
            binding?.textViewFreeTrial1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
            binding?.textViewFreeTrial2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
        }
    }

    // Get the plan name that is passed as an argument, else the default will be the last plan name
    private fun planName(plans: List<SubscriptionPlansViewModel.Plan>) =
        arguments?.getString("SUBSCRIPTION_PLAN_ARGS_KEY")
            ?.takeIf { it.isNotEmpty() }
            ?: plans.last().name

    private fun announceScreenForAccessibility() {
        // Runs from initUI, before the plans observer has fired, so the announced name is whatever
        // selectedSubscriptionPlan holds at that moment and may be null.
        context.announceCurrentScreen(
            getString(
                R.string.subscription_screen_announcement,
                viewModel.selectedSubscriptionPlan.value?.name
            )
        )
    }
}
