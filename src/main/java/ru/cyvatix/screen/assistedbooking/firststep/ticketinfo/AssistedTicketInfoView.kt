/*
 * Fills a ticket card with the total price in its currency, a price hint that names the passenger
 * count, an airline logo, and a stacked list of segment rows separated by dividers. setData is the
 * entry point: it formats the price texts, requests a logo sized from dimension resources and
 * matched to the current night mode, then rebuilds the segment container from the view model's
 * segments. The container gets a MonkeySafeClickListener that forwards taps to the caller's
 * callback.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

class AssistedTicketInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Each call overwrites the texts and the logo, rebuilds the segment rows and replaces the
     * container's click listener, so the view can be bound again with new data.
     */
    fun setData(viewModel: AssistedTicketViewModel, onClick: () -> Unit) {
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceInCurrency(viewModel.totalPrice(), viewModel.currency)
        // passengersCount is passed twice: once to choose the plural form and once as the format
        // argument, so 3 passengers selects the plural form for 3 and inserts "3".
        findViewById<TextView>(R.id.tvPriceHint).text = resources.getString(
            R.string.assisted_ticket_price_hint,
            resources.getQuantityString(
                R.plurals.assisted_ticket_passengers,
                viewModel.passengersCount,
                viewModel.passengersCount
            )
        )

        val imageUri = airlineImageUri(viewModel.airlineCode)
        findViewById<SimpleDraweeView>(R.id.ivAirlineLogo).setImageURI(imageUri)

        setUpSegments(viewModel.segmentViewModels)
        findViewById<LinearLayout>(R.id.segmentsContainer).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onClick()
            }
        })
    }

    private fun airlineImageUri(iata: String): String {
        // Logo width and height come from dimension resources in pixels, so the requested image
        // matches the on-screen slot for the device density.
        val logoWidth = resources.getDimensionPixelSize(R.dimen.assisted_ticket_airline_logo_width)
        val logoHeight = resources.getDimensionPixelSize(R.dimen.assisted_ticket_airline_logo_height)

        // Masks uiMode down to its night bits; this is true only for UI_MODE_NIGHT_YES, so
        // NIGHT_NO and NIGHT_UNDEFINED both get the light logo.
        val isDarkMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        return ImageUrlProvider.airlineLogoImage(iata, null, logoWidth, logoHeight, isDarkMode)
    }

    private fun setUpSegments(viewModels: List<AssistedSegmentViewModel>) {
        // Clearing first keeps a repeated setData from appending a second set of rows.
        findViewById<LinearLayout>(R.id.segmentsContainer).removeAllViews()
        viewModels.forEachIndexed { index, viewModel ->
            val segmentsContainer = findViewById<LinearLayout>(R.id.segmentsContainer)
            val inflater = segmentsContainer.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

            // Inflated with attachToRoot false and then added explicitly, so the cast applies to
            // the segment view itself rather than to the container.
            val view = inflater.inflate(R.layout.view_assisted_segment, segmentsContainer, false) as AssistedSegmentView
            segmentsContainer.addView(view)
            view.setData(viewModel)

            // A divider is added only after rows that are not last, so 3 segments give 3 rows and
            // 2 dividers, and an empty list leaves the container empty.
            if (index != viewModels.size - 1) {
                segmentsContainer.addView(
                    inflater.inflate(
                        R.layout.view_assisted_segments_divider,
                        segmentsContainer,
                        false
                    )
                )
            }
        }
    }
}
