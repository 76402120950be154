/*
 * Runs a place search screen. Text typed into the search field goes to the view model, and place
 * predictions from the injected places service fill a list whose row clicks go back to the view
 * model. The view model drives a progress dialog and error toasts through callbacks that are set
 * when the view is created. The places service is initialized in onCreateView and finished in
 * onDestroyView, so each search session lasts as long as one view.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.PlaceSearchFragmentBinding
import com.pelderix.juno.features.groups.adapter.PlacesAdapter
import com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel
import com.pelderix.juno.services.mapService.PlacesService
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaceSearchFragment : Fragment() {

    internal val viewModel: PlaceSearchViewModel by viewModel()
    private val placesService by inject<PlacesService>()

    private var placeTexWatcher: SimpleTextWatcher? = null
    private var toastMessage: ToastAlert? = null
    var placesAdapter: PlacesAdapter? = null
    var binding: PlaceSearchFragmentBinding? = null

    private var progressDialog: Dialog? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.place_search_fragment, container, false)
        // The service has to be initialized before onViewCreated reads its predictions flow.
        context?.let { placesService.init(it) }

        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        // If the GROUP_ID argument is missing, the view model gets an empty string instead of
        // null.
        viewModel.groupId = arguments?.getString("GROUP_ID") ?: ""
        // Without a lifecycle owner, observable values bound in the layout would not refresh.
        binding?.setLifecycleOwner(this)
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        placeTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.newPlaceName(editable.toString())
            }
        }
        placeTexWatcher?.let { binding?.searchViewText?.addTextChangedListener(it) }

        val predictionFlow = placesService.predictions
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return.
            // collectLatest drops an older emission that is still being handled when a newer one
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                predictionFlow.collectLatest {
                    // The adapter is built on the first emission for each view and then updated in
                    // place, so the list keeps the same adapter across searches.
                    if (placesAdapter == null) {
                        placesAdapter = PlacesAdapter(it, viewModel::onPlaceClicked)
                        binding?.recyclerViewPlaces?.adapter = placesAdapter
                    } else {
                        placesAdapter!!.update(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown on every resume and hidden again in onPause.
        binding?.searchViewText?.let { showKeyboardWithDelay(it) }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        placesService.finish()
        // Removing the watcher stops text changes in a torn-down view from reaching the view
        // model.
        binding?.searchViewText?.removeTextChangedListener(placeTexWatcher)
        // Clearing the adapter makes the next view build a fresh adapter and attach it to its own
        // RecyclerView.
        placesAdapter = null
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Nulling the field makes a repeated dismiss call do nothing.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            // The cast gives null when the fragment's view is missing or is not a ViewGroup.
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowErrorToast(message: String?) {
        binding?.let {
            activity?.let { activity ->
                toastMessage?.dismiss()
                toastMessage = ToastAlertManager.error(
                    activity,
                    R.drawable.user_group_smaller,
                    message ?: ""
                )
            }
        }
    }
}
