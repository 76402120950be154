/*
 * Shows a list of SettingsViewModel.Setting rows, each with an icon, a title and a divider. A tap
 * hands the bound setting to onSettingClicked. The adapter only displays the list; it never
 * changes it.
 */
package com.pelderix.juno.features.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.settings.viewModel.SettingsViewModel

class SettingsAdapter(
    private val settings: List<SettingsViewModel.Setting>,
    private val onSettingClicked: (SettingsViewModel.Setting) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {

    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(setting: SettingsViewModel.Setting){
            itemView.apply {
                // setting.image and setting.title are resource ids. `?.` skips the view silently
                // if the layout lacks that id.
                findViewById<ImageView>(R.id.imageViewSettings)?.setImageResource(setting.image)
                findViewById<TextView>(R.id.textViewSettings)?.text =
                    resources.getString(setting.title)
                // The divider is hidden only on the last row. For example, with 5 settings the row
                // at position 4 gets INVISIBLE and positions 0–3 get VISIBLE. INVISIBLE still
                // keeps the divider's space, so the last row has the same height as the others.
                findViewById<View>(R.id.settingsDivider)?.visibility =
                    when (bindingAdapterPosition) {
                        settings.size - 1 -> {
                            View.INVISIBLE
                        }

                        else -> {
                            View.VISIBLE
                        }
                    }
                // The listener is replaced on every bind, so a recycled row always forwards the
                // setting it currently shows.
                setOnClickListener{
                    onSettingClicked.invoke(setting)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_list_item, parent, false)
        return SettingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return settings.size
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(settings[position])
    }

}
