/*
 * Draws a horizontal row of labelled milestones: the text sits above a state image, and lines join
 * each image to the next. Construction reads XML attributes into colours, sizes, drawables and a
 * text array, then builds one Milestone per text. Each Milestone is COMPLETE, CURRENT or PENDING,
 * depending on where its index falls against currentIndex. Measuring runs in two stages:
 * invalidateMeasurements sizes every Milestone, and onMeasure then adds those sizes together. In
 * onDraw, each Milestone draws itself left to right and records its line endpoints, so the
 * connecting lines can only be drawn after that pass.
 */
package com.pelderix.juno.util.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pelderix.juno.R
import kotlin.math.abs

@SuppressLint("LogNotTimber")
@Keep
class ProgressView : View {

    companion object {
        const val TAG = "ProgressView"
    }

    /**
     * Chooses the palette, the horizontal layout and whether the top image is shown for each
     * milestone.
     */
    @Keep
    enum class MilestoneState {
        CURRENT,
        PENDING,
        COMPLETE,
    }

    private var _completedTextColor: Int = Color.RED
    private var _currentTextColor: Int = Color.RED
    private var _checked: Boolean = false
    private var _pendingTextColor: Int = Color.RED
    private var _textSize: Float = 0f
    private var _imageSize: Float = 0f
    private lateinit var textPaint: TextPaint

    private lateinit var paletteMap: Map<MilestoneState, Palette>
    private lateinit var drawingProperties: DrawingProperties

    /**
     * Stays -1 when the attribute is missing, which makes every milestone PENDING.
     */
    private var _currentIndex: Int = -1

