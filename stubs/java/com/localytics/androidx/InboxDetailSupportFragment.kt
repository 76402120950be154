// Stand-in for Localytics' InboxDetailSupportFragment (see Localytics.kt): shows a campaign's
// title and summary.
package com.localytics.androidx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class InboxDetailSupportFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val campaign = requireArguments().getParcelable<InboxCampaign>(CAMPAIGN)
        // Plain title and summary text, unlike Localytics, which shows the campaign's creative.
        return TextView(requireContext()).apply {
            text = listOfNotNull(campaign?.title, campaign?.summary).joinToString("\n\n")
        }
    }

    companion object {
        private const val CAMPAIGN = "campaign"

        @JvmStatic
        fun newInstance(campaign: InboxCampaign) = InboxDetailSupportFragment().apply {
            arguments = Bundle().apply { putParcelable(CAMPAIGN, campaign) }
        }
    }
}
