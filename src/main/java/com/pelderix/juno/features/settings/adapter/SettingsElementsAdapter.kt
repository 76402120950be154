/*
 * Shows a caller-chosen list of SettingsElements enum values, each row with an icon and a title
 * taken from the enum constant. A tap passes the enum value itself to onElementClicked, so the
 * caller decides the action by matching on the constant. The order of rows comes from the list,
 * not from the enum's declaration order.
 */
package com.pelderix.juno.features.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

class SettingsElementsAdapter(private val elements: List<SettingsElements>,
                              private val onElementClicked: (SettingsElements) -> Unit) :
    RecyclerView.Adapter<SettingsElementsAdapter.SettingElementsViewHolder>() {

    @Keep
    enum class SettingsElements (@StringRes val title: Int,
                                 @DrawableRes val image: Int) {
        /**
         * Each constant pairs a string resource id (title) with a drawable resource id (image),
         * both used directly in bind.
         */
        IDENTITY(R.string.manage_identity_profile, R.drawable.cog),
        EMAIL_PHONE_NUMBER(R.string.email_and_phone_number, R.drawable.ic_email),
        NAME(R.string.first_and_last_name, R.drawable.avatar_neutral_white),
        DELETE_ACCOUNT(R.string.delete_account, R.drawable.ic_delete_account),
        CONTACT_ADT(R.string.send_email_title, R.drawable.email_green),
        /**
         * SERVICE_AGREEMENT, TERMS_OF_SERVICE and PRIVACY_POLICY share the bookmark icon and
         * differ only by title.
         */
        SERVICE_AGREEMENT(R.string.service_agreement, R.drawable.bookmark),
        TERMS_OF_SERVICE(R.string.terms_of_service, R.drawable.bookmark),
        PRIVACY_POLICY(R.string.description_privacy_policy, R.drawable.bookmark),
        OPEN_SOURCE_SOFTWARE(R.string.open_source_software, R.drawable.software)
    }

    inner class SettingElementsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(setting: SettingsElements){
            itemView.apply {
                // The view ids belong to settings_list_item_custom, not to the layout used by
                // SettingsAdapter. A missing id is skipped through `?.`.
                findViewById<ImageView>(R.id.imageViewLeft)?.setImageResource(setting.image)
                findViewById<TextView>(R.id.textViewTitleSettingsCustom)?.text =
                    resources.getString(setting.title)
                // The listener is set again on every bind, so a recycled row reports its current
                // enum value.
                setOnClickListener{
                    onElementClicked.invoke(setting)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingElementsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_list_item_custom, parent, false)
        return SettingElementsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: SettingElementsViewHolder, position: Int) {
        holder.bind(elements[position])
    }

}
