/*
 * Fills a vertical flight-details panel from a FlightInfoViewModel: an aircraft header, a
 * punctuality rating block, an aircraft-share chart, seat dimensions with a seat-row scheme, and a
 * services list. setData clears four visibility flags, and each setUp helper sets its flag only
 * when it has something to show; afterwards every section whose flag is still false is hidden.
 * onFinishInflate makes the four animated sections transparent. animateAppearance reads the same
 * flags to chain fade-ins for the visible sections, so it depends on setData having run first. The
 * AnimatorSet it starts is kept so cancelAnimations can stop it.
 */
package ru.cyvatix.screen.flightinfo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.plusAssign

import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString

import kotlinx.android.synthetic.main.view_flight_info.view.*

import kotlin.math.min

import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.Amenity
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.FlightInfoViewModel
import ru.cyvatix.ui.views.flight_stats_new.HorizontalChartView
import ru.cyvatix.ui.views.flight_stats_new.IconLabelView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.extentions.disappear
import ru.cyvatix.utils.extentions.fadeInWithTranslation

/**
 * Subclass of LinearLayout, so the unqualified LayoutParams used by the view factories below
 * resolve to LinearLayout.LayoutParams.
 */
class FlightInfoLayout(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Section flags are recomputed by every setData call and read by animateAppearance to decide
     * which sections join the animation chain.
     */
    private var showAircraftsInfo = false
    private var showFlightRatings = false
    private var showFlightServices = false
    private var showSeatInfo = false
    /**
     * Holds the most recently started AnimatorSet, the only handle cancelAnimations has on a
     * running appearance animation.
     */
    private var viewAnimator: Animator? = null

    init {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, which the synthetic view accessors below rely on.
        inflate(context, R.layout.view_flight_info, this)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.flight_info_vertical_padding)
        setPadding(0, verticalPadding, 0, verticalPadding)
        orientation = VERTICAL
    }

    fun setData(flightInfoViewModel: FlightInfoViewModel) {
        // Resetting the flags first means a section shown for earlier data stays hidden unless the
        // new data fills it again.
        showAircraftsInfo = false
        showFlightRatings = false
        showFlightServices = false
        showSeatInfo = false

        setUpFlightHeader(flightInfoViewModel.flightAircraft, flightInfoViewModel.aircraftWidthType)
        setUpFlightRating(flightInfoViewModel.flightRating)
        setUpPlanesInfo(flightInfoViewModel.aircraftsInfo)
        setUpFlightInfo(flightInfoViewModel.flightInfo)

        // Runs only after all setUp helpers, because the flags are final only once every helper
        // has had its chance to set them.
        if (!showAircraftsInfo) planeStatsContainer.disappear()
        if (!showFlightRatings) punctualityContainer.disappear()
        if (!showFlightServices) servicesContainer.disappear()
        if (!showSeatInfo) seatInfoContainer.disappear()
    }

    fun animateAppearance() {
        val animatorSet = AnimatorSet()
        // startAnimation = false only builds these animators, so they run when the AnimatorSet
        // plays them rather than immediately.
        val seatInfoAnimator = seatInfoContainer.fadeInWithTranslation(startAnimation = false)
        val servicesAnimator = servicesContainer.fadeInWithTranslation(startAnimation = false)
        val ratingsAnimator = punctualityContainer.fadeInWithTranslation(startAnimation = false)

        val aircraftsInfoAnimator = chartView.createAppearanceAnimator()
        // Last animator played in the chain; each visible section starts after it
        var previousAnimator: Animator? = null

        if (showAircraftsInfo) {
            // The plane stats container fades in on its own, outside the set; the chart's
            // appearance animator becomes the first link of the chain.
            planeStatsContainer.fadeInWithTranslation()
            previousAnimator = aircraftsInfoAnimator
            animatorSet.play(previousAnimator)
        }

        if (showSeatInfo) {
            // after(previous) makes seat info wait for the chart; when the chart is hidden there
            // is no previous animator, and this plays at the start of the set.
            animatorSet.play(seatInfoAnimator).apply { previousAnimator?.let { after(it) } }
            previousAnimator = seatInfoAnimator
        }
        if (showFlightServices) {
            animatorSet.play(servicesAnimator).apply { previousAnimator?.let { after(it) } }
            previousAnimator = servicesAnimator
        }
        if (showFlightRatings) {
            animatorSet.play(ratingsAnimator).apply { previousAnimator?.let { after(it) } }
            // The circle, delay and horizontal progress views animate together once the
            // punctuality container's fade finishes. Example: with only seat info and ratings
            // visible, the order is seat fade, then ratings fade, then these three at once.
            animatorSet.play(circleProgressView.createAppearanceAnimator())
                .after(ratingsAnimator)
                .with(timeDelayView.createAppearanceAnimator())
                .with(horizontalProgressView.createAppearanceAnimator())
        }
        animatorSet.start()
        viewAnimator = animatorSet
    }

    fun cancelAnimations() {
        viewAnimator?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the chart to its legend view once the inflated children exist.
        chartView.bindLegend(chartLegendLayout)
        // Starting at alpha 0 keeps the sections invisible until animateAppearance fades them in;
        // a section left out of the animation stays transparent.
        planeStatsContainer.alpha = 0f
        seatInfoContainer.alpha = 0f
        servicesContainer.alpha = 0f
        punctualityContainer.alpha = 0f
    }

    private fun setUpFlightHeader(aircraftName: String?, aircraftSize: FlightInfoViewModel.AircraftWidthType?) {
        // A null or blank aircraft name hides the whole header, so no label is computed.
        if (aircraftName.isNullOrBlank()) {
            statsHeaderContainer.visibility = View.GONE
        } else {
            statsHeaderContainer.visibility = View.VISIBLE
            // A null or unrecognised width type falls back to the generic header label.
            val titleStringId = when (aircraftSize) {
                FlightInfoViewModel.AircraftWidthType.WIDE -> R.string.fstats_header_label_aircraft_wide
                FlightInfoViewModel.AircraftWidthType.NARROW -> R.string.fstats_header_label_aircraft_narrow
                else -> R.string.fstats_header_label
            }
            tvHeaderLabel.text = resources.getString(titleStringId)
            tvHeaderTitle.text = aircraftName
            tvHeaderDisclaimer.text = resources.getString(R.string.fstats_header_disclaimer, aircraftName)
        }
    }

    private fun setUpFlightRating(rating: FlightRating?) {
        // The block is filled only when all three values are present; if any is null, no widget is
        // updated and the section stays hidden.
        if (rating?.ontimePercent != null && rating.delayMean != null && rating.allOntimeStars != null) {
            // The on-time percentage is scaled to a 0..1 fraction, e.g. 87 becomes 0.87.
            rating.ontimePercent?.also { circleProgressView.progress = it.toFloat() / 100f }
            rating.delayMean?.also(timeDelayView::setDelayInMinutes)
            // Star rating plus half a star, divided by 5 and capped at 1: 4 stars gives 4.5 / 5 =
            // 0.9, and 4.6 gives 5.1 / 5, which is capped to 1.
            rating.allOntimeStars
                ?.also { starRating -> horizontalProgressView.progress = min((starRating + 0.5f) / 5, 1f) }
            showFlightRatings = true
        }
    }

    private fun setUpPlanesInfo(aircraftsInfo: List<FlightInfoViewModel.AircraftInfo>?) {
        if (!aircraftsInfo.isNullOrEmpty()) {
            // Chart values and legend items are mapped from the same list in the same order, so
            // entry i of each describes the same aircraft.
            val chartValues = aircraftsInfo.map { it.frequency }
            val chartLegendItems = aircraftsInfo.map {
                // A null age yields a null subtitle for that legend item.
                val ageString = it.age?.let { age -> resources.getQuantityString(R.plurals.flight_stats_plane_age, age, age) }
                // The literal value "other" is replaced with a localised label; every other name
                // is shown as given.
                val aircraftName = if (it.aircraft != "other") it.aircraft
                else resources.getString(R.string.fstats_other_planes)
                HorizontalChartView.LegendItem(aircraftName, ageString)
            }
            chartView.setData(chartValues)
            chartView.legendItems = chartLegendItems
            showAircraftsInfo = true
        }
    }

    private fun setUpFlightInfo(flightInfo: FlightInfo?) {
        // Services are built first and decide their own flag, independent of whether any seat data
        // exists.
        setUpFlightServices(flightInfo?.amenities)
        // Counts the visible seat-related items and remembers the last one shown, so a lone item
        // can be resized after all checks.
        var visibleItems = 0
        var singleSeatItem: View? = null
        val seat = flightInfo?.seat
        if (seat != null) {
            with(seat) {
                // A container is shown when either the numeric size or the text description
                // exists, even if the other is missing.
                if (pitch != null || pitchDescription != null) {
                    singleSeatItem = pitchContainer
                    visibleItems++
                    pitchContainer.visibility = View.VISIBLE
                } else {
                    pitchContainer.visibility = View.GONE
                }
                if (width != null || widthDescription != null) {
                    singleSeatItem = widthContainer
                    visibleItems++
                    widthContainer.visibility = View.VISIBLE
                } else {
                    widthContainer.visibility = View.GONE
                }

                val seatPitch = pitch
                // The numeric size is shown only when it is positive; zero or null hides just the
                // number, not the container.
                if (seatPitch != null && seatPitch > 0) {
                    // Inside its own initializer the local name is not yet in scope, so the
                    // comparison reads the seat's own notation; "cm" uses the cm label, and any
                    // other value, including null, uses the inch plural chosen by the whole count.
                    val pitchNotation =
                        if (pitchNotation == "cm") resources.getString(R.string.cm)
                        else resources.getQuantityString(R.plurals.inch, seatPitch.toInt())
                    tvSeatPitchSize.text = resources.getString(R.string.seat_dimen, seatPitch.toInt(), pitchNotation)
                    tvSeatPitchSize.visibility = View.VISIBLE
                } else tvSeatPitchSize.visibility = View.GONE

                // Only "narrow", "wider" and "standard" are given text and colour by the helper;
                // any other description makes the view visible without setting either.
                if (pitchDescription != null) {
                    setUpPitchTextViewWithType(pitchDescription)
                    tvSeatPitchType.visibility = View.VISIBLE
                } else tvSeatPitchType.visibility = View.GONE

                val seatWidth = width
                if (seatWidth != null && seatWidth > 0) {
                    val widthNotation =
                        if (widthNotation == "cm") resources.getString(R.string.cm)
                        else resources.getQuantityString(R.plurals.inch, seatWidth.toInt())
                    tvSeatWidthSize.text = resources.getString(R.string.seat_dimen, seatWidth.toInt(), widthNotation)
                    tvSeatWidthSize.visibility = View.VISIBLE
                } else tvSeatWidthSize.visibility = View.GONE

                if (widthDescription != null) {
                    setUpWidthTextViewWithType(widthDescription)
                    tvSeatWidthType.visibility = View.VISIBLE
                } else tvSeatWidthType.visibility = View.GONE

            }
        }
        // A seat layout counts as one more seat item; its row-columns list drives the seat scheme
        // built in planView.
        flightInfo?.amenities?.layout?.let { seatsLayout ->
            visibleItems++
            singleSeatItem = seatsSchemeContainer
            createSeatsPlan(seatsLayout.rowColumnsCount())
        }

        // The seat section is shown when at least one of pitch, width or scheme is visible.
        showSeatInfo = visibleItems > 0
        // With exactly one visible item, singleSeatItem is that item; the cast requires each of
        // the three containers to be a ConstraintLayout.
        if (singleSeatItem != null && visibleItems == 1)
            setUpSingleSeatItemWidth(singleSeatItem as ConstraintLayout)
    }

    private fun setUpFlightServices(amenities: Amenities?) {
        // Food is added whenever it is present, even when it does not exist, and then gets no
        // payment subtitle; wifi, entertainment and power are added only when they exist.
        amenities?.food?.let { food ->
            servicesListContainer += createServiceView(
                title = food.description ?: getString(R.string.food),
                subtitle = if (food.exists) food.paymentType() else null,
                icon = R.drawable.ic_food
            )
        }
        amenities?.wifi?.takeIf { it.exists }?.let { wifi ->
            servicesListContainer += createServiceView(
                title = wifi.description ?: getString(R.string.wifi),
                subtitle = wifi.paymentType(),
                icon = R.drawable.ic_wifi
            )
        }
        amenities?.entertainment?.takeIf { it.exists }?.let { multimedia ->
            servicesListContainer += createServiceView(
                title = multimedia.description ?: getString(R.string.multimedia),
                subtitle = multimedia.paymentType(),
                icon = R.drawable.ic_multimedia
            )
        }
        amenities?.power?.takeIf { it.exists }?.let { power ->
            servicesListContainer += createServiceView(
                title = power.description ?: getString(R.string.usb),
                subtitle = power.paymentType(),
                icon = R.drawable.ic_usb
            )
        }
        // The services flag follows from how many views servicesListContainer holds once the four
        // checks have run.
        showFlightServices = servicesListContainer.childCount > 0
    }

    /**
     * Maps an amenity's paid flag to the localised "paid" or "free" label.
     */
    private fun Amenity.paymentType(): String =
        getString(if (paid) R.string.paid else R.string.free)

    private fun setUpPitchTextViewWithType(pitchDescription: String?) {
        when (pitchDescription) {
            "narrow" -> {
                tvSeatPitchType.setText(R.string.seat_pitch_narrow)
                tvSeatPitchType.setTextColor(ContextCompat.getColor(context, R.color.red_FF4056))
            }
            "wider" -> {
                tvSeatPitchType.setText(R.string.seat_pitch_wider)
                tvSeatPitchType.setTextColor(ContextCompat.getColor(context, R.color.green_2BD083))
            }
            "standard" -> {
                tvSeatPitchType.setText(R.string.seat_pitch_standard)
                tvSeatPitchType.setTextColor(ContextCompat.getColor(context, R.color.orange_F5A623))
            }
        }
    }

    private fun setUpWidthTextViewWithType(widthDescription: String?) {
        when (widthDescription) {
            "narrow" -> {
                tvSeatWidthType.setText(R.string.seat_width_narrow)
                tvSeatWidthType.setTextColor(ContextCompat.getColor(context, R.color.red_FF4056))
            }
            "wider" -> {
                tvSeatWidthType.setText(R.string.seat_width_wider)
                tvSeatWidthType.setTextColor(ContextCompat.getColor(context, R.color.green_2BD083))
            }
            "standard" -> {
                tvSeatWidthType.setText(R.string.seat_width_standard)
                tvSeatWidthType.setTextColor(ContextCompat.getColor(context, R.color.orange_F5A623))
            }
        }
    }

    private fun setUpSingleSeatItemWidth(view: ConstraintLayout) {
        // Half of the display width on phones, otherwise half of the bottom-sheet width.
        val halfWidth = if (AndroidUtils.isPhone(context)) AndroidUtils.getDisplayWidth(context) / 2
        else resources.getDimensionPixelSize(R.dimen.bottom_sheet_layout_width) / 2
        // Subtracts 21 dp: at density 2.625 with a 1080 px display, 540 - 55.125 = 484.875, which
        // truncates to 484 px.
        val itemWidth = (halfWidth - 21 * resources.displayMetrics.density).toInt()
        val layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams)
        // Fresh params keep only the old height and margins and are pinned below tvSeatInfoTitle
        // and to the parent's left edge; any other constraint the item had is not carried over.
        val newLayoutParams = ConstraintLayout.LayoutParams(itemWidth, layoutParams.height)
        newLayoutParams.topToBottom = R.id.tvSeatInfoTitle
        newLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        newLayoutParams.leftMargin = layoutParams.leftMargin
        newLayoutParams.topMargin = layoutParams.topMargin
        view.layoutParams = newLayoutParams
    }

    private fun createServiceView(title: String, subtitle: String?, @DrawableRes icon: Int): IconLabelView {
        return IconLabelView(context, null).apply {
            setTitle(title)
            setTitleColor(getColor(R.color.flight_info_text_primary))
            setSubtitle(subtitle)
            setSubtitleColor(getColor(R.color.flight_info_text_secondary))
            setIcon(icon, ResourcesCompat.getColor(resources, R.color.brand_primary_500, context.theme))
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // A 16 dp top margin, converted to pixels and truncated.
                topMargin = (16 * resources.displayMetrics.density).toInt()
            }
        }
    }

    /**
     * Each entry is the number of seat columns in one group, and a pass view separates consecutive
     * groups: [3, 3] gives three columns, a pass view, then three columns.
     */
    private fun createSeatsPlan(plan: List<Int>) {
        plan.forEachIndexed { index, seats ->
            if (index > 0) planView += createPassView()
            repeat(seats) { planView += createSeatsColumnView() }
        }
    }

    private fun createSeatsColumnView(): ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_seats_column)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // A 1 dp side margin, truncated to whole pixels.
            leftMargin = resources.displayMetrics.density.toInt()
            rightMargin = resources.displayMetrics.density.toInt()
        }
    }

    private fun createPassView() = View(context).apply {
        // Zero width with weight 1 lets the pass views share planView's leftover width equally.
        layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
    }
}
