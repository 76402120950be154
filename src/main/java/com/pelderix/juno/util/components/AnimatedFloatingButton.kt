/*
 * Builds a draggable floating control from an inflated layout that switches between a small square
 * and a nearly screen-wide expanded form, and shows one of two styled looks. Styled attributes are
 * read once in init into active and inactive strings and drawables, which setButtonListeningState
 * copies onto the views; updateState is the public way to switch between them. Touches on the
 * container go to a GestureDetector: its scrolls move the whole view vertically, and its confirmed
 * taps toggle the size through containerClickListener and setButtonViewStateAnimated. Size changes
 * animate the layout width, and the inner button fires onClicked and then collapses.
 */
package com.pelderix.juno.util.components

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.pelderix.juno.R
import com.pelderix.juno.util.SimpleAnimatorListener

class AnimatedFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(
    context,
    attrs
) {
    /**
     * Invoked on each press of the inner button, before the collapse starts; when null, a press
     * only collapses the control.
     */
    var onClicked: (() -> Unit)? = null

    private var buttonViewState = ViewState.SMALL
    private var buttonListeningState = ListeningState.ACTIVE

    private var image: ImageView
    private var text: TextView
    private var button: Button
    private var container: ConstraintLayout
    private var expandedView: Group

    private val attributes: TypedArray

    private var activeString: String
    private var inactiveString: String

    private var activeBackground: Drawable?
    private var inactiveBackground: Drawable?

    private var activeIconDrawable: Drawable?
    private var inactiveIconDrawable: Drawable?

    private var activeButtonText: String
    private var inactiveButtonText: String

    private var activeButtonDrawable: Drawable?
    private var inactiveButtonDrawable: Drawable?

    private var activeContentDescription: String
    private var inactiveContentDescription: String

    init {
        inflate(context, R.layout.animated_round_button, this)
        image = findViewById(R.id.imageViewAnimated)!!
        text = findViewById(R.id.textViewAnimated)!!
        button = findViewById(R.id.buttonAnimated)!!
        container = findViewById(R.id.containerAnimated)!!
        expandedView = findViewById(R.id.groupExpanded)!!

        attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedFloatingButton
        )

        // Missing strings become empty text rather than null, while missing drawables stay null
        // and clear the matching image, icon or background.
        activeString = attributes.getString(5) ?: ""
        inactiveString = attributes.getString(11) ?: ""

        activeBackground = attributes.getDrawable(0)
        inactiveBackground = attributes.getDrawable(6)

        activeIconDrawable = attributes.getDrawable(4)
        inactiveIconDrawable = attributes.getDrawable(10)

        activeButtonText = attributes.getString(2) ?: ""
        inactiveButtonText = attributes.getString(8) ?: ""

        activeButtonDrawable = attributes.getDrawable(1)
        inactiveButtonDrawable = attributes.getDrawable(7)

        activeContentDescription = attributes.getString(3) ?: ""
        inactiveContentDescription = attributes.getString(9) ?: ""

        // Applies the ACTIVE look from the values just read, so the control shows content before
        // any updateState call.
        setButtonListeningState(buttonListeningState)

        expandedView.visibility = View.GONE

        button.setOnClickListener {
            onClicked?.invoke()
            // Collapsing even when the state is already SMALL re-runs the width animation toward
            // the square size.
            setButtonViewStateAnimated(ViewState.SMALL)
        }

        // Every attribute value has already been copied into fields above, so the TypedArray is
        // not read after this point.
        attributes.recycle()

        // for accessibility click
        container.setOnClickListener {

            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            // A touch tap reaches containerClickListener only through the gesture detector, as the
            // touch listener consumes touches, so this route is limited to accessibility clicks.
            if (accessibilityManager.isEnabled) {
                containerClickListener()
            }
        }

        // Returning true consumes every touch, so drags and taps are handled only by
        // gestureDetector; that property is initialized after this block, but the lambda reads it
        // only when a touch arrives.
        container.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    // to limit dragging of button left and right
    private fun xWithinBounds(event: MotionEvent) = event.x <= container.width && event.x >= 0

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The view moves only while the finger stays horizontally inside the container, and it
            // moves only along Y.
            if (xWithinBounds(e2!!)) {
                // Places the view's top one view height above the finger. For example, rawY 2050,
                // height 100 and screen height 2000 give 1950, whose bottom edge at 2050 passes
                // the screen, so it is reset to 2000 - 150 = 1850.
                translationY = e2.rawY - height
                if (translationY <= 0f) { // if button goes beyond limit
                    translationY = 0f
                } else if ((translationY + height) >= resources.displayMetrics.heightPixels) { // if button goes down beyond limit
                    translationY = (resources.displayMetrics.heightPixels - (height * 1.5)).toFloat()
                }
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            containerClickListener()
            return true
        }

    })

    private fun containerClickListener() {
        setButtonViewStateAnimated(
            when (buttonViewState) {
                ViewState.LARGE -> ViewState.SMALL
                ViewState.SMALL -> ViewState.LARGE
            }
        )
    }

    /**
     * The state is stored after the animation starts, so requesting the current state again
     * re-runs its animation rather than being skipped.
     */
    private fun setButtonViewStateAnimated(newButtonViewState: ViewState) {
        when (newButtonViewState) {
            ViewState.LARGE -> {
                expandViewAnimated()
            }
            ViewState.SMALL -> {
                collapseViewAnimated()
            }
        }
        buttonViewState = newButtonViewState
    }

    private fun setButtonListeningState(newButtonListeningState: ListeningState) {

        when (newButtonListeningState) {
            ListeningState.ACTIVE -> {
                container.contentDescription = activeContentDescription

                image.setImageDrawable(activeIconDrawable)
                text.text = activeString

                button.text = activeButtonText
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, activeButtonDrawable, null)

                container.background = activeBackground
            }
            ListeningState.INACTIVE -> {
                container.contentDescription = inactiveContentDescription

                image.setImageDrawable(inactiveIconDrawable)
                text.text = inactiveString

                button.text = inactiveButtonText
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, inactiveButtonDrawable, null)

                container.background = inactiveBackground
            }
        }
        buttonListeningState = newButtonListeningState
    }

    private fun expandViewAnimated() {
        // Uses the full screen width minus the left margin on both sides, e.g. 1080 - 2*16 = 1048;
        // layout params without margins count as zero.
        val targetWidth =
            resources.displayMetrics.widthPixels - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2

        val widthAnimator = ValueAnimator.ofInt(measuredWidth, targetWidth)
        widthAnimator.addUpdateListener(widthAnimatorListener())
        widthAnimator.duration = ANIMATION_DURATION
        widthAnimator.start()
        // The expanded content appears only when the width animation finishes, so it never shows
        // inside a partly widened container.
        widthAnimator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                expandedView.visibility = View.VISIBLE
            }
        })
    }

    private fun collapseViewAnimated() {
        // Hides the expanded content first so it is not squeezed while shrinking; the end width is
        // the current height, which leaves a square.
        expandedView.visibility = View.GONE
        val widthAnimator = ValueAnimator.ofInt(measuredWidth, height)
        widthAnimator.addUpdateListener(widthAnimatorListener())
        widthAnimator.duration = ANIMATION_DURATION
        widthAnimator.start()
    }

    /**
     * Reassigning layoutParams with the new width is what requests a relayout on each frame; with
     * no params the update is skipped.
     */
    private fun widthAnimatorListener() = { valueAnimator: ValueAnimator ->
        val width = valueAnimator.animatedValue as Int
        val params = layoutParams
        params?.width = width
        if (params != null) {
            layoutParams = params
        }
    }

    /**
     * Switches between the ACTIVE and INACTIVE looks; it does not change the size or expanded
     * state.
     */
    fun updateState(newButtonListeningState: ListeningState) {
        setButtonListeningState(newButtonListeningState)
    }

    /* TYPES AND ENUMS */
    @Keep
    enum class ListeningState {
        ACTIVE, INACTIVE
    }

    @Keep
    enum class ViewState {
        SMALL, LARGE
    }

    /* CONSTANTS */
    companion object {
        private const val ANIMATION_DURATION: Long = 250
    }
}
