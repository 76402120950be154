/*
 * Restyles a button from an InputEditTextState through data binding: a layout sets the
 * "changeNameState" attribute, and the binding library calls formatButtonChangeName with the bound
 * value each time it changes. Each branch sets the enabled flag, background, text colour, label
 * and end icon together, so a new state fully overwrites what an earlier one left on the button.
 */
package com.pelderix.juno.features.settings.adapter

import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelderix.juno.R
import com.pelderix.juno.util.InputEditTextState

@BindingAdapter("changeNameState")
fun Button.formatButtonChangeName(nameState: InputEditTextState){
    with(context){
        when(nameState) {
            // DISABLED leaves the button clickable, with the black-bordered style, the edit-name
            // label and the edit icon.
            InputEditTextState.DISABLED -> {
                isEnabled = true
                background = ContextCompat.getDrawable(this, R.drawable.button_new_black_border)
                setTextColor(ContextCompat.getColor(this, R.color.blackShade_1))
                text = getString(R.string.button_edit_name)
               // The relative "end" slot places the icon after the text: on the right in
               // left-to-right layouts and on the left in right-to-left ones.
               setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.edit), null)
            }

            // UNVERIFIED shows the save label but disables the button and greys it out, so a save
            // cannot be tapped in this state.
            InputEditTextState.UNVERIFIED -> {
               isEnabled = false
               text = getString(R.string.button_save_name)
               background = ContextCompat.getDrawable(this, R.drawable.button_new_green_disabled)
               setTextColor(ContextCompat.getColor(this, R.color.grayShade_23))
               setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(this, R.drawable.save_white), null)
            }

            else -> {
                // Any other state, including values added to the enum later, gets the enabled
                // green save style.
                isEnabled = true
                background = ContextCompat.getDrawable(this, R.drawable.button_new_green)
                setTextColor(ContextCompat.getColor(this, R.color.blackShade_1))
                text = getString(R.string.button_save_name)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(this, R.drawable.save), null)
            }
        }
    }
}
