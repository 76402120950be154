/*
 * Fills an already inflated confirmation layout with an icon, title, description, an optional
 * close button and up to two action buttons, each with an optional style. buildConfirmationDialog
 * looks views up by id and passes each supplied button to makeButton, which applies its text,
 * click action and style resources. The note variant sets one extra text view and then delegates
 * to it. The description, both buttons and the note are fetched with !! and must exist in the
 * layout. A missing icon, title or close view is skipped.
 */
package com.pelderix.juno.util.dialogs

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.pelderix.juno.R
import com.pelderix.juno.util.headingForAccessibility

object ConfirmationSliderBuilder {
    data class ConfirmationButton(
        val text: CharSequence,
        val action: () -> Unit,
        val style: ButtonStyle? = null
    )

    /**
     * Every field is an optional resource id. A null field leaves the value the layout already
     * gives the button.
     */
    data class ButtonStyle(
        @DrawableRes val drawableEnd: Int? = null,
        @DrawableRes val backgroundDrawable: Int? = null,
        @ColorRes val textColor: Int? = null,
        @DimenRes val textSize: Int? = null,
        @FontRes val textFont: Int? = null
    )

    fun View.buildConfirmationDialog(
        @DrawableRes iconRes: Int?,
        title: String,
        description: CharSequence,
        closeButtonAction: (() -> Unit)?,
        primaryButton: ConfirmationButton? = null,
        secondaryButton: ConfirmationButton? = null
    ) {
        /**
         * A null iconRes keeps whatever image the layout defines.
         */
        iconRes?.let { findViewById<ImageView>(R.id.imageViewIcon)?.setImageResource(it) }
        findViewById<TextView>(R.id.textViewTitle)?.apply {
            text = title
            this.headingForAccessibility()
        }
        findViewById<TextView>(R.id.textViewDescription)!!.text = description
        findViewById<ImageButton>(R.id.buttonClose)?.apply {
            // INVISIBLE rather than GONE keeps the close button's space, so the views around it do
            // not shift.
            if (closeButtonAction == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                setOnClickListener { closeButtonAction() }
            }
        }

        /**
         * When no primary button is supplied, the view turns INVISIBLE and still takes up its
         * space in the layout.
         */
        val primaryBtn = findViewById<Button>(R.id.buttonPrimary)!!
        primaryButton?.let {
            makeButton(primaryBtn, primaryButton, primaryBtn) }
            ?: run { primaryBtn.visibility = View.INVISIBLE }

        val secondaryBtn = findViewById<Button>(R.id.buttonSecondary)!!
        /**
         * When no secondary button is supplied, that view becomes GONE and the primary button's
         * margins become margin_32 on the left, right and bottom, with 0 on top. The cast assumes
         * the parent is a ConstraintLayout.
         */
        secondaryButton?.let { makeButton(secondaryBtn, secondaryButton, secondaryBtn) } ?: run {
            secondaryBtn.visibility = View.GONE
            val layoutParams = primaryBtn?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.setMargins(
                secondaryBtn.resources.getDimension(R.dimen.margin_32).toInt(),
                0,
                secondaryBtn.resources.getDimension(R.dimen.margin_32).toInt(),
                secondaryBtn.resources.getDimension(R.dimen.margin_32).toInt()
            )
            // Assigning layoutParams again makes the view lay itself out with the new margins.
            primaryBtn?.layoutParams = layoutParams
        }
    }

    private fun makeButton(view: View, button: ConfirmationButton, viewButton: Button) {
        // Density at or below 1.5 counts as small: hdpi at 1.5 qualifies, xhdpi at 2.0 does not.
        val isSmallDevice = view.resources.displayMetrics.density <= 1.5
        viewButton.setOnClickListener {
            button.action.invoke()
        }
        viewButton.text = button.text
        button.style?.backgroundDrawable?.let {
            viewButton.background = ResourcesCompat.getDrawable(
                view.resources,
                it,
                view.resources.newTheme()
            )
        }
        button.style?.drawableEnd?.let {
            // With the button_transparent background, the end drawable is not shown and all
            // padding is cleared. Otherwise the drawable is placed at the end, with padding_32 on
            // the left and padding_16 on the right.
            if (button.style?.backgroundDrawable == R.drawable.button_transparent) {
                viewButton.setPadding(0, 0, 0, 0)
                viewButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                viewButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(
                        view.resources,
                        it,
                        view.resources.newTheme()
                    ),
                    null
                )
                viewButton.setPadding(
                    view.resources.getDimension(R.dimen.padding_32).toInt(),
                    0,
                    view.resources.getDimension(R.dimen.padding_16).toInt(),
                    0
                )
            }
        }
        button.style?.textColor?.let {
            viewButton.setTextColor(
                ResourcesCompat.getColor(
                    view.resources,
                    it,
                    view.resources.newTheme()
                )
            )
        }
        // The style's size applies only on larger devices.
        if (button.style?.textSize != null && !isSmallDevice) {
            viewButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                view.resources.getDimension(button.style.textSize)
            )
        }
        button.style?.textFont?.let {
            viewButton.typeface = ResourcesCompat.getFont(view.context, it)
        }
        // Runs last, so small devices always get textSize_15, whatever the style says.
        if (isSmallDevice) {
            viewButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                view.resources.getDimension(R.dimen.textSize_15)
            )
        }
    }

    /**
     * Sets the note text, centred only when centerNote is true (otherwise the layout's gravity
     * stays), before building the rest of the content.
     */
    fun View.buildConfirmationWithNoteSlider(
        @DrawableRes iconRes: Int,
        title: String,
        description: CharSequence,
        noteDescription: CharSequence,
        centerNote: Boolean,
        closeButtonAction: () -> Unit,
        primaryButton: ConfirmationButton? = null,
        secondaryButton: ConfirmationButton? = null
    ) {
        findViewById<TextView>(R.id.textViewNote)!!.apply {
            text = noteDescription
            if (centerNote) gravity = Gravity.CENTER
        }
        buildConfirmationDialog(iconRes, title, description, closeButtonAction, primaryButton, secondaryButton)
    }
}