    private lateinit var completedDrawable: Drawable
    private lateinit var currentDrawable: Drawable
    private lateinit var pendingDrawable: Drawable
    private lateinit var topDrawable: Drawable
    private var _lineColor: Int = Color.BLACK
    private var _lineStrokeWidth: Float = 0f
    private var _verticalSpacing: Float = 0f
    private var _horizontalSpacing: Float = 0f
    private var _lineSeparation: Float = 0f
    private var _textArray: Array<CharSequence>? = null
    /**
     * Property initializers run after the super call and before each constructor body, so this
     * fallback already exists when init calls getDrawable.
     */
    private val defaultDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert)!!
    private var milestones: List<Milestone> = listOf()
    private lateinit var linePaint: Paint
    private var textHeight: Float = 0f

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /** Mutators **/

    var currentIsChecked: Boolean
        get() = _checked
        set(value) {
            // Besides remeasuring, this triggers a redraw, because onDraw reads this flag to
            // decide whether the CURRENT milestone gets the top drawable.
            _checked = value
            invalidateMeasurements()
            invalidate()
        }

    private var completedTextColor: Int
        get() = _completedTextColor
        set(value) {
            _completedTextColor = value
            invalidateMeasurements()
        }

    private var currentTextColor: Int
        get() = _currentTextColor
        set(value) {
            _currentTextColor = value
            invalidateMeasurements()
        }

    private var pendingTextColor: Int
        get() = _pendingTextColor
        set(value) {
            _pendingTextColor = value
            invalidateMeasurements()
        }

    private var textSize: Float
        get() = _textSize
        set(value) {
            _textSize = value
            invalidateMeasurements()
        }

    private var imageSize: Float
        get() = _imageSize
        set(value) {
            _imageSize = value
            invalidateMeasurements()
        }

    /** Init **/

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // No default style resource is passed, so values come only from the XML attributes and the
        // defStyle theme attribute.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ProgressView, defStyle, 0
        )

        // init writes the backing fields directly rather than through the setters, because the
        // setters call invalidateMeasurements, which needs textPaint, and textPaint is only
        // created after the TypedArray is recycled.
        _completedTextColor = a.getColor(
            R.styleable.ProgressView_completedTextColor,
            completedTextColor
        )

        // When this attribute is missing, the value falls back to the completed colour read just
        // above; pending does the same.
        _currentTextColor = a.getColor(
            R.styleable.ProgressView_currentTextColor,
            completedTextColor
        )

        _pendingTextColor = a.getColor(
            R.styleable.ProgressView_pendingTextColor,
            completedTextColor
        )

        _textSize = a.getDimension(
            R.styleable.ProgressView_textSize,
            textSize
        )

        _imageSize = a.getDimension(
            R.styleable.ProgressView_imageSize,
            imageSize
        )

        // The three spacings fall back to the image size read just above, so one imageSize
        // attribute can set them all.
        _verticalSpacing = a.getDimension(
            R.styleable.ProgressView_verticalSpacing,
            imageSize
        )

        _horizontalSpacing = a.getDimension(
            R.styleable.ProgressView_horizontalSpacing,
            imageSize
        )

        _lineSeparation = a.getDimension(
            R.styleable.ProgressView_lineSeparation,
            imageSize
        )

        _lineColor = a.getColor(
            R.styleable.ProgressView_lineColor,
            Color.BLACK
        )

        _lineStrokeWidth = a.getDimension(
            R.styleable.ProgressView_lineStrokeWidth,
            2.0f
        )

        if (a.hasValue(R.styleable.ProgressView_currentIndex)) {
            _currentIndex = a.getInt(R.styleable.ProgressView_currentIndex, 0)
        } else {
            Log.w(
                TAG,
                "init: No current index has been defined! Use the currentIndex attribute to " +
                        "define the current index from the XML."
            )

        }

        if (a.hasValue(R.styleable.ProgressView_textArray)) {
            _textArray = a.getTextArray(R.styleable.ProgressView_textArray)
        } else {
            Log.w(
                TAG,
                "init: No texts has been defined! Use the textArray attribute to " +
                        "define the elements from the XML."
            )

        }

        // Each drawable gets this view as its callback so it can request redraws. When an
        // attribute is missing, several states may share the same defaultDrawable instance.
        completedDrawable = getDrawable(a, R.styleable.ProgressView_completedDrawable, "completedDrawable")
        completedDrawable.callback = this

        currentDrawable = getDrawable(a, R.styleable.ProgressView_currentDrawable, "currentDrawable")
        currentDrawable.callback = this

        pendingDrawable = getDrawable(a, R.styleable.ProgressView_pendingDrawable, "pendingDrawable")
        pendingDrawable.callback = this

        topDrawable = getDrawable(a, R.styleable.ProgressView_topDrawable, "topDrawable")
        topDrawable.callback = this

        _checked = a.getBoolean(
            R.styleable.ProgressView_currentIsChecked,
            currentIsChecked
        )

        // Every attribute value, drawables included, has been pulled out before this point; the
        // TypedArray must not be read after recycling.
        a.recycle()

        // Set up a default TextPaint object
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }

        linePaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = _lineColor
            strokeWidth = _lineStrokeWidth
        }

        // The map holds an entry for every MilestoneState, so the lookup in Milestone.draw always
        // finds a palette. The colours are copied in at this point.
        paletteMap = mapOf(
            MilestoneState.COMPLETE to Palette(
                drawable = completedDrawable,
                topDrawable = topDrawable,
                color = completedTextColor,
            ),
            MilestoneState.CURRENT to Palette(
                drawable = currentDrawable,
                topDrawable = topDrawable,

                color = currentTextColor
            ),
            MilestoneState.PENDING to Palette(
                drawable = pendingDrawable,
                topDrawable = topDrawable,
                color = pendingTextColor
            ),
        )

        // The top image sits one third of lineSeparation from the text; for example, a
        // lineSeparation of 6 gives a gap of 2.
        drawingProperties = DrawingProperties(
            verticalSpacing = _verticalSpacing,
            horizontalSpacing = _horizontalSpacing,
            lineSeparation = _lineSeparation,
            topImageSeparation = _lineSeparation / 3
        )
        // Milestones are built only after drawingProperties exists, because invalidateMeasurements
        // passes it to every Milestone.measure.
        initializeMilestones(_textArray?.map { it.toString() } ?: emptyList())

        // Update TextPaint and text measurements from attributes
        invalidateMeasurements()
    }

    /**
     * Returns the attribute's drawable when one is set. Otherwise it logs which attribute was
     * missing and returns the shared fallback.
     */
    private fun getDrawable(a: TypedArray, @StyleableRes styleableId: Int, drawable: String): Drawable {
        return if (a.hasValue(styleableId)) {
            a.getDrawable(styleableId)!!
        } else {
            Log.w(
                TAG,
                "init: No $drawable drawable has been specified! Use the $drawable " +
                        "attribute to specify one from the XML!"
            )
            defaultDrawable
        }
    }

    /**
     * States come from comparing each index with _currentIndex. With five texts and index 2, the
     * states are COMPLETE, COMPLETE, CURRENT, PENDING, PENDING. An index of -1 makes all of them
     * PENDING, and an index past the end makes all of them COMPLETE.
     */
    private fun initializeMilestones(array: List<String>) {
        milestones = array.mapIndexed { index, string ->
            Milestone(
                text = string,
                state =
                when {
                    index < _currentIndex -> MilestoneState.COMPLETE
                    index > _currentIndex -> MilestoneState.PENDING
                    else -> {
                        MilestoneState.CURRENT
                    }
                }
            )
        }
    }

    /**
     * Every milestone is measured with the same paint, image size and spacing, so all of them end
     * up with the same height.
     */
    private fun invalidateMeasurements() {
        textPaint.textSize = textSize
        textHeight = textPaint.fontMetrics.bottom

        // The typeface is set before the loop below, so the text widths measured there reflect
        // this font.
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.brown_bold)

        val imageSizeInt = imageSize.toInt()
        milestones.forEach {
            it.measure(textPaint, imageSizeInt, drawingProperties)
        }
    }

    /**
     * Set correct dimensions.
     * The purpose of the custom views is to be used with a horizontal orientation.
     * The width should be the sum of all elements while the height is taken
     * from the first element.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width and height that super computes are replaced just below; the measure specs are
        // not applied to the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width is the padding plus the sum of all milestone widths; for example, widths of
        // 150, 150 and 120 with 16 px padding on each side give 452.
        val totalWidth =
            paddingStart + milestones.sumBy { it.width } + paddingEnd

        // Taking the first height is enough because all heights match. This requires at least one
        // milestone, since first() throws on an empty list.
        val totalHeight =
            paddingTop + milestones.first().height + paddingBottom

        setMeasuredDimension(totalWidth, totalHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Milestones are laid out left to right, and each one starts where the previous one's
        // width ends.
        var horizontalOffset = paddingStart

        milestones.forEach {
            it.draw(
                offset = horizontalOffset,
                canvas = canvas,
                textPaint = textPaint,
                paletteMap = paletteMap,
                drawingProperties = drawingProperties,
                currentIndexIsSelected = currentIsChecked
            )
            horizontalOffset += it.width
        }

        // Connect each milestone to the next one
        val drawn = mutableListOf<Unit>()
        // Line endpoints are set inside Milestone.draw, so this loop has to come after the drawing
        // pass. It pairs each milestone with the next, so three milestones give two lines, and
        // zero or one give none.
        milestones.iterator().also { iter ->
            if (iter.hasNext()) {
                var current = iter.next()
                iter.forEach {
                    drawLine(
                        canvas,
                        current.leavingLinePoint(),
                        it.enteringLinePoint(),
                        linePaint
                    )
                    drawn.add(Unit)
                    current = it
                }
            }
        }
    }

    private fun drawLine(
        canvas: Canvas,
        leavingLinePoint: PointF,
        enteringLinePoint: PointF,
        linePaint: Paint,
    ) {
        // Every connecting line uses the view-wide linePaint, whatever the milestones' states are.
        canvas.drawLine(leavingLinePoint.x, leavingLinePoint.y, enteringLinePoint.x, enteringLinePoint.y, linePaint)
    }

    @Keep
    data class Palette(
        val drawable: Drawable,
        val topDrawable: Drawable,
        val color: Int,
    ) {
        /**
         * The text lists only the drawable and the colour; topDrawable is left out.
         */
        override fun toString(): String = "Palette(drawable=$drawable, color=$color)"
    }

    @Keep
    data class DrawingProperties(
        val verticalSpacing: Float,
        val horizontalSpacing: Float,
        val lineSeparation: Float,
        val topImageSeparation: Float,
    )

    /**
     * Stores its own measured size and line endpoints. measure must run before draw, and draw must
     * run before the line endpoints are read.
     */
    @Keep
    class Milestone(
        private val text: String,
        private val state: MilestoneState,
    ) {

        companion object {
            const val TAG = "Milestone"
            /**
             * Fixed pixel padding applied above the text and below the image.
             */
            private const val PADDING = 8
            const val INNER_TOP_PADDING = PADDING
            const val INNER_BOTTOM_PADDING = PADDING
        }

        private var textWidth: Float = 0f
        private var textHeight: Float = 0f
        private var imageSize: Int = 0
        val width: Int get() = _width
        val height: Int get() = _height

        private var _width: Int = 0
        private var _height: Int = 0

        private lateinit var leavingLinePoint: PointF
        private lateinit var enteringLinePoint: PointF

        private lateinit var statefulLinePaint: Paint

        /**
         * Draws the text, then the main image, then the optional top image, and finally records
         * the line endpoints for the connecting lines.
         */
        fun draw(
            offset: Int,
            canvas: Canvas,
            textPaint: Paint,
            paletteMap: Map<MilestoneState, Palette>,
            drawingProperties: DrawingProperties,
            currentIndexIsSelected: Boolean,
        ) {
            val palette = paletteMap[state]
            // The shared textPaint is recoloured for each milestone, so its colour afterwards is
            // that of whichever milestone was drawn last.
            palette?.also { textPaint.color = it.color }

            // draw the text
            val textLeft =
                offset.toFloat() + when (state) {
                    // COMPLETE and CURRENT subtract the room reserved for the top image before
                    // centring. For example, width 150, image 24, separation 6 and text 100 give
                    // (150-24-6-100)/2 = 10. A PENDING milestone with width 120 gives (120-100)/2
                    // = 10.
                    MilestoneState.COMPLETE, MilestoneState.CURRENT ->
                        (width - imageSize - drawingProperties.lineSeparation - textWidth) / 2
                    else ->
                        (width - textWidth) / 2
                }

            // The baseline is set at padding plus the full text height, so the glyphs fall inside
            // the top padding band.
            canvas.drawText(text, textLeft, INNER_TOP_PADDING.toFloat() + textHeight, textPaint)

            // The image is centred across the whole width; for example, (150-24)/2 places it 63 px
            // from the offset.
            val imageLeft = offset + (_width - imageSize) / 2

            val imageTop =
                INNER_TOP_PADDING.toFloat()
                    .plus(textHeight)
                    .plus(drawingProperties.verticalSpacing)
                    .toInt()

            val imageRect = android.graphics.Rect(
                imageLeft,
                imageTop,
                imageLeft + imageSize,
                imageTop + imageSize
            )
            // draw the image
            palette?.drawable?.also {
                it.bounds = imageRect
                it.draw(canvas)
            }

            // draw the top of the current image

            if (state == MilestoneState.COMPLETE || (state == MilestoneState.CURRENT && currentIndexIsSelected)) {
                // The top image starts just after the text, shifted by horizontalSpacing and
                // topImageSeparation. Its bottom edge lines up with the text baseline, so it rises
                // imageSize above it.
                val topImageLeft = (offset + drawingProperties.horizontalSpacing + textWidth + drawingProperties.topImageSeparation).toInt()

                val topImageTop =
                    (INNER_TOP_PADDING + textHeight)
                        .minus(imageSize)
                        .toInt()

                val topImageRect = android.graphics.Rect(
                    topImageLeft,
                    topImageTop,
                    topImageLeft + imageSize,
                    (INNER_TOP_PADDING + textHeight).toInt()
                )

                palette?.topDrawable?.also {
                    it.bounds = topImageRect
                    it.draw(canvas)
                }
            }


            // The endpoints are recomputed on every draw from this frame's image rectangle.
            prepareLine(palette?.color, imageRect, drawingProperties.lineSeparation)
        }

        fun measure(textPaint: TextPaint, imageSize: Int, drawingProperties: DrawingProperties): Int {
            // measure has to run again whenever textPaint or the image size changes.
            // invalidateMeasurements does this for every milestone.
            textWidth = textPaint.measureText(text)

            // The height covers both the ascent (top is negative) and the descent. It depends only
            // on the font, not on the text itself.
            textHeight =
                textPaint.fontMetrics.bottom + abs(textPaint.fontMetrics.top)

            // Completed and current milestones reserve room for the top image
            _width = (textWidth + drawingProperties.horizontalSpacing * 2).toInt()
            if (state == MilestoneState.COMPLETE || state == MilestoneState.CURRENT) {
                _width += drawingProperties.lineSeparation.toInt() + imageSize
            }

            // For example, text height 30, vertical spacing 10 and image 24, plus 8 px of padding
            // at top and bottom, give a height of 80.
            _height = textHeight.toInt() + drawingProperties.verticalSpacing.toInt() + imageSize + INNER_TOP_PADDING + INNER_BOTTOM_PADDING
            this.imageSize = imageSize

            return width
        }

        /**
         * The endpoints sit lineSeparation beyond the image's left and right edges, at its
         * vertical centre. The paint gets the palette colour and a 2 px stroke only when a colour
         * is passed.
         */
        private fun prepareLine(state: Int?, imageRect: android.graphics.Rect, lateralPadding: Float) {

            statefulLinePaint = Paint()

            state?.also {
                statefulLinePaint.color = it
                statefulLinePaint.strokeWidth = 2.0f
            }

            enteringLinePoint = PointF(
                imageRect.left - lateralPadding,
                imageRect.exactCenterY()
            )
            leavingLinePoint = PointF(
                imageRect.right + lateralPadding,
                imageRect.exactCenterY()
            )
        }

        /**
         * Fails with an uninitialized-property error until draw has run at least once.
         */
        fun leavingLinePoint(): PointF {
            return leavingLinePoint
        }

        fun enteringLinePoint(): PointF {
            return enteringLinePoint
        }

        fun linePaintBasedOnState(): Paint {
            return statefulLinePaint
        }
    }
}
