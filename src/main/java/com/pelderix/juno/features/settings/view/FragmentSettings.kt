/*
 * Runs the settings screen: it binds SettingsViewModel to a data-bound layout, shows its settings
 * in a RecyclerView, and lets the view model open and close a progress spinner and error modals
 * through callbacks set in onCreateView. Once the view exists, it logs a screen-view event and
 * watches the purchase service's product status, passing loaded products and the current
 * subscription option group to the view model's promo banner. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.settings.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentSettingsBinding
import com.pelderix.juno.features.settings.adapter.SettingsAdapter
import com.pelderix.juno.features.settings.viewModel.SettingsViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettings : Fragment() {
    private var binding: FragmentSettingsBinding? = null
    /**
     * Assigned only when a context is available in onCreateView, so showing or dismissing it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog
    private val viewModel by viewModel<SettingsViewModel>()
    private val adtStore by inject<ADTStore>()
    private val billing by inject<PurchasesService>()
    private val analyticsServiceContainer by inject<AnalyticsServiceContainer>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // A lifecycle owner lets LiveData expressions in the layout refresh the views on their
        // own.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        context?.let { context ->
            progressDialog = getProgressDialog(context, container, R.layout.spinner_component)
        }
        // Set before the view is returned, so any later view model action can drive the spinner or
        // an error modal.
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onCloseProgressDialog = this::onCloseProgressDialog
        viewModel.onShowErrorDialog = this::onShowErrorDialog

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.SETTINGS
            )
        )

        // The adapter reads the view model's settings list, and each tapped item goes straight to
        // onSettingClicked.
        binding?.recyclerViewSettings?.adapter =
            SettingsAdapter(viewModel.settings, viewModel::onSettingClicked)

        // Refresh the promo banner once the store products are loaded
        billing.productsStatus.observe(viewLifecycleOwner, { productsStatus ->
            when (val status = productsStatus.peekContent()) {
                is ProductsStatus.Pending, is ProductsStatus.Loading -> return@observe
                is ProductsStatus.Loaded -> {
                    (adtStore.liveSubscriptionOptionGroup.value as SubscriptionOptionGroupResponse?)?.let {
                        // Runs only for Loaded with a non-null option group. Pending and Loading
                        // return early, Failed does nothing, and a missing group skips the update.
                        viewModel.updatePromoBanner(
                            optionGroupResponse = it,
                            products = status
                        )
                    }
                }
                is ProductsStatus.Failed -> {}
            }
        })

        binding?.headerSettings?.headerContainer?.headingForAccessibility()
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowErrorDialog(
        args: ModalDialogArgs,
        onConfirm: (() -> Unit)? = null
    ) {
        context?.let {
            // The modal attaches to the fragment's root view when that is a ViewGroup, otherwise
            // to null, and runs onConfirm, if given, when it closes.
            showModalDialog(it, view as? ViewGroup, args, closeCallback = { onConfirm?.invoke() })
        }
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume, so the status bar color and the screen announcement come back
        // whenever the user returns to this screen.
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        context.announceCurrentScreen(R.string.settings_announcement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding stops it from holding
        // destroyed views.
        binding = null
    }
}
