/*
 * Runs the premium promo screen. It shows a horizontal list of subscription prices from the view
 * model, plus progress and error dialogs that the view model opens through callbacks wired in
 * onCreateView. Product-load status and purchase updates come from the injected PurchasesService
 * as LiveData events observed for the view's lifetime. Loaded products go to the view model, and a
 * failed load opens a retry dialog. When the view model starts a purchase, the selected price's
 * product id is matched to its SKU details and handed to billing. A later special-offer purchase
 * update is sent back to the view model to complete the subscription.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.PremiumPromoFragmentBinding
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.android.billingclient.api.Purchase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PremiumPromoFragment : Fragment() {
    private val viewModel: PremiumPromoViewModel by viewModel()
    private val billing: PurchasesService by inject()
    private var binding: PremiumPromoFragmentBinding? = null
    private var subscriptionPriceAdapter: SubscriptionPriceAdapter? = null
    private var progressDialog: Dialog? = null
    /**
     * Kept so that each new failure dismisses the previous retry dialog before replacing it, and
     * so the dialog's own buttons can dismiss it.
     */
    private var errorDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.premium_promo_fragment, container, false)
        // Created only while the fragment has a context; otherwise it stays null and the show and
        // dismiss calls below do nothing.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        // The view model drives the dialogs and the purchase flow only through these function
        // references, so they are assigned before the view is returned.
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onShowErrorDialogInt = ::onShowErrorDialogInt
        viewModel.onStartPurchase = ::onStartPurchase
        // Both error properties take the same function name; which overload each one gets follows
        // from the property's declared type.
        viewModel.onShowErrorMessageDialog = ::onShowErrorDialog
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even if the
        // fragment instance survives.
        billing.purchaseUpdateEvent.observe(viewLifecycleOwner, purchasesObserver())
        // peekContent reads the status without marking it handled, so onStartPurchase can still
        // read the same value later.
        billing.productsStatus.observe(viewLifecycleOwner, Observer { event->
            when(event.peekContent()) {
                is ProductsStatus.Pending, is ProductsStatus.Loading -> { }
                is ProductsStatus.Loaded -> {
                    viewModel.onHandleProductsAndLoadSubscription((event.peekContent() as ProductsStatus.Loaded))
                }
                is ProductsStatus.Failed -> {
                    onShowErrorDialog()
                }
            }
        })

        // The adapter starts with an empty list; prices arrive later through the
        // subscriptionPrices observer below.
        binding?.recyclerViewPrice?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            subscriptionPriceAdapter = SubscriptionPriceAdapter(
                items = emptyList(),
                onPlanClicked = viewModel::onSubscriptionPriceClicked
            )
            recyclerView.adapter = subscriptionPriceAdapter
        }

        viewModel.subscriptionPrices.observe(viewLifecycleOwner, Observer {
            subscriptionPriceAdapter?.update(it)
        })
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtGrey_300)
    }

    /**
     * contentIfNotHandled returns null for an event that was already consumed, so each purchase
     * update is acted on once even if LiveData redelivers it. A Failure shows its message, or an
     * empty subtitle when the message is null.
     */
    private fun purchasesObserver(): Observer<Event<ADTResult<List<Purchase>, ADTError>>> {
        return Observer { event ->
            when (val result = event?.contentIfNotHandled) {
                null -> Unit
                is ADTResult.Success -> {
                    val purchases = result.value
                    // Pick the purchase whose first SKU belongs to one of the special offer options
                    val purchase = purchases.find { purchase ->
                        val sku = purchase.skus.firstOrNull()
                        // Only the first SKU of each purchase is compared. If the option infos or
                        // any link in the chain is null, any returns null, and the comparison with
                        // true makes it false, so nothing matches.
                        viewModel.subscriptionOptionProductInfos?.optionGroup?.specialOfferOptions?.any { specialOffer ->
                            specialOffer.productId == sku
                        } == true
                    }
                    // A matching purchase is acted on only when billing reports that a purchase
                    // was made. onPurchaseDone runs before the view model is told to buy the
                    // subscription.
                    if (purchase != null && billing.wasPurchaseMade) {
                        billing.onPurchaseDone()
                        viewModel.buySubscription(purchase)
                    }
                }
                is ADTResult.Failure -> onShowErrorDialog(result.error.message.orEmpty())
            }
        }
    }

    /**
     * Anchors the modal to the fragment's root view, so it needs the view to exist.
     */
    fun onShowErrorDialog(message: String){
        context?.let { context ->
            showModalDialog(
                context, view as ViewGroup, ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            )
        }
    }

    /**
     * Offers Retry, which resyncs subscriptions, or Close, which goes to the view model's close
     * handler. Each button dismisses the dialog first.
     */
    fun onShowErrorDialog(){
        errorDialog?.dismiss()
        context?.let { context ->
            errorDialog = ConfirmationDialog(
                context = context,
                iconRes = R.drawable.alert_smaller,
                title = getString(R.string.something_went_wrong_1),
                description = getString(R.string.subscription_retrieval_error),
                primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.retry_dialog),
                    action = {
                        errorDialog?.dismiss()
                        viewModel.syncSubscriptions()
                    }
                ),
                secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.close_dialog),
                    action = {
                        errorDialog?.dismiss()
                        viewModel.onCloseClicked()
                    }
                )
            )
            errorDialog?.show()
        }
    }

    private fun onStartPurchase() {
        // Reads the current status without consuming it. Only Loaded starts a purchase; the other
        // states are just logged.
        when (billing.productsStatus.value?.peekContent()) {
            null -> { }
            is ProductsStatus.Pending -> {
                Timber.tag(TAG).i("ProductsStatus: PENDING")
            }
            is ProductsStatus.Loading -> {
                Timber.tag(TAG).i("ProductsStatus: LOADING")
            }
            is ProductsStatus.Failed -> {
                Timber.tag(TAG).i("ProductsStatus: FAILED")
            }
            is ProductsStatus.Loaded -> {
                Timber.tag(TAG).i("ProductsStatus: Loaded")
                // The selected position defaults to 0 when unset. For example, with three prices
                // and position 2, the third price's productId is used.
                val skuId =
                    viewModel.subscriptionPrices.value?.get(
                        viewModel.selectedPriceOptionPosition.value ?: 0
                    )?.productId

                if (skuId != null) {
                    viewModel.subscriptionOptionProductInfos?.let { subscriptionOptionProduct ->
                        val activity = requireActivity()
                        // first requires that the selected product id has a matching entry in
                        // skuDetails.
                        val selectedSkuDetails =
                            subscriptionOptionProduct.skuDetails.first { skuDetails -> skuDetails.sku == skuId }
                        billing.onUpgradeOrDowngradePlan(activity, selectedSkuDetails)
                    }
                }
            }
        }
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Same modal as the message variant, but the subtitle comes from a string resource id.
     */
    private fun onShowErrorDialogInt(resourceId: Int) {
        context?.let { context ->
            showModalDialog(
                context, view as ViewGroup, ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleInt = resourceId,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            )
        }
    }

    companion object {
        /**
         * Tag for the Timber log lines written in onStartPurchase.
         */
        private const val TAG = "PremiumPromoFragment"
    }
}
