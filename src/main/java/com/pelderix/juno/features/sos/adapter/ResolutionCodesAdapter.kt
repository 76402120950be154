/*
 * Lists resolution codes given as string resource ids, shows each one's text, and passes the
 * tapped row's resource id to onClickListener. The items are fixed at construction.
 */
package com.pelderix.juno.features.sos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

class ResolutionCodesAdapter(private val items: List<Int>, val onClickListener: (Int) -> Unit) :
    RecyclerView.Adapter<ResolutionCodesAdapter.ResolutionCodeViewHolder>() {

    // ViewHolder class
    inner class ResolutionCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(content: Int) {
            itemView.findViewById<TextView>(R.id.textViewResolutionCode)?.text = itemView.context.getString(content)
            // The listener is set again on every bind, so a recycled row reports the code it
            // currently shows, not the one it was first created for.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClickListener(content)
                }
            })
        }
    }

    // Create a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResolutionCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.resolution_code_list_item, parent, false)
        return ResolutionCodeViewHolder(view)
    }

    // Return the size of your dataset
    override fun getItemCount(): Int = items.size

    // Bind data to the view holder
    override fun onBindViewHolder(holder: ResolutionCodeViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
