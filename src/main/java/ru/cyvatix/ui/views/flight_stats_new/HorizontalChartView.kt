/*
 * Draws a horizontal bar split into coloured segments, one per entry of parts, with a rounded-end
 * reveal animation and percentage labels above the segments. The segments are painted into an
 * off-screen bitmap, and a round-capped stroke whose length follows fraction is painted into a
 * mask bitmap. onDraw merges the two into a third bitmap with DST_IN and copies it to the bottom
 * of the view. The bitmaps and their canvases exist only after the first layout that changes the
 * bounds, so updates made earlier only rebuild labels. Labels appear left to right as the reveal
 * reaches each segment, and any bound legend is told to show the item with the same index at that
 * moment.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ru.cyvatix.base.R

class HorizontalChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * One legend row: a title and an optional subtitle, shown with the segment colour of the same
     * index.
     */
    class LegendItem(val title: String, val subtitle: String?)

    companion object {
        const val LABEL_TEXT_SIZE_DP = 12
        const val CHART_DIVIDER_WIDTH_DP = 1
        const val LABEL_MARGIN_DP = 8
        const val CHART_APPEAR_ANIMATION_DURATION = 1500L
    }

    /**
     * Bar thickness in pixels (20 dp scaled by density), also used as the mask stroke width and as
     * the height of all three bitmaps.
     */
    private val chartHeight = (20 * resources.displayMetrics.density).toInt()
    private val chartDividerWidth = (CHART_DIVIDER_WIDTH_DP * resources.displayMetrics.density).toInt()
    private val labelTextSize = (LABEL_TEXT_SIZE_DP * resources.displayMetrics.density).toInt()
    private val labelMargin = (LABEL_MARGIN_DP * resources.displayMetrics.density).toInt()

    private val chartPaint: Paint
    private val chartMaskPaint: Paint
    private val chartResultPaint: Paint

    private val labelTextPaint: Paint

    /**
     * Palette indexed by part position: segment i, its label and legend row i all use colors[i].
     */
    private val colors = listOf(
        0xFF2BD083.toInt(),
        0xFFBB63EC.toInt(),
        0xFFFC6A83.toInt(),
        0xFFF8AD85.toInt()
    )

    /**
     * One entry per part, in the same order as parts; onDraw reads it by part index.
     */
    private val labels = mutableListOf<Label>()
    /**
     * Bounds of the sample text "88%", measured once in init; its height reserves the label area
     * in onMeasure and is the text baseline in onDraw.
     */
    private var labelSizeRect = Rect()

    private var chartBitmap: Bitmap? = null
    private var chartMaskBitmap: Bitmap? = null
    private var chartResultBitmap: Bitmap? = null

    private var chartCanvas: Canvas? = null
    private var chartMaskCanvas: Canvas? = null
    private var chartResultCanvas: Canvas? = null

    private var legend: ChartLegend? = null

    /**
     * Fractions of the bar width, expected to add up to about 1; setting it redraws the segment
     * and mask bitmaps when they exist and rebuilds labels.
     */
    var parts: List<Float> = listOf()
        set(value) {
            field = value
            update()
        }

    /**
     * The legend is rebuilt only if one is already bound, so bindLegend has to be called before
     * this is set.
     */
    var legendItems: List<LegendItem> = listOf()
        set(value) {
            field = value
            legend?.let { createLegendItems(it) }
        }

    /**
     * Reveal progress from 0 to 1, written by the appearance animator; it sets the mask length and
     * decides which labels onDraw shows.
     */
    private var fraction: Float = 0.01f

    init {
        chartPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
        chartMaskPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            // Round caps extend half the stroke width past each end of the line, which is why
            // updateMaskBitmap insets the line by half the bar height.
            strokeWidth = chartHeight.toFloat()
        }
        // Keeps the chart only where the rounded mask has been drawn
        chartResultPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            isAntiAlias = true
            isDither = true
        }
        labelTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = labelTextSize.toFloat()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        labelTextPaint.getTextBounds("88%", 0, 3, labelSizeRect)
    }

    fun setData(values: List<Float>) {
        this.parts = values
        update()
    }

    fun bindLegend(legend: ChartLegend) {
        this.legend = legend
    }

    /**
     * Returned unstarted for the caller to start; each frame stores the value in fraction, draws a
     * longer mask line and schedules a redraw.
     */
    fun createAppearanceAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            // The mask is not cleared here; each frame draws a longer line over the previous one.
            addUpdateListener {
                fraction = it.animatedValue as Float
                updateMaskBitmap()
                postInvalidateOnAnimation()
            }
            duration = CHART_APPEAR_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Natural height is the bar plus the gap plus the label text height, used unless the
        // parent fixes the height exactly; width always takes the spec size.
        val height = chartHeight + labelMargin + labelSizeRect.height()
        val heightSize = MeasureSpec.getMode(heightMeasureSpec).let { mode ->
            when (mode) {
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
                else -> height
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bitmaps are sized to the view width, so they are recreated only when the bounds
        // change; the new canvases start blank, so segments and mask are redrawn when there is
        // data.
        if (changed) {
            initChart()
            if (parts.isNotEmpty())
                update()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The result is cleared every frame, then the segments are copied and the mask applied
        // with DST_IN, which keeps segment pixels only where the mask has coverage.
        chartResultCanvas?.let {
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            chartBitmap?.also { bitmap -> it.drawBitmap(bitmap, 0f, 0f, null) }
            chartMaskBitmap?.also { bitmap -> it.drawBitmap(bitmap, 0f, 0f, chartResultPaint) }
        }

        // The bar sits at the bottom of the view, leaving the top area for labels.
        chartResultBitmap?.also {
            canvas.drawBitmap(
                it,
                0f,
                (height - chartHeight).toFloat(), null
            )
        }

        // curProgress sums the parts whose labels have been placed; a later label is handled only
        // while that sum has not passed fraction.
        var curProgress = 0f
        var curPosition = 0f
        parts.forEachIndexed { index, part ->
            if (curProgress > fraction)
                return@forEachIndexed

            labels[index].also {
                labelTextPaint.color = colors[index]
                labelTextPaint.alpha = it.alpha

                // The first time a label is reached, its fade-in starts and the legend item with
                // the same index is shown; visible then stays true, so this runs once per label.
                if (!it.visible) {
                    showLabel(it)
                    legend?.showLabel(index)
                }

                // Centre of the segment, where the centred text is drawn. Example: width 300 and
                // parts [0.5, 0.3] give 75 for the first label and 150 + 45 = 195 for the second.
                val position = curPosition + width * part / 2
                // The label is drawn only if its measured width added to the centre stays inside
                // the view, and position and progress advance only in that case.
                if (labelTextPaint.measureText(it.text) + position < width) {
                    canvas.drawText(
                        it.text, position,
                        labelSizeRect.height().toFloat(), labelTextPaint
                    )

                    curPosition += width * part
                    curProgress += part
                }
            }
        }
    }

    /**
     * The two bitmap steps need the canvases from initChart and do nothing without them; the label
     * rebuild does not depend on them.
     */
    private fun update() {
        updateChartBitmap()
        updateMaskBitmap()
        initLabels()
    }

    /**
     * ARGB_8888 keeps the alpha channel that the DST_IN merge and the transparent clears depend
     * on; each canvas draws into the bitmap created just before it.
     */
    private fun initChart() {
        chartBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
        chartCanvas = Canvas(checkNotNull(chartBitmap))
        chartMaskBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
        chartMaskCanvas = Canvas(checkNotNull(chartMaskBitmap))
        chartResultBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
        chartResultCanvas = Canvas(checkNotNull(chartResultBitmap))
    }

    /**
     * Clears the bitmap, then draws each part as a rectangle part × width wide, less a divider
     * gap. Example with width 300, divider 2 px and parts [0.5, 0.3, 0.2]: 0–148, 150–238 and
     * 240–300. A running sum of 0.999 or more counts as the end, so a float sum slightly below 1
     * still leaves no gap.
     */
    private fun updateChartBitmap(): Canvas? {
        return chartCanvas
            ?.also { canvas ->
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                var curProgress = 0f
                var curPosition = 0f

                parts.forEachIndexed { i, part ->
                    chartPaint.color = colors[i]
                    curProgress += part
                    // No divider gap after the last part
                    val offset = if (curProgress < 0.999f) chartDividerWidth else 0
                    val position = curPosition + part * canvas.width - offset

                    canvas.drawRect(
                        curPosition, 0f,
                        position, canvas.height.toFloat(), chartPaint
                    )

                    curPosition += part * canvas.width
                }
            }
    }

    /**
     * Draws a round-capped stroke along the vertical centre, (width − height) × fraction long,
     * covering x from 0 to height + (width − height) × fraction. Example: in a 300×20 bitmap,
     * fraction 0.5 covers 0–160, and fraction 1 covers the full width.
     */
    private fun updateMaskBitmap(): Canvas? {
        return chartMaskCanvas
            ?.also {
                val diff = it.width - it.height
                it.drawLine(
                    it.height / 2f, it.height / 2f,
                    it.height / 2f + diff * fraction, it.height / 2f, chartMaskPaint
                )
            }
    }

    /**
     * visible is set before the animator starts, so onDraw does not start a second fade; alpha
     * runs from 0 to 255 over 150 ms, and onDraw applies it to the text paint.
     */
    private fun showLabel(label: Label) {
        label.visible = true
        val animator = ValueAnimator.ofInt(0, 255).apply {
            addUpdateListener {
                label.alpha = it.animatedValue as Int
                postInvalidateOnAnimation()
            }
            duration = 150
        }
        animator.start()
    }

    /**
     * Removes every row from the legend, then inflates one label view per legend item, with its
     * colour taken from colors by index.
     */
    private fun createLegendItems(legend: ChartLegend) {
        legend.removeAllLabels()
        legendItems.mapIndexed { i, item ->
            val labelView = legend.inflateLabel(R.layout.view_chart_label) as ChartLabelView
            labelView.also {
                it.setData(colors[i], item.title, item.subtitle)
            }
        }.forEach { labelView ->
            legend.addLabelView(labelView)
        }
    }

    /**
     * Text is the part as a rounded whole percentage; for example, 0.456 becomes "46%". New labels
     * start hidden with alpha 0, so they fade in again as the reveal reaches them.
     */
    private fun initLabels() {
        labels.clear()
        parts.forEach {
            val percentage = Math.round(it * 100)
            // Labels are rebuilt on each update, so entries always match the current parts.
            labels.add(Label("$percentage%"))
        }
    }

    /**
     * Per-part label state: its text, its current fade alpha, and whether its fade-in has already
     * started.
     */
    inner class Label(
        val text: String,
        var alpha: Int = 0,
        var visible: Boolean = false
    )
}
