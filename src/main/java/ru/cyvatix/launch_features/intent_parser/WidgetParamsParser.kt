/*
 * Builds search parameters from a JSON best-price item passed in the intent extras. The origin and
 * destination city codes are resolved through the places repository. The codes and types of the
 * places found fill an outbound segment and, when a return date is present, a reversed return
 * segment. Passengers, class and source are fixed, and currency comes from preferences. A missing
 * extras bundle or JSON string throws BadLaunchException.
 */
package ru.cyvatix.launch_features.intent_parser

import android.content.Intent

import com.google.gson.Gson

import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launch_features.BadLaunchException
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.utils.SearchParamsUtils

class WidgetParamsParser : BaseSearchUrlParser {

    private val placesRepository: PlacesRepository = CyvatixDependencies.get().placesRepository()
    private val appPreferences: AppPreferences = CyvatixDependencies.get().appPreferences()

    override fun parseParams(intent: Intent): SearchParams.Builder? {

        val extras = intent.extras
        if (extras != null) {
            val jsonString = extras.getString(KEY_BEST_PRICE_ITEM_JSON, null)
            if (jsonString != null) {
                // Gson exceptions on malformed JSON are not caught here.
                val bestPrices = Gson().fromJson(jsonString, BestPriceItem::class.java)

                val originIata = bestPrices.origin
                // The lookup is by city code among searchable places, and the code of the place
                // found, not the input code, goes into the segments.
                val originPlace = placesRepository.getPlaceByCityIataInSearchableSync(originIata)

                val destinationIata = bestPrices.destination
                val destinationPlace = placesRepository.getPlaceByCityIataInSearchableSync(destinationIata)

                val forwardSegment = Segment()
                forwardSegment.origin = originPlace.code
                forwardSegment.destination = destinationPlace.code
                forwardSegment.originType = SearchParamsUtils.convertToSegmentType(originPlace.type)
                forwardSegment.destinationType = SearchParamsUtils.convertToSegmentType(destinationPlace.type)
                // Dates are copied from the item as they are, with no reformatting.
                forwardSegment.date = bestPrices.departDate

                // One adult, economy class Y and the '.widget' source are always used.
                val searchParamsBuilder = SearchParams.Builder()
                        .passengers(Passengers(1, 0, 0))
                        .addSegment(forwardSegment)
                        .source(".widget")
                        .currency(appPreferences.currency.get())
                        .tripClass("Y")

                if (bestPrices.returnDate != null) {
                    val backwardSegment = Segment()
                    // The return segment swaps origin and destination together with their types.
                    backwardSegment.origin = destinationPlace.code
                    backwardSegment.destination = originPlace.code
                    backwardSegment.originType = SearchParamsUtils.convertToSegmentType(destinationPlace.type)
                    backwardSegment.destinationType = SearchParamsUtils.convertToSegmentType(originPlace.type)
                    backwardSegment.date = bestPrices.returnDate

                    searchParamsBuilder.addSegment(backwardSegment)
                }

                return searchParamsBuilder
            }
        }

        // Reached when there are no extras or no string under the key.
        throw BadLaunchException("no data", R.string.bad_launch_error)
    }

    companion object {
        /**
         * Public extra key under which the JSON item is read.
         */
        const val KEY_BEST_PRICE_ITEM_JSON = "KEY_BEST_PRICE_ITEM_JSON"
    }
}
