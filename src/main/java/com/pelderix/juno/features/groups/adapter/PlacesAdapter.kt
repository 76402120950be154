/*
 * Shows place predictions as rows of name and address, and passes the tapped prediction to
 * onPlaceSelected. update swaps in a whole new list. It replaces the stored reference and asks for
 * a full rebind, with no diffing, so every change redraws all visible rows.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.Prediction

class PlacesAdapter(
    private var items: List<Prediction>,
    private val onPlaceSelected: (Prediction) -> Unit,
) : RecyclerView.Adapter<PlacesAdapter.PlacesViewHolder>() {

    inner class PlacesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Prediction) = with(itemView) {
            val name = findViewById<TextView>(R.id.place_name)!!
            val address = findViewById<TextView>(R.id.place_address)!!
            name.text = item.name
            address.text = item.address
            // The lambda captures this bind's prediction, so a recycled row reports the place it
            // now shows.
            setOnClickListener { onPlaceSelected(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlacesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.places_list_item_layout,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlacesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun update(newItems: List<Prediction>) {
        this.items = newItems
        // The old and new lists can differ in size and order, so the adapter signals a full data
        // change instead of per-item changes.
        notifyDataSetChanged()
    }
}
