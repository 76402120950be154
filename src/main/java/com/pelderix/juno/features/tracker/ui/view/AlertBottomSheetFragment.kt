/*
 * A bottom sheet that shows the feature named in its arguments and reflects the purchase service's
 * product loading through AlertBottomSheetViewModel. onCreateView inflates the layout and gives
 * the view model a dismiss callback and the feature. It also forwards Loaded and Failed product
 * statuses to the view model. onViewCreated then asks the view model to start by calling
 * onReconnectClicked.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.AlertBottomSheetFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.sdk.sos.model.FeaturesType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlertBottomSheetFragment : BottomSheetDialogFragment() {

  private var binding: AlertBottomSheetFragmentBinding? = null
  private val viewModel: AlertBottomSheetViewModel by viewModel()
  private val purchasesService: PurchasesService by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.alert_bottom_sheet_fragment,
            container,
            false
        )
    // Lets the view model close this sheet without holding a reference to the fragment. Closed at
    // once, so the sheet's back-stack entry is gone before the feature's screen is navigated to.
    viewModel.onDismiss = { dismissNow() }
    // The argument must hold the exact name of a FeaturesType constant, since valueOf throws
    // IllegalArgumentException for any other string.
    val featureTypeArgs = arguments?.getString("FEATURE_TYPE_ARGS_KEY") ?: ""
    viewModel.feature = FeaturesType.valueOf(featureTypeArgs)
    binding?.let { it.viewModel = viewModel }
    binding?.lifecycleOwner = this

    // Only Loaded and Failed reach the view model. Any other status is ignored.
    purchasesService.productsStatus.observe(viewLifecycleOwner) { event: Event<ProductsStatus> ->
      when (event.contentIfNotHandled) {
        is ProductsStatus.Loaded -> viewModel.completeLoading()
        is ProductsStatus.Failed -> viewModel.setError()
        else -> {}
      }
    }
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after onCreateView, so the products-status observer is already registered when the
    // view model starts.
    viewModel.onReconnectClicked()
  }
}
