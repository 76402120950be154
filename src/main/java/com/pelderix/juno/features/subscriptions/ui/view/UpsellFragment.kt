/*
 * Shows an upsell screen for a feature type passed in the fragment arguments: it lists that
 * feature's benefits and resolves subscription plans once billing products have loaded.
 * onCreateView reads the feature, gives it to the view model and hands over callbacks that show
 * and hide a full-screen progress dialog. onViewCreated then sets up the benefits list and
 * observes the purchase service's products status. Loaded products are matched to the feature
 * through the subscription repo and passed to the view model, while a failed load opens an error
 * dialog whose buttons either retry the sync or close the screen. Each resume syncs subscriptions
 * again and announces the screen title.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelderix.juno.R
import com.pelderix.juno.databinding.UpsellFragmentBinding
import com.pelderix.juno.features.subscriptions.adapter.BenefitDataItem
import com.pelderix.juno.features.subscriptions.adapter.UpgradeBenefitsAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.sdk.sos.model.FeaturesType
import org.koin.android.ext.android.inject
import timber.log.Timber

class UpsellFragment : Fragment() {

    companion object {
        private const val TAG = "UpgradeFragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var binding: UpsellFragmentBinding? = null
    /**
     * Kept so that a repeated failure can dismiss the dialog already showing before it builds a
     * new one.
     */
    private var errorDialog: ConfirmationDialog? = null
    private val viewModel by inject<UpsellViewModel>()
    private val billing: PurchasesService by inject()
    private val subscriptionRepo: SubscriptionRepo by inject()
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.upsell_fragment,
            container,
            false
        )
        // Built only while a context is attached; if it stays null, the show and close callbacks
        // do nothing.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }

        /**
         * retrieve the passed feature
         */
        val feature = arguments?.getString("FEATURE_TYPE_ARGS_KEY")
        // The argument must be present and exactly match a FeaturesType constant name; otherwise
        // the !! or valueOf throws.
        val featureType = FeaturesType.valueOf(feature!!)
        viewModel.feature = featureType
        // Passed as function references so the view model can toggle the spinner without holding
        // the dialog itself.
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        binding?.viewModel = viewModel
        // Lets the layout's data-binding expressions observe the view model's LiveData and update
        // with this lifecycle.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerViewBenefits?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = UpgradeBenefitsAdapter(
                viewModel.getBenefits(), viewModel::onFooterLinkClicked
            )

        }

        // Tied to viewLifecycleOwner so observation stops at onDestroyView; peekContent reads the
        // status without consuming it, so a redelivered value is handled again.
        billing.productsStatus.observe(viewLifecycleOwner) { status ->
            when (val content = status.peekContent()) {
                is ProductsStatus.Pending -> {
                    Timber.tag(TAG).i("Pending")
                }

                is ProductsStatus.Loading -> {
                    Timber.tag(TAG).i("Loading")
                }
                is ProductsStatus.Loaded -> {
                    Timber.tag(TAG).i("Loaded")
                    // Narrows the loaded products down to the plans for this screen's feature
                    // before the view model resolves their details.
                    val plansWithDetails = subscriptionRepo.getSubscriptionsProductInfoWithFeature(viewModel.feature, content)
                    viewModel.resolvePlanDetails(plansWithDetails)
                }

                is ProductsStatus.Failed -> {
                    Timber.tag(TAG).i("Failed ${content.errorMessage}")
                    onShowErrorDialog()
                }

            }
        }
    }


    fun onShowErrorDialog() {
        // Dismisses any earlier error dialog so that only one is on screen at a time.
        errorDialog?.dismiss()
        context?.let {
            val alertTitle = getString(R.string.something_went_wrong_1)
            val alertMsg = getString(R.string.subscription_retrieval_error)
            // Retry closes the dialog and asks the view model to sync subscriptions again.
            val continueBtn = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.retry_dialog),
                action = {
                    errorDialog?.dismiss()
                    viewModel.syncSubscriptions()
                },
            )
            val cancelBtn = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.close_dialog),
                action = {
                    errorDialog?.dismiss()
                    viewModel.onCloseClicked()
                }
            )
            errorDialog = ConfirmationDialog(
                it,
                R.drawable.alert_smaller,
                alertTitle,
                alertMsg,
                continueBtn,
                cancelBtn
            )
            errorDialog!!.show()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen queries subscriptions again.
        viewModel.syncSubscriptions()
        announceScreenForAccessibility()
        StatusBarColorUtil.setStatusBarColor(this@UpsellFragment, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissed here because the dialog was created with this view's container and must not
        // outlive it.
        progressDialog?.dismiss()
        progressDialog=null
    }

    private fun announceScreenForAccessibility() {
        // The title comes from the first benefit item, which must be a Header or the cast throws;
        // video conference uses its own announcement string.
        val screenTitle = when (viewModel.feature) {
            FeaturesType.VIDEO_CONFERENCE -> getString(
                R.string.upsell_video_screen_announcement,
                getString((viewModel.getBenefits()[0] as BenefitDataItem.Header).title)
            )

            else -> getString(
                R.string.upsell_screen_announcement,
                getString((viewModel.getBenefits()[0] as BenefitDataItem.Header).title)
            )
        }
        context.announceCurrentScreen(
            screenTitle
        )
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }
}
