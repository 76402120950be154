/*
 * Shows the details of one inbox campaign by hosting the library's InboxDetailSupportFragment
 * inside this fragment's layout. The campaign arrives as a Parcelable in the fragment arguments
 * under "CAMPAIGN_ARGS_KEY". onCreateView inflates the binding, adds the child fragment once under
 * IDF_TAG and binds the view model, and onDestroyView removes that child by the same tag.
 */
package com.pelderix.juno.features.inAppNotifications.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentInAppNotificationsDetailsBinding
import com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxDetailSupportFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The add in onCreateView and the lookup and removal in onDestroyView must use this same tag, or
 * the child fragment is never removed.
 */
private const val IDF_TAG = "IDF"

/**
 * [InAppNotificationDetailsFragment] class is used as a [Fragment]
 * to display in-app notification details in the application.
 */
class InAppNotificationDetailsFragment : Fragment() {
    private var binding: FragmentInAppNotificationsDetailsBinding? = null
    private val viewModel: InAppNotificationsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_in_app_notifications_details,
            container,
            false
        )
        arguments?.let {
            // The !! throws if arguments exist but lack the key; if arguments are null, nothing is
            // added and the container stays empty.
            val notification: InboxCampaign = it.getParcelable("CAMPAIGN_ARGS_KEY")!!
            val inboxDetailSupportFragment = InboxDetailSupportFragment.newInstance(notification)
            // Added to this fragment's child fragment manager, so it is restored along with this
            // fragment and stays until onDestroyView removes it by tag.
            if (childFragmentManager.findFragmentByTag(IDF_TAG) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.container_notification_details, inboxDetailSupportFragment, IDF_TAG)
                    .commit()
            }
        }
        // Setting the lifecycle owner lets LiveData values bound in the layout update the views.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back from a screen that changed the colour restores this
        // one.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtPrimary_500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val supportFragmentManager = childFragmentManager
        val fragment = supportFragmentManager.findFragmentByTag(IDF_TAG)
        // commitAllowingStateLoss lets the removal go ahead even after the fragment manager has
        // saved its state, where a plain commit would throw.
        fragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }
}
