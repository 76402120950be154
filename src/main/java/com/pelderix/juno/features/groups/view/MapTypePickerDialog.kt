/*
 * Shows a bottom sheet where the user picks one of three map types (normal, terrain or satellite)
 * and reports each pick through onMapTypeClicked. The constructor inflates the layout, finds the
 * views, wires the click listeners, marks the initial type and, on low-density screens, tightens
 * some margins. Marking and reporting both happen in updateViewSelected, so the callback also
 * fires once during construction. Callers build the object and then call show; the cancel icon or
 * dismiss closes the sheet.
 */
package com.pelderix.juno.features.groups.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import com.pelderix.juno.R
import com.pelderix.juno.util.dpToPx
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("LogNotTimber")
class MapTypePickerDialog(
    private var context: Context,
    mapType: Int,
    private var onMapTypeClicked: (mapType: Int) -> Unit
) {
    /**
     * The single dialog, created in init and reused by show and dismiss.
     */
    private val bottomSheetDialog: BottomSheetDialog
    /**
     * The view fields are nullable and are always used through safe calls, so an id missing from
     * the layout leaves that view out instead of crashing.
     */
    private var imageViewCancel: ImageView? = null
    private var defaultMapButton: ImageView? = null
    private var terrainMapButton: ImageView? = null
    private var satMapButton: ImageView? = null
    private var defaultMapText: TextView? = null
    private var terrainMapText: TextView? = null
    private var satMapText: TextView? = null

    init {
        bottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        val contentView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_map_picker, null)

        imageViewCancel = contentView.findViewById(R.id.buttonCancel)
        imageViewCancel?.setOnClickListener {
            dismiss()
        }

        defaultMapButton = contentView.findViewById(R.id.DefaultMapButton)
        terrainMapButton = contentView.findViewById(R.id.TerrainMapButton)
        satMapButton = contentView.findViewById(R.id.SatelliteMapButton)
        defaultMapText = contentView.findViewById(R.id.DefaultMapText)
        terrainMapText = contentView.findViewById(R.id.TerrainMapText)
        satMapText = contentView.findViewById(R.id.SatMapText)

        // Click listeners
        defaultMapButton?.setOnClickListener {
            // A tap does not close the sheet: it moves the highlight and calls the callback at
            // once, and it can repeat while the sheet stays open.
            updateViewSelected(mapType = GoogleMap.MAP_TYPE_NORMAL)
        }
        terrainMapButton?.setOnClickListener {
            updateViewSelected(mapType = GoogleMap.MAP_TYPE_TERRAIN)
        }
        satMapButton?.setOnClickListener {
            updateViewSelected(mapType = GoogleMap.MAP_TYPE_SATELLITE)
        }


        bottomSheetDialog.setContentView(contentView)
        // Lets the back button or a tap outside the sheet close it.
        bottomSheetDialog.setCancelable(true)

        // This runs after the listeners are set and passes the caller's current type back through
        // the callback. A value that matches none of the three branches, such as MAP_TYPE_HYBRID,
        // leaves nothing highlighted and makes no callback.
        updateViewSelected(mapType = mapType)
        updateLayoutForSmallerPhones()
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Each branch sets all three buttons and texts, which clears the earlier highlight. The chosen
     * button gets padding from dpToPx(context, 6F), truncated to Int, along with the headline
     * style and primary colour. The other two get zero padding, the body style and grey.
     */
    private fun updateViewSelected(mapType: Int) {
        when (mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                defaultMapButton?.setPadding(dpToPx(context, 6F).toInt())
                satMapButton?.setPadding(0)
                terrainMapButton?.setPadding(0)

                // The text appearance is applied before the colour because a style can carry its
                // own text colour. Setting the colour afterwards makes sure the explicit colour
                // wins.
                defaultMapText?.setTextAppearance(R.style.Font_System_HeadlineTiny)
                satMapText?.setTextAppearance(R.style.Font_System_BodyMedium)
                terrainMapText?.setTextAppearance(R.style.Font_System_BodyMedium)

                defaultMapText?.setTextColor(context.getColor(R.color.adtPrimary_500))
                satMapText?.setTextColor(context.getColor(R.color.adtGrey_800))
                terrainMapText?.setTextColor(context.getColor(R.color.adtGrey_800))

                onMapTypeClicked.invoke(GoogleMap.MAP_TYPE_NORMAL)
            }

            GoogleMap.MAP_TYPE_TERRAIN -> {
                defaultMapButton?.setPadding(0)
                satMapButton?.setPadding(0)
                terrainMapButton?.setPadding(dpToPx(context, 6F).toInt())

                defaultMapText?.setTextAppearance(R.style.Font_System_BodyMedium)
                satMapText?.setTextAppearance(R.style.Font_System_BodyMedium)
                terrainMapText?.setTextAppearance(R.style.Font_System_HeadlineTiny)

                defaultMapText?.setTextColor(context.getColor(R.color.adtGrey_800))
                satMapText?.setTextColor(context.getColor(R.color.adtGrey_800))
                terrainMapText?.setTextColor(context.getColor(R.color.adtPrimary_500))

                onMapTypeClicked.invoke(GoogleMap.MAP_TYPE_TERRAIN)
            }

            GoogleMap.MAP_TYPE_SATELLITE -> {
                defaultMapButton?.setPadding(0)
                satMapButton?.setPadding(dpToPx(context, 6F).toInt())
                terrainMapButton?.setPadding(0)

                defaultMapText?.setTextAppearance(R.style.Font_System_BodyMedium)
                satMapText?.setTextAppearance(R.style.Font_System_HeadlineTiny)
                terrainMapText?.setTextAppearance(R.style.Font_System_BodyMedium)

                defaultMapText?.setTextColor(context.getColor(R.color.adtGrey_800))
                satMapText?.setTextColor(context.getColor(R.color.adtPrimary_500))
                terrainMapText?.setTextColor(context.getColor(R.color.adtGrey_800))

                onMapTypeClicked.invoke(GoogleMap.MAP_TYPE_SATELLITE)
            }
        }
    }

    private fun updateLayoutForSmallerPhones() {
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density

        // A density of 1.5 or less qualifies, for example 1.0 or 1.5. A density of 2.0 keeps the
        // margins from the layout.
        if (density <= 1.5) {
            defaultMapButton?.let {
                // The cast assumes the button's parent is a ConstraintLayout and throws otherwise.
                // getDimension returns pixels as a float, which is truncated. Assigning the params
                // back makes the view use the new margin.
                val layOtpm =  it.layoutParams as ConstraintLayout.LayoutParams
                layOtpm.marginStart = context.resources.getDimension(R.dimen.margin_16).toInt()
                it.layoutParams = layOtpm
            }

            terrainMapButton?.let {
                val layOtpm =  it.layoutParams as ConstraintLayout.LayoutParams
                layOtpm.marginEnd = context.resources.getDimension(R.dimen.margin_16).toInt()
                it.layoutParams = layOtpm
            }

            imageViewCancel?.let {
                val layOtpm =  it.layoutParams as ConstraintLayout.LayoutParams
                layOtpm.marginEnd = context.resources.getDimension(R.dimen.margin_8).toInt()
                it.layoutParams = layOtpm
            }
        }
    }
}
