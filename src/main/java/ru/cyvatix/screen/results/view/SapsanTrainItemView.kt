/*
 * Card for a train result that shows a formatted total price and a carrier logo. setData must be
 * called after inflation, since both views are looked up by id on each call.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.NewAutoResizeTextView
import ru.cyvatix.utils.PriceUtil

class SapsanTrainItemView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    fun setData(viewModel: ResultItem.SapsanViewModel) {
        setUpPrice(viewModel.price, viewModel.passengersCount)

        // The logo view gets a one-element list built from the carrier iata, the TRAIN vehicle
        // type and an empty first argument.
        findViewById<AirlineLogoView>(R.id.ivAirlineLogo)
            .setData(listOf(FlightMeta("", viewModel.carrierIata, FlightMeta.VehicleType.TRAIN)), true)
    }

    private fun setUpPrice(price: Long, passengersCount: Int) {
        // The suffix array is read from resources on each call and passed along with the passenger
        // count to PriceUtil.
        val priceSuffixes = context.resources.getStringArray(R.array.price_suffixes).toList()
        findViewById<NewAutoResizeTextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrencyAndTrimK(
            price,
            passengersCount,
            priceSuffixes
        )
    }
}
