/*
 * Implements a swipe control: the user drags a square thumb from the left along the track, and
 * releasing it past 80% of the track width pins it at the right end and fires onButtonMovedToEnd,
 * while an earlier release animates it back. The state field (IDLE, ON_DRAG, ON_END) gates the
 * touch handling, so a drag only starts from IDLE near the thumb, and a release in ON_END changes
 * nothing. Separately, an observer on CancelSOSCountdown.countdown writes each tick into the thumb
 * while that countdown is COUNTING_ON, announces low values to accessibility services and fires
 * onButtonTimeout at zero. Callers switch the look with setIdle, setOngoingCountDownFormat,
 * setCanceledCountDownFormat and prepareToStartCountdown.
 */
package com.pelderix.juno.util.components

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.util.CancelSOSCountdown

@SuppressLint("LogNotTimber")
@Keep
class SlidingButton@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    private lateinit var imageViewBackground: ImageView
    private lateinit var textViewButton: TextView
    private lateinit var textViewBackground: TextView

    /**
     * Thumb width taken on the first layout, when the thumb has just been laid out at height minus
     * two margins; used as the end margin of right-aligned background text.
     */
    private var sosButtonWidth = 0
    /**
     * Inset in pixels around the thumb (styleable index 9, default 8): the thumb's rest x on the
     * left and the gap kept at the right end.
     */
    private val margins: Float
    private val attributes: TypedArray

    /**
     * The idle look is kept in fields so that setIdle can restore it after the countdown formats
     * have replaced it.
     */
    private var idleBackgroundDrawable: Drawable?
    private var idleBackgroundText: String
    private var idleButtonText: String
    private var idleButtonTextSize: Float

    private var state: State = State.IDLE
    private var layoutInitialized = false

    /**
     * Parsed from a string attribute; a missing value gives 0, and a non-numeric one makes toLong
     * throw.
     */
    private val counter: Long
    /**
     * Created once, so that the same instance is added in init and onAttachedToWindow and removed
     * in onDetachedFromWindow.
     */
    private val observer = countDownObserver()

    var onButtonTimeout: ((SlidingButton) -> Unit)? = null
    var onButtonMovedToEnd: ((SlidingButton) -> Unit)? = null


    /**
     * The three child ids must exist in the inflated layout or the !! calls throw; index 6 must
     * also be set. A missing index 1 makes getText return null, and its toString gives the text
     * "null".
     */
    init {
        inflate(context, R.layout.sliding_button, this)
        imageViewBackground = findViewById(R.id.background)!!
        textViewButton = findViewById(R.id.button)!!
        textViewBackground = findViewById(R.id.text)!!

        attributes = context.obtainStyledAttributes(attrs, R.styleable.SlidingButton)
        idleBackgroundDrawable = attributes.getDrawable(0)
        idleBackgroundText = attributes.getText(1).toString()
        idleButtonText = attributes.getString(6)!!
        idleButtonTextSize = attributes.getDimensionPixelSize(8, 12).toFloat()
        imageViewBackground.setImageDrawable(idleBackgroundDrawable)
        textViewButton.background = attributes.getDrawable(4)
        counter = attributes.getString(5)?.toLong() ?: 0L
        textViewButton.text = idleButtonText
        textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, idleButtonTextSize)
        textViewButton.setTextColor(attributes.getColor(7, getSolidColor()))
        textViewBackground.text = idleBackgroundText
        textViewBackground.setTextColor(attributes.getColor(2, getSolidColor()))
        textViewBackground.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            attributes.getDimensionPixelSize(3, 12).toFloat()
        )
        margins = attributes.getDimension(9, 8f)
        attributes.recycle()

        setOnTouchListener(getButtonTouchListener())

        // Registered at construction, so ticks reach the view before it is attached to a window.
        CancelSOSCountdown.countdown.observeForever(observer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering an observer that is already registered has no effect.
        CancelSOSCountdown.countdown.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        // Removing on detach stops the shared countdown from holding this view; a later attach
        // registers it again.
        CancelSOSCountdown.countdown.removeObserver(observer)
        super.onDetachedFromWindow()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun setIdle() {
        textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, idleButtonTextSize)
        textViewBackground.text = idleBackgroundText
        imageViewBackground.setImageDrawable(idleBackgroundDrawable)
        imageViewBackground.scaleType = ImageView.ScaleType.FIT_XY
        textViewButton.visibility = VISIBLE
        textViewButton.text = idleButtonText
        // moveButtonBack also moves the background text back to LEFT; an already idle thumb is not
        // animated.
        if (state != State.IDLE) {
            moveButtonBack()
        }
        setState(State.IDLE)
    }

    /**
     * Leaves the thumb text alone, since the countdown observer writes each tick into it.
     */
    fun setOngoingCountDownFormat(textSize: Float, message: String, background: Drawable) {
        textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textViewBackground.text = message
        imageViewBackground.setImageDrawable(background)
    }

    fun setCanceledCountDownFormat(@StringRes text: Int, background: Drawable) {
        textViewBackground.setText(text)
        imageViewBackground.setImageDrawable(background)
        // Hides the thumb; only setIdle makes it visible again.
        textViewButton.visibility = GONE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val height = b - t
        // Each pass places the thumb as a square at the left inset. For example, height 100 and
        // margins 8 give bounds 8..92, an 84 px square. Drag positions survive this because
        // setting x stores a translation, which layout does not reset.
        textViewButton.layout(
            margins.toInt(),
            margins.toInt(),
            height - margins.toInt(),
            height - margins.toInt()
        )

        // On the first layout, size the button to a square fitting the view's height.
        if (!layoutInitialized) {
            layoutInitialized = true

            val params = textViewButton.layoutParams
            // Writing the size into layoutParams keeps later measure passes producing the same
            // square.
            params.width = height - margins.toInt() * 2
            params.height = height - margins.toInt() * 2
            textViewButton.layoutParams = params

            sosButtonWidth = textViewButton.width
            setBackgroundTextAlignment(Alignment.LEFT)
        }
    }

    private fun getButtonTouchListener(): OnTouchListener {
        return object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Stops ancestors from intercepting the gesture while it is handled; the request
                // is cleared on ACTION_UP.
                requestDisallowInterceptTouchEvent(true)

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A drag starts only from IDLE, with the touch within 400 px of the thumb
                        // on both axes and the thumb not sitting at its end position.
                        val withinY = yWithinBounds(event, 400)
                        val withinX = xWithinBounds(event, 400)
                        if (isIdleWithinBounds(withinY, withinX)) {
                            setState(State.ON_DRAG)
                            "onTouch: action: ACTION_DOWN, state: $state"
                        }

                        // Returning true keeps the MOVE and UP events of this gesture coming here.
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val withinY = yWithinBounds(event, textViewButton.width)
                        if (isDragWithinBounds(withinY)) {
                            // The finger sets the thumb's right edge. For example, a touch at x
                            // 200 with an 84 px thumb gives x 116. The result is clamped to the
                            // left inset, or snapped to the end once the right edge reaches width
                            // minus margins.
                            textViewButton.x = event.x - textViewButton.width
                            if (textViewButton.x <= margins) {
                                textViewButton.x = margins
                            } else if (buttonReachedEnd(1f)) {
                                stickToEnd()
                            }
                        }

                        "onTouch: action: ACTION_MOVE, state: $state"
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        "onTouch: action: ACTION_UP, state: $state"

                        // A thumb already pinned at the end stays there; this returns before the
                        // intercept request is cleared.
                        if (state == State.ON_END) {
                            return true
                        }

                        // With width 500 and margins 8, the threshold is 492 × 0.8 = 393.6, so a
                        // right edge at 400 counts as the end. This branch also runs when no drag
                        // started, animating from the current x to the inset.
                        if (buttonReachedEnd(0.8f)) {
                            setState(State.ON_END)
                            stickToEnd()
                            onButtonMovedToEnd?.invoke(this@SlidingButton)
                        } else {
                            setState(State.IDLE)
                            moveButtonBack()
                        }

                        requestDisallowInterceptTouchEvent(false)

                        return true
                    }
                }

                return true
            }
        }
    }

    private fun isDragWithinBounds(withinY: Boolean) = state == State.ON_DRAG && withinY

    private fun isIdleWithinBounds(withinY: Boolean, withinX: Boolean) =
        state == State.IDLE && withinY && withinX

    private fun setBackgroundTextAlignment(alignment: Alignment) {
        val params = textViewBackground.layoutParams as LayoutParams
        // Both cases anchor the text to both parent edges (-1 is RelativeLayout.TRUE) and differ
        // in margins. RIGHT also clears RIGHT_OF (subject 0) and reserves the thumb width plus two
        // margins at the end, for example 84 + 16 = 100 px. LEFT uses start 0 and end one margin.
        when (alignment) {
            Alignment.RIGHT -> {
                params.addRule(ALIGN_PARENT_END, -1)
                params.addRule(ALIGN_PARENT_START, -1)
                params.addRule(RIGHT_OF, 0)
                params.marginEnd = sosButtonWidth + margins.toInt() * 2
                params.marginStart = margins.toInt() * 2
            }
            Alignment.LEFT -> {
                params.addRule(ALIGN_PARENT_START)
                params.addRule(ALIGN_PARENT_END)
                params.marginStart = 0
                params.marginEnd = margins.toInt()
            }
        }
        // Setting the params again requests a layout, so the new rules and margins take effect.
        textViewBackground.layoutParams = params
    }

    private fun stickToEnd() {
        // With width 500, an 84 px thumb and margins 8, this gives x 408, so the right edge sits
        // at 492.
        textViewButton.x = width.toFloat() - textViewButton.width - margins
    }

    private fun buttonReachedEnd(factor: Float): Boolean {
        return "buttonReachedEnd() called factor: $factor".run {
            // Compares the thumb's right edge to factor × (width − margins), so 1f means fully at
            // the end.
            textViewButton.x + textViewButton.width >= (width - margins) * factor
        }
    }

    private fun xWithinBounds(event: MotionEvent, tolerance: Int) =
        "xWithinBounds() event=$event".run {
            // The last clause uses exact float equality with the stickToEnd position, so a thumb
            // pinned at the end cannot start a new drag.
            event.x >= textViewButton.x - tolerance
                    && event.x <= textViewButton.x + textViewButton.width + tolerance
                    && textViewButton.x + textViewButton.width != (width.toFloat() - margins)
        }

    /**
     * Accepts y from −tolerance to the thumb width plus tolerance, in this view's coordinates.
     */
    private fun yWithinBounds(event: MotionEvent, tolerance: Int) =
        event.y <= tolerance + textViewButton.width
                && event.y >= 0 - tolerance

    /**
     * Pins the thumb and moves the text clear of it without changing state;
     * updateButtonToStickToEnd also sets ON_END.
     */
    fun prepareToStartCountdown() {
        setBackgroundTextAlignment(Alignment.RIGHT)
        stickToEnd()
    }

    /**
     * Animates x from its current value to the left inset over 200 ms; state is not changed here.
     */
    private fun moveButtonBack() {
        setBackgroundTextAlignment(Alignment.LEFT)
        val animator =
            ValueAnimator.ofFloat(textViewButton.x, margins)
        animator.interpolator =
            AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val updatePos = animator.animatedValue as Float
            textViewButton.x = updatePos
        }
        animator.duration = 200
        AnimatorSet().apply {
            playTogether(animator)
            start()
        }
    }

    private fun setState(state: State) {
        "setState() called state = $state"
        this.state = state
    }

    fun updateButtonToStickToEnd() {
        stickToEnd()
        setState(State.ON_END)
    }

    fun setIsImportantForAccessibility(isImportant: Boolean) {
        val mode: Int = if (isImportant) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        importantForAccessibility = mode
        // The background image view keeps its own setting.
        textViewButton.importantForAccessibility = mode
        textViewBackground.importantForAccessibility = mode
    }

    /**
     * Null values are ignored, and ticks only change the view while CancelSOSCountdown.state is
     * COUNTING_ON. When accessibility is enabled, values of 7 and below interrupt current speech
     * and are announced. Each emission of 0 invokes onButtonTimeout.
     */
    private fun countDownObserver() =
        Observer<Long> {
            if (it != null) {
                "countdown observer called state = ${CancelSOSCountdown.state}".run {
                    if (CancelSOSCountdown.state == CancelSOSCountdown.State.COUNTING_ON) {
                        textViewButton.text = it.toString()
                        val manager = (context?.getSystemService(Context.ACCESSIBILITY_SERVICE)
                                as AccessibilityManager?)
                        if (it <= 7) {
                            if (manager?.isEnabled == true) {
                                manager.interrupt()
                                announceForAccessibility(it.toString())
                            }
                        }
                        if (it == 0L) {
                            onButtonTimeout?.invoke(this@SlidingButton)
                        }
                    }
                }
            }
        }

    companion object {
        private const val TAG = "SlidingButton"
    }

    /**
     * This enum provides an easier way to identify the alignment of the background
     * for the button.
     */
    @Keep
    enum class Alignment { LEFT, RIGHT }

    /**
     * This enum is used to keep track of the current state of the button, and use that state
     * while processing the results of [SlidingButton.setOnTouchListener].
     */
    @Keep
    enum class State {
        /**
         * ON_DRAG is set only by ACTION_DOWN; ON_END comes from a release past 80% or from
         * updateButtonToStickToEnd.
         */
        IDLE, ON_DRAG, ON_END
    }

}
