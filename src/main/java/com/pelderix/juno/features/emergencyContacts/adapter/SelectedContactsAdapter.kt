/*
 * Shows phone contacts as RecyclerView rows, each with a rounded photo and a first name. The
 * adapter inflates the layout id it was given, narrows the picture's end margin on low-density
 * screens, and binds each row from contacts by position. update swaps in a new list and redraws
 * every row.
 */
package com.pelderix.juno.features.emergencyContacts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.setContactPhoto

@SuppressLint("LogNotTimber")
class SelectedContactsAdapter(var contacts: List<PhoneContact>, private val layout: Int) :
    RecyclerView.Adapter<SelectedContactsAdapter.SelectedContactViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(layout, parent, false)

        // Narrow the picture margin on low-density screens
        if (view.context.resources.displayMetrics.density <= 1.5F) {
            val imageView = view.findViewById<ImageView>(R.id.imageViewContactPicture)
            // The picture's layout params must be ConstraintLayout params, or this cast throws; if
            // the layout has no picture view, both stay null and nothing changes.
            val layoutParams = imageView?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.marginEnd = view.resources.getDimension(R.dimen.margin_8).toInt()
            imageView?.layoutParams = layoutParams
        }

        return SelectedContactViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: SelectedContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    fun update(selectedContacts: List<PhoneContact>) {
        contacts = selectedContacts
        // Rebinds every row with no diffing, since the whole list may have changed.
        notifyDataSetChanged()
    }

    inner class SelectedContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(contactModel: PhoneContact) = with(itemView) {
            // When no photo is stored, setContactPhoto runs first, before the rounded drawable is
            // built from contactModel.photo.
            if (contactModel.photo == null) {
                setContactPhoto(contactModel)
            }

            findViewById<ImageView>(R.id.imageViewContactPicture)?.setImageDrawable(
                getContactRoundedDrawable(context, contactModel.photo)
            )
            findViewById<TextView>(R.id.textViewContactName)?.text =
                getFirstName(contactModel.name)
        }

        private fun getFirstName(name: String): String {
            // Keeps the text before the first single space: "Ana Maria Lopez" gives "Ana", a name
            // with no space comes back whole, and a leading space gives an empty string.
            return name.split(" ")[0]
        }
    }
}
