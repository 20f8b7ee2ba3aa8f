/*
 * Custom view that draws airline logos through Fresco: one full-size logo for a single flight, or
 * up to three round logos side by side, with a filled circle holding a plus and a count when there
 * are more than three flights. setData clears the old holders, builds one DraweeHolder per logo
 * and sets the layout width, and onDraw then places each holder's drawable. The MultiDraweeHolder
 * is the shared state: attach and detach callbacks forward to it so image loading follows the
 * view's window lifecycle, and verifyDrawable lets its drawables invalidate the view.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.DraweeHolder
import com.facebook.drawee.view.MultiDraweeHolder

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.ui.views.carrierPlaceholderRes

class AirlineLogoView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private val multiDraweeHolder: MultiDraweeHolder<GenericDraweeHierarchy> = MultiDraweeHolder()
    private val squareLogoSize = resources.getDimensionPixelSize(R.dimen.airline_square_logo_width)
    private val squareLogoMargin = resources.getDimensionPixelSize(R.dimen.airline_square_logo_margin)
    /**
     * One density unit in pixels, used as the spacing around the plus sign and the count.
     */
    private val ellipsisTextAlignGap = resources.displayMetrics.density
    private var ellipsisText: String = ""
    /**
     * Set when there are more than three flights; drawCombinedLogo then gives the rightmost slot
     * to the counter circle.
     */
    private var shouldEllipsize: Boolean = false
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val plusPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var plus = "+"
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var logoGravity: ImageUrlProvider.Gravity = ImageUrlProvider.Gravity.EAST

    init {
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = resources.getDimension(R.dimen.text_size_body_3)
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        textPaint.textAlign = Paint.Align.CENTER

        plusPaint.color = ContextCompat.getColor(context, R.color.white)
        plusPaint.textSize = resources.getDimension(R.dimen.text_size_caption)
        plusPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        plusPaint.textAlign = Paint.Align.CENTER

        circlePaint.color = ContextCompat.getColor(context, R.color.brand_primary_500)
    }

    /**
     * An empty list without showCompactIconsOnly throws from first(); with the flag set, even a
     * single flight is drawn round and square.
     */
    fun setData(flights: List<FlightMeta>,
                showCompactIconsOnly: Boolean = false) {
        // Drops the callbacks of the old drawables before new ones are built, so stale drawables
        // stop invalidating this view.
        clearDraweeHolder()
        if (showCompactIconsOnly || flights.size > 1) {
            makeCombinedLogo(flights)
        } else {
            makeSingleLogo(flights.first())
        }
    }

    private fun makeCombinedLogo(flights: List<FlightMeta>) {
        var iconsCount = Math.min(flights.size, 3)
        layoutParams?.let {
            // Width is sized before the counter decrement, so the counter occupies the last slot:
            // three slots of size S with margin M give 3S + 2M.
            layoutParams.width = iconsCount * (squareLogoSize + squareLogoMargin) - squareLogoMargin
        }
        // With four or more flights one slot goes to the counter, which leaves two logos.
        shouldEllipsize = flights.size > 3
        if (shouldEllipsize) {
            iconsCount--
        }

        // One logo per carrier: only the first flight of each carrier is kept
        val carriers = HashSet<String>()
        // HashSet.add returns false for a repeated carrier, so duplicates drop out before take
        // limits the count; fewer distinct carriers than slots gives fewer logos than the width
        // allows.
        flights
            .filter { flightMeta ->
                carriers.add(flightMeta.carrierIata)
            }
            .take(iconsCount)
            .forEach { flightMeta ->
                val logoUrl = getSquareLogoUrl(flightMeta)
                val controller = makeDraweeController(logoUrl)
                val hierarchy = createCombinedHierarchy(flightMeta)
                val draweeHolder = DraweeHolder<GenericDraweeHierarchy>(hierarchy)
                draweeHolder.controller = controller
                // The callback lets the drawable invalidate this view when its image arrives, and
                // verifyDrawable accepts it.
                draweeHolder.topLevelDrawable?.callback = this@AirlineLogoView
                multiDraweeHolder.add(draweeHolder)
            }
        if (shouldEllipsize) {
            // Counts flights rather than distinct carriers: five flights minus two logo slots
            // gives 3.
            val ellipsisCount = flights.size - iconsCount
            // Keeps the counter to one digit, so 12 hidden flights still show 9.
            ellipsisText = if (ellipsisCount > 9) {
                "9"
            } else {
                ellipsisCount.toString()
            }
        }
    }

    /**
     * Uses the wider airline_logo_width and a hierarchy without rounding, and the URL builder also
     * receives logoGravity.
     */
    private fun makeSingleLogo(flightMeta: FlightMeta) {
        layoutParams?.let {
            it.width = resources.getDimensionPixelSize(R.dimen.airline_logo_width)
        }
        val logoUrl = getFullSizeLogoUrl(flightMeta)
        val controller = makeDraweeController(logoUrl)
        val hierarchy = createSingleHierarchy()
        val draweeHolder = DraweeHolder<GenericDraweeHierarchy>(hierarchy)
        draweeHolder.controller = controller
        draweeHolder.topLevelDrawable?.callback = this@AirlineLogoView
        multiDraweeHolder.add(draweeHolder)
    }

    private fun clearDraweeHolder() {
        for (i in 0 until multiDraweeHolder.size()) {
            val draweeHolder = multiDraweeHolder.get(i)
            draweeHolder.topLevelDrawable?.callback = null
        }
        multiDraweeHolder.clear()
    }

    /**
     * Without this check, invalidations from the holders' drawables would be ignored by View.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || multiDraweeHolder.verifyDrawable(who)
    }

    /**
     * Temporary and full detaches both forward to the holders, so Fresco can release images and
     * later resume them.
     */
    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        multiDraweeHolder.onDetach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        multiDraweeHolder.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiDraweeHolder.onDetach()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        multiDraweeHolder.onAttach()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colour 0 is transparent, so the canvas is cleared before the logos are drawn.
        canvas.drawColor(0)
        // A combined layout with only one distinct carrier also lands here, and its logo is
        // stretched to the full view bounds.
        if (multiDraweeHolder.size() == 1) {
            drawSingleLogo(canvas)
        } else {
            drawCombinedLogo(canvas)
        }
    }

    private fun drawSingleLogo(canvas: Canvas) {
        val draweeHolder = multiDraweeHolder.get(0)
        val drawable = draweeHolder.topLevelDrawable
        drawable?.setBounds(0, 0, measuredWidth, measuredHeight)
        drawable?.draw(canvas)
    }

    private fun drawCombinedLogo(canvas: Canvas) {
        val size = multiDraweeHolder.size()
        val radius = measuredHeight / 2f
        var totalWidth = measuredWidth
        if (shouldEllipsize && ellipsisText.isNotBlank()) {
            // The counter circle sits at the right edge, and its diameter is the view height.
            canvas.drawCircle(measuredWidth - radius, measuredHeight - radius, radius, circlePaint)
            val toDrawable = ellipsisTextAlignGap / 2
            // This is the centre of the rightmost slot, shifted left by one gap. The paints are
            // centre-aligned, so the plus goes half a gap plus half its width to the left and the
            // count the same distance to the right.
            val centerOfElipsisLayout = measuredWidth - squareLogoSize / 2f - ellipsisTextAlignGap
            val xPosEllipsis = centerOfElipsisLayout - toDrawable - plusPaint.measureText(plus) / 2
            // This baseline centres text vertically: half the height minus the midpoint of ascent
            // and descent.
            val yPos = (canvas.height / 2f - (plusPaint.descent() + plusPaint.ascent()) / 2)
            canvas.drawText(plus, xPosEllipsis, yPos, plusPaint)
            val xPos = centerOfElipsisLayout + toDrawable + textPaint.measureText(ellipsisText) / 2
            val verticalOffset = (canvas.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2)
            canvas.drawText(ellipsisText, xPos, verticalOffset, textPaint)
            // Logos then start to the left of the counter slot.
            totalWidth -= squareLogoSize + squareLogoMargin
        }

        // Logos are laid out from the right edge towards the left
        for (i in 0 until size) {
            // Slot i spans from left to right, measured from the right edge: with S=40 and M=4,
            // i=1 spans 44 to 84, so it is drawn from totalWidth-84 to totalWidth-44.
            val left = i * squareLogoSize + i * squareLogoMargin
            val right = left + squareLogoSize
            // These are mirrored x bounds, so holder 0 ends up rightmost.
            val topLeft = totalWidth - right
            val bottomLeft = totalWidth - left
            val draweeHolder = multiDraweeHolder.get(i)
            val drawable = draweeHolder.topLevelDrawable
            drawable?.let {
                drawable.setBounds(topLeft, 0, bottomLeft, measuredHeight)
                drawable.draw(canvas)
            }
        }
    }

    private fun makeDraweeController(url: String): DraweeController {
        return Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .build()
    }

    private fun getSquareLogoUrl(flight: FlightMeta): String {
        // The flight number is parsed as an Int for operatingAirlineIata, and a non-numeric number
        // passes null; dark mode follows the night bits of the current configuration.
        return ImageUrlProvider.airlineLogoSquareImage(
            airlineIata = flight.carrierIata,
            operatingAirlineIata = flight.number.toIntOrNull(),
            height = resources.getDimensionPixelSize(R.dimen.airline_logo_height),
            isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    private fun getFullSizeLogoUrl(flight: FlightMeta): String {
        return ImageUrlProvider.airlineLogoImage(
            airlineIata = flight.carrierIata,
            operatingAirlineIata = flight.number.toIntOrNull(),
            width = resources.getDimensionPixelSize(R.dimen.airline_logo_width),
            height = resources.getDimensionPixelSize(R.dimen.airline_logo_height),
            isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
            gravity = logoGravity)
    }

    /**
     * Circle-cropped image centred inside its slot, with a carrier-specific image shown if loading
     * fails.
     */
    private fun createCombinedHierarchy(flight: FlightMeta): GenericDraweeHierarchy {
        return GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            .setRoundingParams(RoundingParams.asCircle())
            .setFailureImage(flight.carrierPlaceholderRes)
            .build()
    }

    private fun createSingleHierarchy(): GenericDraweeHierarchy {
        return GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_END)
            .build()
    }
}
