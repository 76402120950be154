/*
 * Builds a bottom sheet that asks the user to confirm moving to a lower plan and lists the
 * affected feature rows. The constructor inflates the layout, attaches it to the dialog, looks up
 * the views and wires their listeners, so callers only need show() and dismiss(). The plan name
 * fills both the title and the downgrade button text. The downgrade button runs onDowngrade and
 * then closes the sheet, while close and cancel only dismiss it.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.adapter.DowngradeFeatureAdapter
import com.pelderix.juno.features.subscriptions.utils.Row
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDowngrade(
    context: Context,
    downgradeToPlan: String,
    featureRows: List<Row.FeatureRow>,
    onDowngrade: () -> Unit,
    onShowFeatureAttributesComparison: (Row.FeatureRow) -> Unit
) {

    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
    private val bottomSheetView = LayoutInflater.from(context).inflate(R.layout.downgrade_bottom_sheet, null)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the view is
     * attached to the dialog before the lookups and wiring below.
     */
    init {
        bottomSheetDialog.setContentView(bottomSheetView)
    }

    /**
     * Each lookup uses !!, so a layout without one of these ids throws a NullPointerException
     * while the sheet is being constructed.
     */
    private val textViewTitle: TextView = bottomSheetView.findViewById(R.id.textViewTitle)!!
    private val textViewDescription: TextView = bottomSheetView.findViewById(R.id.textViewDescription)!!
    private val recyclerView: RecyclerView = bottomSheetView.findViewById(R.id.recyclerView)!!

    private val buttonClose: ImageButton = bottomSheetView.findViewById(R.id.buttonClose)!!
    private val buttonDowngrade: Button = bottomSheetView.findViewById(R.id.buttonDowngrade)!!
    private val buttonCancel: Button = bottomSheetView.findViewById(R.id.buttonCancel)!!

    init {
        textViewTitle.text = context.getString(R.string.downgrade_title, downgradeToPlan)
        textViewDescription.text = context.getString(R.string.downgrade_description)

        val adapter = DowngradeFeatureAdapter(featureRows, onShowFeatureAttributesComparison)
        recyclerView.adapter = adapter

        buttonClose.setOnClickListener { bottomSheetDialog.dismiss() }
        buttonDowngrade.text = context.getString(R.string.downgrade_button, downgradeToPlan)
        buttonDowngrade.setOnClickListener {
            // The callback runs before dismiss, so it sees the sheet still open.
            onDowngrade()
            bottomSheetDialog.dismiss()
        }
        buttonCancel.text = context.getText(R.string.cancel_button_underline)
        buttonCancel.setOnClickListener { bottomSheetDialog.dismiss() }

        // Compact layout for low-density screens
        bottomSheetView.resources.run {
            val density = displayMetrics.density
            // Only screens with density 1.5 or below get the compact sizes; for example 1.0 and
            // 1.5 qualify, but 2.0 keeps the layout's own values.
            if (density <= 1.5f) {
                (buttonCancel.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = getDimension(R.dimen.margin_16).toInt()
                    buttonCancel.layoutParams = this
                }
                // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to keep it
                // from being scaled a second time.
                textViewTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimension(R.dimen.textSize_18)
                )
                textViewDescription.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimension(R.dimen.textSize_11)
                )
            }
        }
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
