/*
 * Shows the list of inbox notifications in a RecyclerView and keeps it current from the view
 * model's notifications LiveData. Two SwipeRefreshLayouts, one for the list and one for the empty
 * state, both ask the view model to refresh. The view model drives the progress dialog and the
 * refresh spinners through function references set in onCreateView. A click on a row passes the
 * campaign to the view model. The binding and adapter live only as long as the view and are
 * cleared in onDestroyView.
 */
package com.pelderix.juno.features.inAppNotifications.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.InAppNotificationsFragmentBinding
import com.pelderix.juno.features.inAppNotifications.adapter.InAppNotificationsAdapter
import com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.localytics.androidx.InboxCampaign
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [InAppNotificationsFragment] class is used as a [Fragment]
 * to display in-app notifications in the application.
 */
class InAppNotificationsFragment : Fragment() {
    private var binding: InAppNotificationsFragmentBinding? = null
    private var adapter: InAppNotificationsAdapter? = null
    private val viewModel: InAppNotificationsViewModel by viewModel()
    /**
     * Built in onCreateView only when context is non-null; if it stays null, the show and dismiss
     * calls do nothing.
     */
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.in_app_notifications_fragment,
            container,
            false
        )
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_component) }
        // The view model calls these references to show and close the dialog and to stop the
        // spinners; their null-safe calls on binding and progressDialog mean a call after
        // onDestroyView changes nothing.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onHideRefresher = ::onHideRefresher
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeded with the current list, or an empty one if none has arrived yet, so rows appear at
        // once; later values reach the adapter through the observer below.
        adapter = InAppNotificationsAdapter(
            viewModel.notifications.value ?: listOf()
        ) { campaign: InboxCampaign ->
            notificationClickListener(
                campaign
            )
        }
        binding?.recyclerViewNotifications?.adapter = adapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which
        // matches the adapter being set to null in onDestroyView.
        viewModel.notifications.observe(viewLifecycleOwner, {
            adapter?.update(it)
        })
        // Both refresh layouts use the same primary colour, resolved against the current theme.
        binding?.swipeRefreshList?.setColorSchemeColors(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.adtPrimary_500,
                requireContext().theme
            )
        )
        binding?.swipeRefreshEmptyList?.setColorSchemeColors(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.adtPrimary_500,
                requireContext().theme
            )
        )

        // A pull on either layout starts the same refresh; the spinner is stopped later through
        // onHideRefresher, not here.
        binding?.swipeRefreshList?.setOnRefreshListener {
            viewModel.refreshNotifications()
        }

        binding?.swipeRefreshEmptyList?.setOnRefreshListener {
            viewModel.refreshNotifications()
        }

        // Marks the header container as a heading for accessibility services.
        binding?.headerSettings?.headerContainer?.let { it.headingForAccessibility() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy; every binding access
        // above uses a null-safe call for this reason.
        binding = null
        adapter = null
    }

    /**
     * Opens the details of the clicked notification.
     */
    private fun notificationClickListener(campaign: InboxCampaign) {
        // Only passes the campaign on; the fragment does no navigation itself.
        viewModel.notificationDetails(campaign)
    }

    /**
     * [onShowProgressDialog] function is used
     * to show progress bar.
     */
    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // context can be null here, so announceCurrentScreen is called as an extension on a
        // nullable receiver.
        context.announceCurrentScreen(R.string.notifications_announcement)
    }

    /**
     * [onCloseProgressDialog] function is used
     * to close progress bar.
     */
    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Hide refresher on SwipeRefreshLayouts
     */
    private fun onHideRefresher() {
        binding?.swipeRefreshList?.isRefreshing = false
        // Both are reset because the refresh may have been started from either layout.
        binding?.swipeRefreshEmptyList?.isRefreshing = false
    }
}
