/*
 * Draws a price bubble: a pill-shaped background with a small downward triangle, under an inflated
 * layout that shows either a price text or a progress spinner. The background and the triangle
 * share one paint, so setBubbleColor recolours both. Width is read at draw time, so the shape
 * follows whatever size the layout gives the text.
 */
package ru.cyvatix.screen.pricechart.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getColor
import ru.cyvatix.base.R

class BubbleView(
    context: Context,
    attrSet: AttributeSet?
) : FrameLayout(context, attrSet) {

    private val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.price_chart_bubble_background)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Width starts at 0 and is set in onDraw; height is fixed at BUBBLE_HEIGHT, 34dp.
     */
    private val backroundRect = RectF(0f, 0f, 0f, dpToPx(BUBBLE_HEIGHT))
    private val trianglePath = Path()

    init {
        inflate(context, R.layout.price_chart_bubble_price, this)
        // FrameLayout skips onDraw by default; without this the background and triangle would not
        // be drawn.
        setWillNotDraw(false)

        findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(
            getColor(R.color.price_chart_bubble_progress),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Spinner and price text are mutually exclusive: one is VISIBLE while the other is GONE.
     */
    fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.priceTextView).visibility = if (!show) View.VISIBLE else View.GONE
    }

    fun setBubbleColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.priceTextView).text = text

        // New text can change the view's width, so layout is requested as well as a redraw of the
        // background.
        requestLayout()
        invalidate()
    }

    /**
     * onDraw runs before the children are drawn, so the shapes sit under the text and spinner.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backroundRect.right = width.toFloat()
        // A 17dp corner radius is half the 34dp height, so both ends are fully rounded.
        canvas.drawRoundRect(
            backroundRect,
            dpToPx(17f),
            dpToPx(17f),
            backgroundPaint
        )

        // The triangle starts at 33dp, 1dp inside the rectangle so no gap shows, and its tip
        // reaches 43dp.
        drawTriangle(
            canvas,
            width / 2f,
            dpToPx(33f),
            dpToPx(TRIANGLE_HEIGHT),
            backgroundPaint
        )
    }

    private fun drawTriangle(
        canvas: Canvas,
        middlePointX: Float,
        middlePointY: Float,
        height: Float,
        paint: Paint
    ) {
        // Half the base equals the height, so a 10dp triangle is 20dp wide and points downward
        // from the centre.
        with(trianglePath) {
            reset()
            moveTo(middlePointX, middlePointY)
            lineTo(middlePointX - height, middlePointY)
            lineTo(middlePointX, middlePointY + height)
            lineTo(middlePointX + height, middlePointY)
            lineTo(middlePointX, middlePointY)
            close()
        }
        canvas.drawPath(trianglePath, paint)
    }

    companion object {
        private const val BUBBLE_HEIGHT = 34f
        private const val TRIANGLE_HEIGHT = 10f
    }
}
