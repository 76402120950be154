/*
 * Shows a list of Localytics inbox campaigns, with each row giving the received date, title and
 * summary. Unread rows get a dot beside the title, a primary text colour and an "unread"
 * description on the chevron. Read rows clear the dot and use grey. Clicking a row marks its
 * campaign read and redraws the whole list, then forwards the campaign to the listener only when
 * it has creative content. update swaps in a new list and rebinds every row.
 */
package com.pelderix.juno.features.inAppNotifications.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.util.FormatUtils
import com.localytics.androidx.InboxCampaign

@SuppressLint("LogNotTimber")
class InAppNotificationsAdapter(
    private var inboxCampaigns: List<InboxCampaign>,
    private val campaignClickListener: (InboxCampaign) -> Unit
) :
    RecyclerView.Adapter<InAppNotificationsAdapter.InAppNotificationsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppNotificationsViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.in_app_notifications_list_item, parent, false)
        return InAppNotificationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: InAppNotificationsViewHolder, position: Int) {
        // The inner holder reads the adapter's current list by position, so it always binds
        // against the latest list passed to update.
        holder.bind(position)
    }

    override fun getItemCount(): Int =
        inboxCampaigns.size

    fun update(inboxCampaigns: List<InboxCampaign>) {
        Log.d(TAG, "update() called inboxCampaigns = $inboxCampaigns")
        // The list is replaced as a whole, and notifyDataSetChanged rebinds every visible row.
        this.inboxCampaigns = inboxCampaigns
        notifyDataSetChanged()
    }

    inner class InAppNotificationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val message = inboxCampaigns[position]

            itemView.findViewById<TextView>(R.id.textViewNotificationTime)?.apply {
                this.text = FormatUtils.getFormattedDate(message.receivedDate)
            }

            itemView.findViewById<TextView>(R.id.textViewNotificationTitle)?.apply {
                this.text = message.title
            }

            itemView.findViewById<TextView>(R.id.textViewNotificationDescription)?.apply {
                this.text = message.summary
            }

            // The `!!` requires every row layout to contain the chevron view; otherwise binding
            // throws.
            val chevron = itemView.findViewById<ImageView>(R.id.imageViewChevron)!!
            val title = itemView.findViewById<TextView>(R.id.textViewNotificationTitle)

            // Both branches set the drawable, the colour and the description because recycled rows
            // keep state from earlier binds. Without the else branch, a dot from an unread row
            // could reappear on a read one.
            if(!message.isRead){
                title?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.unread_notification_dot),
                    null,
                    null,
                    null
                )
                title?.setTextColor(
                    ResourcesCompat.getColor(itemView.resources, R.color.adtPrimary_500, itemView.context.theme)
                )
                chevron.contentDescription = itemView.context.getString(R.string.unread_notification)

            }else{
                title?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                title?.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.adtGrey_800, itemView.context.theme)
                )
                chevron.contentDescription = itemView.context.getString(R.string.read_notification)

            }


            // The divider is hidden but keeps its space on the last item
            itemView.findViewById<View>(R.id.notificationsDivider)?.apply {
                // For example, with 3 campaigns only position 2 matches size - 1, so only that
                // row's divider is hidden.
                this.visibility = if (position == inboxCampaigns.size - 1) View.INVISIBLE else View.VISIBLE
            }

            // The campaign is captured when the row is bound. Setting isRead changes that object,
            // and the full refresh redraws the row in the read style. A campaign without creative
            // is only marked read.
            itemView.setOnClickListener {
                message.isRead = true
                notifyDataSetChanged()
                if (message.hasCreative()) {
                    campaignClickListener.invoke(message)
                }
            }


        }
    }

    companion object {
        private const val TAG = "NotificationsAdapter"
    }
}
