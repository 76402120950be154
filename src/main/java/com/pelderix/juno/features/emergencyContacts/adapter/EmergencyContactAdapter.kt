/*
 * Shows the chosen emergency contacts, each with a name, a formatted number, a photo, a delete
 * icon and a checkbox. Both the delete icon and a tap on the row call the same listener with only
 * the row's current adapter position. updateData replaces the whole list and redraws every row.
 */
package com.pelderix.juno.features.emergencyContacts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.setContactPhoto

@SuppressLint("LogNotTimber")
class EmergencyContactAdapter(
    private val layout: Int,
    private var emergencyContacts: List<PhoneContact>,
    private val listener: (index: Int) -> Unit
) :
    RecyclerView.Adapter<EmergencyContactAdapter.EmergencyContactViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyContactViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return EmergencyContactViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: EmergencyContactViewHolder, position: Int) {
        holder.bind(emergencyContacts[position])
    }

    override fun getItemCount(): Int {
        return emergencyContacts.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(emergencyContacts: List<PhoneContact>) {
        this.emergencyContacts = emergencyContacts
        notifyDataSetChanged()
    }

    inner class EmergencyContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(emergencyContact: PhoneContact) {
            itemView.findViewById<TextView>(R.id.textViewContactName)?.text = emergencyContact.name
            itemView.findViewById<TextView>(R.id.textViewContactPhone)?.text =
                applyFormatToPhoneNumber(emergencyContact.mobileNumber.orEmpty())
            // setContactPhoto is called only when the contact has no photo, and the drawable below
            // is then built from whatever contact.photo holds.
            if (emergencyContact.photo == null) {
                itemView.setContactPhoto(emergencyContact)
            }
            itemView.findViewById<ImageView>(R.id.imageViewContactPicture)
                ?.setImageDrawable(getContactRoundedDrawable(itemView.context, emergencyContact.photo))
            itemView.findViewById<ImageView>(R.id.imageViewDelete)?.apply {
                contentDescription = context.getString(R.string.delete_contact, emergencyContact.name)
                setOnClickListener {
                    // bindingAdapterPosition is read at click time, so the index follows rows that
                    // moved after binding, and it can be NO_POSITION while the row is being
                    // removed.
                    listener(bindingAdapterPosition)
                }
            }
            itemView.findViewById<CheckBox>(R.id.checkBox)?.apply {
                isChecked = emergencyContact.checked
                // This row click listener is set only when the layout has a checkbox. It flips the
                // model flag and the checkbox together so they stay in step, then reports the
                // position.
                itemView.setOnClickListener {
                    emergencyContact.checked = !emergencyContact.checked
                    isChecked = !isChecked
                    listener(bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        const val TAG = "EmergencyContactAdapter"
    }
}
