/*
 * Lists editor actions for a remote device, each row with an icon and a title. Enabled rows are
 * fully opaque and report their adapter position to onEditorClicked when tapped. Disabled rows are
 * dimmed to 40% and do not respond to taps. The row whose icon is ic_refresh_large also shows
 * firmware versions from its FirmwareInfo. That firmware step runs after the enabled check, so it
 * can disable the row again. update always replaces the list and rebinds every row.
 */
package com.pelderix.juno.features.remoteSOSDevice.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.services.bleService.FirmwareInfo

@SuppressLint("LogNotTimber")
class RemoteDeviceEditorAdapter(
    private var items: List<RemoteDeviceEditor>,
    private val onEditorClicked: (index: Int) -> Unit
) : RecyclerView.Adapter<RemoteDeviceEditorAdapter.RemoteDeviceEditorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteDeviceEditorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remote_device_editor_list_item, parent, false)
        return RemoteDeviceEditorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemoteDeviceEditorViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun update(newItems: List<RemoteDeviceEditor>) {
        items = newItems
        notifyDataSetChanged()
    }

    @Keep
    data class RemoteDeviceEditor(@DrawableRes val icon: Int, @StringRes val title: Int, var isEnabled: Boolean, var firmwareInfo: FirmwareInfo? = null)

    inner class RemoteDeviceEditorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: RemoteDeviceEditor) {
            itemView.apply {
                findViewById<ImageView>(R.id.imageViewIconEditor)!!.setImageResource(content.icon)
                findViewById<TextView>(R.id.textViewTitleEditor)!!.setText(context.getString(content.title))
                if (content.isEnabled) {
                    // bindingAdapterPosition is read when the tap happens, not at bind time, so
                    // the index matches the holder's current position. It is
                    // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
                    setOnClickListener { onEditorClicked(bindingAdapterPosition) }
                    alpha = 1f
                } else {
                    // setOnClickListener marks a view clickable even when the listener is null.
                    // That is why isClickable is cleared on the next line, and the order must stay
                    // this way.
                    setOnClickListener(null)
                    isClickable = false
                    alpha = 0.4f
                }
                // Only the firmware row shows version information
                if (content.icon == R.drawable.ic_refresh_large) {
                    updateFirmwareRow(this, content)
                }
            }
        }


        /**
         * This runs after bind has applied isEnabled, so it can override that state. If firmware
         * info is present but no upgrade applies, the row is disabled and dimmed even when
         * isEnabled is true.
         */
        private fun updateFirmwareRow(view: View, editor: RemoteDeviceEditor) {
            val imageViewIconChevron = view.findViewById<ImageView>(R.id.imageViewIconChevron)!!
            val imageViewUpdate = view.findViewById<TextView>(R.id.imageViewUpdate)!!
            val textViewUpdateVersion = view.findViewById<TextView>(R.id.textViewUpdateVersion)!!
            val textViewCurrentVersion = view.findViewById<TextView>(R.id.textViewCurrentVersion)!!
            editor.firmwareInfo?.let { firmwareInfo ->
                textViewCurrentVersion.isVisible = true
                textViewCurrentVersion.text = view.context.getString(R.string.firmware_version, firmwareInfo.firmwareVersion)
                // Both conditions are needed. For example, isUpgradable true with a null
                // firmwareUpdate goes to the else branch and disables the row. When an upgrade
                // exists, the current version is greyed and the new version is shown in the
                // primary color.
                if (firmwareInfo.isUpgradable && firmwareInfo.firmwareUpdate != null){
                    imageViewUpdate.isVisible = true
                    textViewCurrentVersion.setTextColor(view.resources.getColor(R.color.adtGrey_700, view.context.theme))
                    textViewUpdateVersion.apply {
                        isVisible = true
                        setTextColor(view.resources.getColor(R.color.colorPrimary, view.context.theme))
                        text = view.context.getString(R.string.firmware_version, firmwareInfo.firmwareUpdate)
                    }
                } else {
                    view.setOnClickListener(null)
                    view.isClickable = false
                    imageViewIconChevron.visibility = View.INVISIBLE
                    imageViewUpdate.isVisible = false
                    textViewUpdateVersion.isVisible = false
                    textViewCurrentVersion.setTextColor(view.resources.getColor(R.color.colorPrimary, view.context.theme))
                    view.alpha = 0.4f
                }
            } ?: run {
                imageViewIconChevron.visibility = View.INVISIBLE
                imageViewUpdate.isVisible = false
                textViewUpdateVersion.isVisible = false
                textViewCurrentVersion.isVisible = false
            }
        }
    }

    companion object {
        private const val TAG = "RemoteDeviceEditorAdapt"
    }
}
