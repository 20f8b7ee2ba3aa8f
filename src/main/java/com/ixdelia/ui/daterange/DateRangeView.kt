/*
 * Draws a calendar grid of six week rows by seven day columns as small dots, with a filled,
 * rounded and optionally shadowed selection shape behind a date range and bold day numbers on the
 * selected cells. The init block reads styled attributes into the paints. onLayout computes the
 * cell centres and then calls prepareDrawing, which turns pointsInfoMatrix into flat dot arrays
 * and selection paths. onDraw only renders these cached results. setSelectionDateRange swaps in
 * new cell state from DateRangePointsFactory and rebuilds the cached drawing data, but the centres
 * themselves are recomputed only in onLayout.
 */
package com.ixdelia.ui.daterange

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getColor
import com.ixdelia.ui.R
import org.threeten.bp.LocalDate

class DateRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Selection corner radius in pixels. It rounds the selection corners and also insets the grid
     * in calcCalendarDimensions, so a new value changes the geometry only when prepareDrawing or
     * onLayout runs next.
     */
    var selectionCornerRadius: Float = dpToPx(DEFAULT_SELECTION_CORNER_RADIUS_DP)
        set(value) {
            field = value
            invalidate()
        }

    var shadowColor: Int = getColor(R.color.date_range_selection_shadow)
        set(value) {
            field = value
            setSelectionShadow(value)
            invalidate()
        }

    var shouldDisplayShadow: Boolean = true
        set(value) {
            field = value
            if (value) {
                setSelectionShadow(shadowColor)
            } else {
                selectionPaint.clearShadowLayer()
            }
            invalidate()
        }

    /**
     * Weekday and weekend cells use separate paints so that their colours can be set independently
     * through the attributes and accessors below.
     */
    private val weekdayPointPaint: Paint
    private val weekendPointPaint: Paint
    private val weekdaySelectedTextPaint: Paint
    private val weekendSelectedTextPaint: Paint
    private val selectionPaint: Paint

    /**
     * Holds the one or two closed shapes that calcSelectionPath returns; prepareDrawing clears and
     * refills it.
     */
    private var selectionPaths: MutableList<Path> = ArrayList()
    /**
     * Pixel centre of every cell, indexed [week row][day column]; it stays at 0f to 0f until the
     * first onLayout fills it.
     */
    private val pointsMatrix: Array<Array<Pair<Float, Float>>> = Array(MAX_WEEKS_COUNT) { Array(DAYS_IN_WEEK) { 0f to 0f } }
    /**
     * Per-cell state; the default PointInfo is hidden and unselected, so until a range is set no
     * dots, shapes or text are produced.
     */
    private var pointsInfoMatrix: Array<Array<PointInfo>> = Array(MAX_WEEKS_COUNT) { Array(DAYS_IN_WEEK) { PointInfo() } }

    /**
     * Flattened x, y pairs in the layout that Canvas.drawPoints expects.
     */
    private var weekdaysPoints: FloatArray = floatArrayOf()
    private var weekendsPoints: FloatArray = floatArrayOf()

    init {
        // With a round cap, drawPoints renders each point as a filled circle whose diameter equals
        // the stroke width.
        weekdayPointPaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dpToPx(POINT_DIAMETER_DP)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        weekendPointPaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dpToPx(POINT_DIAMETER_DP)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        weekdaySelectedTextPaint = TextPaint().apply {
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }

        weekendSelectedTextPaint = TextPaint().apply {
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }

        selectionPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        // On many API levels hardware acceleration ignores setShadowLayer for shapes other than
        // text, so a software layer is needed for the selection shadow to appear.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateRangeView)
        weekdayPointPaint.color = typedArray.getColor(R.styleable.DateRangeView_dr_weekday_point_color, getColor(R.color.date_range_primary))
        weekendPointPaint.color = typedArray.getColor(R.styleable.DateRangeView_dr_weekend_point_color, getColor(R.color.date_range_accent))
        weekdaySelectedTextPaint.color = typedArray.getColor(R.styleable.DateRangeView_dr_weekday_text_color, getColor(R.color.date_range_text_primary))
        // Both text paints read the same size attribute, so weekday and weekend numbers always
        // start at one size.
        weekdaySelectedTextPaint.textSize = typedArray.getDimension(R.styleable.DateRangeView_dr_selected_text_size, dpToPx(DEFAULT_TEXT_SIZE_DP).toFloat())
        weekendSelectedTextPaint.color = typedArray.getColor(R.styleable.DateRangeView_dr_weekend_text_color, getColor(R.color.date_range_text_accent))
        weekendSelectedTextPaint.textSize = typedArray.getDimension(R.styleable.DateRangeView_dr_selected_text_size, dpToPx(DEFAULT_TEXT_SIZE_DP).toFloat())
        selectionPaint.color = typedArray.getColor(R.styleable.DateRangeView_dr_selection_color, getColor(android.R.color.white))
        shouldDisplayShadow = typedArray.getBoolean(R.styleable.DateRangeView_dr_display_shadow, true)
        // The shadowColor setter always installs a shadow layer, so the block below reapplies the
        // display flag afterwards.
        shadowColor = typedArray.getColor(R.styleable.DateRangeView_dr_shadow_color, getColor(R.color.date_range_selection_shadow))

        if (shouldDisplayShadow) {
            setSelectionShadow(shadowColor)
        } else {
            selectionPaint.clearShadowLayer()
        }
        // Assigned through the setter, which calls invalidate; the typed array must be recycled
        // only after this last read.
        selectionCornerRadius = typedArray.getDimension(R.styleable.DateRangeView_dr_selection_corner_radius, dpToPx(DEFAULT_SELECTION_CORNER_RADIUS_DP))
        typedArray.recycle()
    }

    // region attributes get/set

    @get:ColorInt
    var weekdayPointColor: Int
        get() = weekdayPointPaint.color
        set(@ColorInt value) {
            weekdayPointPaint.color = value
            invalidate()
        }

    @get:ColorInt
    var weekendPointColor: Int
        get() = weekendPointPaint.color
        set(@ColorInt value) {
            weekendPointPaint.color = value
            invalidate()
        }

    @get:ColorInt
    var weekdaySelectedTextColor: Int
        get() = weekdaySelectedTextPaint.color
        set(@ColorInt value) {
            weekdaySelectedTextPaint.color = value
            invalidate()
        }

    @get:ColorInt
    var weekendSelectedTextColor: Int
        get() = weekendSelectedTextPaint.color
        set(@ColorInt value) {
            weekendSelectedTextPaint.color = value
            invalidate()
        }

    @get:ColorInt
    var selectionColor: Int
        get() = selectionPaint.color
        set(@ColorInt value) {
            selectionPaint.color = value
            invalidate()
        }

    /**
     * The getter reads only the weekday paint, and the setter keeps both text paints equal so that
     * this getter stays valid.
     */
    @get:Px
    var selectedTextSize: Float
        get() = weekdaySelectedTextPaint.textSize
        set(@Px value) {
            weekdaySelectedTextPaint.textSize = value
            weekendSelectedTextPaint.textSize = value
            invalidate()
        }

    // endregion

    // region onMeasure

    // without a size limit the view reports its minimum size as its measured size
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec in UNSPECIFIED mode has no usable size, so the view's minimum size is reported
        // instead of the spec's size.
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) MeasureSpec.getSize(widthMeasureSpec) else suggestedMinimumWidth,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) MeasureSpec.getSize(heightMeasureSpec) else suggestedMinimumHeight
        )
    }

    // endregion

    // region onLayout
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The centres must be filled before prepareDrawing, because both the dot arrays and the
        // corner coordinates read pointsMatrix.
        fillPointsMatrix()
        prepareDrawing()
    }
    // endregion

    // region onDraw
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Dots are drawn first so that the filled selection shapes cover the dots inside the
        // range, and the numbers come last on top.
        canvas.drawPoints(weekdaysPoints, weekdayPointPaint)
        canvas.drawPoints(weekendsPoints, weekendPointPaint)

        selectionPaths.forEach { path ->
            canvas.drawPath(path, selectionPaint)
        }

        pointsInfoMatrix.forEachIndexed { i, row ->
            row.forEachIndexed { j, pointInfo ->
                if (pointInfo.isSelected) {
                    val (x, y) = pointsMatrix[i][j]
                    val textPaint = if (pointInfo.isWeekend) weekendSelectedTextPaint else weekdaySelectedTextPaint
                    // Ascent is negative and descent positive; for example, ascent -9 and descent
                    // 3 give a shift of 3, so the glyph box spans y-6 to y+6, centred on the cell.
                    val textYShift = -(textPaint.descent() + textPaint.ascent()) / 2

                    canvas.drawText(pointInfo.dayOfMonth.toString(), x, y + textYShift, textPaint)
                }
            }
        }
    }
    // endregion

    fun setSelectionDateRange(from: LocalDate, to: LocalDate) {
        // Rebuilds the shapes against the current pointsMatrix, so before the first layout the
        // shapes collapse around 0, 0 until onLayout runs prepareDrawing again.
        pointsInfoMatrix = DateRangePointsFactory.make(from, to)
        prepareDrawing()
        invalidate()
    }

    // region private helper methods
    private fun prepareDrawing() {
        calcPointsCoordsArrays()
        selectionPaths.clear()
        selectionPaths.addAll(calcSelectionPath())
    }

    private fun calcPointsCoordsArrays() { // x1, y1, x2, y2
        weekdaysPoints = convertCoordsMatrixToArrayForDayRange(forWeekend = false)
        weekendsPoints = convertCoordsMatrixToArrayForDayRange(forWeekend = true)
    }

    private fun calcSelectionPath(): List<Path> {
        // The row-major scan records the first selected cell in from, the last in to, and the
        // leftmost and rightmost selected columns across all rows in minJ and maxJ.
        var from: Pair<Int, Int> = 0 to 0
        var to: Pair<Int, Int> = 0 to 0

        var wasSelectionStarted = false

        var minJ: Int = 0
        var maxJ: Int = 0

        pointsInfoMatrix.forEachIndexed { i, row ->
            row.forEachIndexed { j, info ->
                if (!wasSelectionStarted && info.isSelected) {
                    from = i to j
                    to = from
                    minJ = j
                    maxJ = j
                    wasSelectionStarted = true
                }

                if (info.isSelected) {
                    if (j < minJ) minJ = j
                    if (j > maxJ) maxJ = j
                    to = i to j
                }
            }
        }
        // With no selected cell there is no shape to build.
        if (!wasSelectionStarted) return emptyList()

        // Here j1 and j2 are the column extents of the whole selection, (i1, h1) is the first cell
        // and (i2, h2) is the last cell.
        val (j1, j2) = minJ to maxJ
        val (i1, h1) = from
        val (i2, h2) = to

        val twoPaths = i1 + 1 < MAX_WEEKS_COUNT && !pointsInfoMatrix[i1 + 1][h1].isSelected && i1 != i2
        val firstPathTopRightCornerInfo = SelectionCornerInfo(calcCornerCoord(pointsMatrix[i1][h1], CornerLocation.TOP_LEFT), isRounded = true) // top-left
        val secondPathTopLeftCornerInfo = SelectionCornerInfo(calcCornerCoord(pointsMatrix[i1][j2], CornerLocation.TOP_RIGHT), isRounded = true)
        // This is the step down on the right side, from the full rows to the shorter last row; it
        // is dropped when the range covers one row or the last cell already lies in column j2.
        val firstPathBottomRightCornerInfo = if (i2 - 1 < i1 || j2 == h2) null else SelectionCornerInfo(calcCornerCoord(pointsMatrix[i2 - 1][j2], CornerLocation.BOTTOM_RIGHT), isRounded = true)
        // Its rounding depends on twoPaths, so for a single shape the inner corner of the step
        // stays sharp.
        val firstPathCornerInfo1 = if (firstPathBottomRightCornerInfo != null) SelectionCornerInfo(calcCornerCoord(pointsMatrix[i2][h2], CornerLocation.TOP_RIGHT), isRounded = twoPaths) else null
        val commonCornerInfo = SelectionCornerInfo(calcCornerCoord(pointsMatrix[i2][h2], CornerLocation.BOTTOM_RIGHT), isRounded = true)
        val secondPathTopRightInfo = SelectionCornerInfo(calcCornerCoord(pointsMatrix[i2][j1], CornerLocation.BOTTOM_LEFT), isRounded = true)
        // This is the mirror step on the left side, dropped when the range covers one row or the
        // first cell already lies in column j1.
        val secondPathBottomLeftCornerInfo = if (i1 + 1 > i2 || j1 == h1) null else SelectionCornerInfo(calcCornerCoord(pointsMatrix[minOf(i1 + 1, i2)][j1], CornerLocation.TOP_LEFT), isRounded = true)
        val firstPathCornerInfo2 = if (secondPathBottomLeftCornerInfo != null) SelectionCornerInfo(calcCornerCoord(pointsMatrix[i1][h1], CornerLocation.BOTTOM_LEFT), isRounded = twoPaths) else null

        // In the two-row example above, the first list traces the row 0 rectangle over columns 5
        // to 6 and the second list traces the row 1 rectangle over columns 0 to 2.
        return if (twoPaths) {
            listOf(
                DataRangeSelectionPathBuilder.build(selectionCornerRadius, listOfNotNull(firstPathTopRightCornerInfo, secondPathTopLeftCornerInfo, firstPathBottomRightCornerInfo, firstPathCornerInfo2)),
                DataRangeSelectionPathBuilder.build(selectionCornerRadius, listOfNotNull(secondPathBottomLeftCornerInfo, firstPathCornerInfo1, commonCornerInfo, secondPathTopRightInfo))
            )
        } else {
            // The corners are listed clockwise from the top-left of the first cell, so null steps
            // simply drop out of the outline.
            listOf(
                DataRangeSelectionPathBuilder.build(
                    selectionCornerRadius,
                    listOfNotNull(
                        firstPathTopRightCornerInfo,
                        secondPathTopLeftCornerInfo,
                        firstPathBottomRightCornerInfo,
                        firstPathCornerInfo1,
                        commonCornerInfo,
                        secondPathTopRightInfo,
                        secondPathBottomLeftCornerInfo,
                        firstPathCornerInfo2
                    )
                )
            )
        }
    }

    /**
     * A corner lies half a cell step away from the centre on each axis; the grid dimensions are
     * recomputed on each call from the current size and radius.
     */
    private fun calcCornerCoord(pointCoord: Pair<Float, Float>, cornerLocation: CornerLocation): Pair<Float, Float> {
        val (pointX, pointY) = pointCoord
        val calendarDimensions = calcCalendarDimensions()
        val halfStepX = calendarDimensions.xStep / 2
        val halfStepY = calendarDimensions.yStep / 2

        return when (cornerLocation) {
            CornerLocation.TOP_LEFT -> pointX - halfStepX to pointY - halfStepY
            CornerLocation.TOP_RIGHT -> pointX + halfStepX to pointY - halfStepY
            CornerLocation.BOTTOM_LEFT -> pointX - halfStepX to pointY + halfStepY
            CornerLocation.BOTTOM_RIGHT -> pointX + halfStepX to pointY + halfStepY
        }
    }

    private fun fillPointsMatrix() {
        val calendarDimensions = calcCalendarDimensions()
        // Seven columns span six steps and six rows span five, so the first and last centres lie
        // exactly on the inset bounds.
        val (startX, startY, xStep, yStep) = calendarDimensions

        var y = startY
        pointsMatrix.forEachIndexed { i, row ->
            var x = startX
            row.forEachIndexed { j, _ ->
                pointsMatrix[i][j] = x to y
                x += xStep
            }

            y += yStep
        }
    }

    /**
     * Take into account circle radius due to this view size and therefore bounds depend on selection corner radius
     */
    private fun calcCalendarDimensions(): CalendarDimensions {
        // For example, width 700, no padding, radius 40 and a point diameter of 4 px give an inset
        // of 42, so x runs from 42 to 658 and xStep is 616 / 6, about 102.7.
        val extraPadding = selectionCornerRadius + dpToPx(POINT_DIAMETER_DP) / 2

        val minX = paddingStart + extraPadding
        val maxX = width - paddingEnd - extraPadding
        val minY = paddingTop + extraPadding
        val maxY = height - paddingBottom - extraPadding

        val xStep = (maxX - minX) / 6
        val yStep = (maxY - minY) / 5

        return CalendarDimensions(minX, minY, xStep, yStep)
    }

    private fun convertCoordsMatrixToArrayForDayRange(forWeekend: Boolean): FloatArray {
        val coordsList: MutableList<Float> = ArrayList()

        pointsMatrix.forEachIndexed { i, row ->
            row.forEachIndexed { j, _ ->
                val pointInfo = pointsInfoMatrix[i][j]
                // Hidden cells get no dot, and each visible cell goes into exactly one of the two
                // arrays according to its weekend flag.
                if (!pointInfo.isHidden && pointInfo.isWeekend == forWeekend) {
                    val (x, y) = pointsMatrix[i][j]
                    coordsList.add(x)
                    coordsList.add(y)
                }
            }
        }

        return coordsList.toFloatArray()
    }

    private fun setSelectionShadow(@ColorInt shadowColor: Int) {
        // The shadow is blurred with radius 10 and offset 1 px to the right and 4 px down.
        selectionPaint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, shadowColor)
    }
    // endregion
}

private const val POINT_DIAMETER_DP = 2

private const val DEFAULT_SELECTION_CORNER_RADIUS_DP = 16
private const val DEFAULT_TEXT_SIZE_DP = 10

/**
 * These sizes fix the extent of pointsMatrix and pointsInfoMatrix; calcCalendarDimensions divides
 * by one less than each count.
 */
private const val MAX_WEEKS_COUNT = 6
private const val DAYS_IN_WEEK = 7

private const val SHADOW_RADIUS = 10f
private const val SHADOW_DX = 1f
private const val SHADOW_DY = 4f
