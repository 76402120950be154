/*
 * Lists phone contacts with a checkbox each, and a tap on a row toggles its selection. Each tap
 * goes through isSelectable, which needs a valid number, the adapter enabled or the row already
 * checked, and no other checked contact with the same number. A selectable tap flips the checkbox,
 * copies it into the contact's checked flag, tracks the contact in checkedContacts and reports it
 * to the listener. update swaps in a whole new list.
 */
package com.pelderix.juno.features.emergencyContacts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.RegExValues
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.setContactPhoto

class ContactsAdapter(
    private val layout: Int,
    private var contacts: List<PhoneContact>,
    private val onContactCheckedListener: (contact: PhoneContact) -> Unit,
) :
    RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created, and the touch listener uses it to reach the input method service.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
    /**
     * Holds the contacts checked through taps on this adapter and is used only to find a number
     * already taken by another contact; update does not rebuild it from the checked flags of a new
     * list.
     */
    private var checkedContacts=mutableListOf<PhoneContact>()
    private var enabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        context = parent.context
        val rootView = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return ContactViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(filteredList: List<PhoneContact>) {
        this.contacts = filteredList
        notifyDataSetChanged()
    }

    fun enable(enabled: Boolean) {
        this.enabled = enabled
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(contact: PhoneContact) {
            // A null number counts as invalid, so such a contact can never be selected.
            val isNumberValid = contact.mobileNumber?.matches(Regex(RegExValues.phoneNumberValidator)) ?: false
            itemView.findViewById<TextView>(R.id.textViewContactName)?.text = contact.name
            itemView.findViewById<TextView>(R.id.textViewContactPhone)?.text =
                applyFormatToPhoneNumber(contact.mobileNumber.orEmpty())
            val checkbox = itemView.findViewById<CheckBox>(R.id.checkBox)?.apply {
                isChecked = contact.checked
            }
            if (contact.photo == null) {
                itemView.setContactPhoto(contact)
            }
            itemView.findViewById<ImageView>(R.id.imageViewContactPicture)
                ?.setImageDrawable(getContactRoundedDrawable(itemView.context, contact.photo))

            itemView.apply {
                // Hides the soft keyboard on any touch of a row and returns false, so the touch is
                // not consumed and the click listener still fires.
                setOnTouchListener { v, _ ->
                    val inputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                    false
                }
                setOnClickListener {
                    val contactSelectable = isSelectable(contact, isNumberValid, checkbox!!)

                    if (contactSelectable) {
                        // The list is changed using the state before the toggle, so a checked row
                        // is removed and an unchecked one is added.
                        if (checkbox.isChecked) checkedContacts.remove(contact) else checkedContacts.add(
                            contact
                        )
                        checkbox.isChecked = !checkbox.isChecked
                        contact.checked = checkbox.isChecked
                        onContactCheckedListener(contact)
                    } else {
                        Toast.makeText(
                            itemView.context,
                            itemView.context.getString(R.string.phone_number_not_allowed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        private fun isSelectable(
            contact: PhoneContact,
            isNumberValid: Boolean,
            checkbox: CheckBox
        ): Boolean {
            // A number already checked under a different contact cannot be selected again
            val checkedContactsContainsNumber = checkedContacts.firstOrNull {
                PhoneNumberUtils.compare(it.mobileNumber, contact.mobileNumber).and(it.lookupKey != contact.lookupKey)
            }
            // True when no other checked contact shares this number, and comparing lookupKey keeps
            // a contact from blocking itself.
            val isNumberAlreadySelected = checkedContactsContainsNumber == null
            // For example, with the adapter disabled an unchecked row gives false but a checked
            // row gives true, so existing selections can still be cleared.
            return isNumberValid and (enabled.or(checkbox.isChecked)) and isNumberAlreadySelected
        }
    }
}
