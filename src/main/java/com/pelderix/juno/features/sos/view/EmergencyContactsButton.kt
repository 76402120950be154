/*
 * Draws a tappable row with a background image, a styled title, a horizontal strip of overlapping
 * contact avatars and a chevron. The constructor inflates the layout, applies four styleable
 * attributes by index, and starts the avatar list empty and capped at one item. Callers pass
 * contacts through setEmergencyContacts. Every measure pass works out how many avatars fit between
 * the title and the chevron and hands that count to the same adapter. Touches never reach the
 * children.
 */
package com.pelderix.juno.features.sos.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.sos.adapter.EmergencyContactsPictureAdapter
import com.pelderix.juno.features.sos.util.OverlapItemDecorator
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.margins
import kotlin.math.floor

@SuppressLint("LogNotTimber")
class EmergencyContactsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "EmergencyContactsButton"
    }

    private val initialCircleCount = 1

    /**
     * Read once, so the decorator offset and the fit calculation in onMeasure use the same
     * overlap.
     */
    private val itemOverlapPx = resources.getDimension(R.dimen.overlap_item_decorator_emergency_contacts)
    /**
     * Only valid during init: it is recycled at the end of the init block, so no later method may
     * read it.
     */
    private val attributes: TypedArray

    init {
        inflate(context, R.layout.emergency_contacts_button, this)

        attributes = context.obtainStyledAttributes(attrs, R.styleable.EmergencyContactsButton)

        findViewById<ImageView>(R.id.imageViewBackground)!!.apply {
            setImageDrawable(attributes.getDrawable(0))
        }

        findViewById<TextView>(R.id.textViewTitle)!!.apply {
            text = attributes.getText(1).toString()
            // Attribute index 2 is the text color; when it is absent, the view's solid color is
            // used instead.
            setTextColor(attributes.getColor(2, solidColor))
            // Index 3 is read as pixels and applied with COMPLEX_UNIT_PX so it is not scaled a
            // second time; it is 12 px when unset.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(3, 12).toFloat())
        }

        findViewById<RecyclerView>(R.id.recyclerViewEmergencyContactsButton)!!.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = EmergencyContactsPictureAdapter(
                emergencyContacts = ArrayList(),
                maxItemsToShow = initialCircleCount,
                layout = R.layout.emergency_contacts_button_list_item
            )
            addItemDecoration(OverlapItemDecorator(-itemOverlapPx.toInt()))
        }

        attributes.recycle()
    }

    /**
     * Replaces the listed contacts; the cast relies on the adapter set in init, and how many
     * appear still depends on the count from onMeasure.
     */
    fun setEmergencyContacts(emergencyContacts: List<PhoneContact>) {
        val emergencyContactsRecyclerView = findViewById<RecyclerView>(R.id.recyclerViewEmergencyContactsButton)!!
        (emergencyContactsRecyclerView.adapter as EmergencyContactsPictureAdapter).updateData(emergencyContacts)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val thisWidth = MeasureSpec.getSize(widthMeasureSpec)

        val titleTextView = findViewById<TextView>(R.id.textViewTitle)!!
        // View widths come from the last layout pass, so on the first measure they are still 0 and
        // the space for avatars is overestimated.
        val titleTextWidth = titleTextView.width

        val chevronWidth = findViewById<ImageView>(R.id.imageViewChevron)!!.width

        val titleMargin = margins(titleTextView)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewEmergencyContactsButton)!!
        val recyclerViewMargin = margins(recyclerView)
        val chevronMargin = margins(findViewById<ImageView>(R.id.imageViewChevron)!!)

        val itemWidthPx = resources.getDimension(R.dimen.contact_avatar_size_40)

        // Width left for the overlapping avatars between the title and the chevron
        val availableWidth = thisWidth - titleTextWidth - chevronWidth -
                titleMargin.horizontal() - recyclerViewMargin.horizontal() - chevronMargin.horizontal()

        // n avatars of width w overlapping by o take n*w - (n-1)*o, so n = floor((available - o) /
        // (w - o)); for example, available 200, w 40 and o 10 give floor(190 / 30) = 6, and 6*40 -
        // 5*10 = 190 fits. The update is skipped when the overlap exceeds the avatar width.
        if (itemWidthPx - itemOverlapPx >= 0) {
            val contactsToShow = floor((availableWidth - itemOverlapPx) / (itemWidthPx - itemOverlapPx)).toInt()
            (recyclerView.adapter as EmergencyContactsPictureAdapter).updateContactsToShow(contactsToShow)
        }

        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    // Children never get touch events; the button handles them as a whole
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
}
