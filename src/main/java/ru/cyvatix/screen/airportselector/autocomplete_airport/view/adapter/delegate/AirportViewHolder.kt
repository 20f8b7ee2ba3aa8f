/*
 * Fills one row of the airport autocomplete list for a place item, picking the row layout by the
 * item's type: a city with or without a main airport, a country, or an airport. Each bind stores
 * the query in highlightedString first, and every setUp method reads that field, so the query must
 * be stored before the setUp method runs. bindClosestPlace reuses bindAirportPlace and then also
 * fills the distance line. The helpers lowercase both the text and the query, then tint only the
 * first match.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

class AirportViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        // The marker is stored under the airport_picker_item_type tag key, so code holding only
        // the view can read it with getTag.
        itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
    }

    /**
     * Overwritten on every bind and read by all setUp methods and by getStringWithHighlight.
     */
    private var highlightedString: String = ""

    fun bindAirportPlace(item: PlaceAutocompleteItem, highlightedString: String) {
        this.highlightedString = highlightedString
        // A type other than these three matches no branch, so nothing is written to the views.
        when (item.type) {
            "city" -> {
                // A non-null mainAirportName is shown in the subname line. When it is null, the
                // "any airport" label is shown instead.
                when (item.mainAirportName) {
                    null -> setUpCityView(item)
                    else -> setUpCityWithOneAirportView(item)
                }
            }
            "country" -> setUpCountryView(item)
            "airport" -> setUpAirportView(item)
        }
    }

    fun bindClosestPlace(placeData: AutocompleteItem.ClosestPlaceItem, highlightedString: String) {
        bindAirportPlace(placeData.airport, highlightedString)
        itemView.apply {
            // Only this bind path sets the distance line to VISIBLE. bindAirportPlace never
            // changes its visibility.
            findViewById<TextView>(R.id.tvDistanceToAirport).let {
                it.visibility = View.VISIBLE

                val distanceText = resources.getString(R.string.autocomplete_distance_to_city, placeData.distanceString)
                // The trailing space separates the distance text from the city name. The query is
                // searched for only in cityName. For example, with a 4-character prefix, cityName
                // "Moscow" and query "mos", 4..7 gets the accent colour and 7..10 the secondary
                // colour.
                it.text = context.getStringWithHighlight(distanceText + " ", placeData.cityName)
            }
        }
    }

    private fun setUpCityWithOneAirportView(placeData: PlaceAutocompleteItem) {
        itemView.apply {

            // A null code leaves the IATA text null. Cities use the brand colour here, while
            // airports use black_opacity_54.
            findViewById<TextView>(R.id.tvIata).text =
                placeData.code?.toUpperCase()
            findViewById<TextView>(R.id.tvIata).setTextColor(
                    this.resources.getColor(R.color.brand_primary_500))
            findViewById<TextView>(R.id.tvAirportName).text = context.createSpannableWithHighlightedPart(
                    (placeData.name?.capitalize() ?: ""), highlightedString.toLowerCase())
            // Gives "Airport, ST, Country" when stateCode is present and "Airport, Country" when
            // it is not. The query is highlighted wherever it first appears in this whole string.
            val subName = if (placeData.stateCode != null) {
                placeData.mainAirportName + ", " + placeData.stateCode + ", " + placeData.countryName
            } else {
                placeData.mainAirportName + ", " + placeData.countryName
            }
            findViewById<TextView>(R.id.tvBottomSubname).text =
                context.createSpannableWithHighlightedPart(subName, highlightedString.toLowerCase())
        }
    }

    private fun setUpCountryView(placeData: PlaceAutocompleteItem) {
        itemView.apply {
            // Clearing the code stops a reused row from still showing the previous item's IATA.
            findViewById<TextView>(R.id.tvIata).text = ""
            findViewById<TextView>(R.id.tvAirportName)
                .text = context.createSpannableWithHighlightedPart((placeData.name?.capitalize() ?: ""), highlightedString.toLowerCase())
            // This fixed label is never highlighted.
            findViewById<TextView>(R.id.tvBottomSubname).setText(R.string.country)
        }
    }

    private fun setUpCityView(placeData: PlaceAutocompleteItem) {
        with(itemView) {
            val iata = placeData.code?.toUpperCase()
            findViewById<TextView>(R.id.tvIata).text = iata
            findViewById<TextView>(R.id.tvIata).setTextColor(
                    this.resources.getColor(R.color.brand_primary_500))
            findViewById<TextView>(R.id.tvAirportName)
                .text = context.createSpannableWithHighlightedPart((placeData.name?.capitalize() ?: ""), highlightedString.toLowerCase())

            // The three pieces are highlighted separately, so a query found in both the state and
            // the country part is tinted in each. The label piece is always fully accented,
            // whatever the query. The state piece is empty when stateCode is null.
            findViewById<TextView>(R.id.tvBottomSubname).text = TextUtils.concat(
            context.createSpannableForCity(context, context.getString(R.string.airports_picker_label_any_airport)),
            context.createSpannableWithHighlightedPart((if (placeData.stateCode != null) ", ${placeData.stateCode}" else ""), highlightedString.toLowerCase()),
            context.createSpannableWithHighlightedPart(", " + placeData.countryName, highlightedString.toLowerCase())
            )
        }
    }

    private fun setUpAirportView(placeData: PlaceAutocompleteItem) {
        with(itemView) {
            val iata = placeData.code?.toUpperCase()
            findViewById<TextView>(R.id.tvIata).text = iata
            findViewById<TextView>(R.id.tvIata).setTextColor(
                    this.resources.getColor(R.color.black_opacity_54))
            // Airport rows show the city on the top line and move the airport name into the
            // subname.
            if (placeData.cityName != null) {
                findViewById<TextView>(R.id.tvAirportName).text = context.createSpannableWithHighlightedPart(
                        (placeData.cityName?.capitalize() ?: ""), highlightedString.toLowerCase())
            } else {
                findViewById<TextView>(R.id.tvAirportName).text = ""
            }
            val subName = if (placeData.stateCode != null) {
                "${placeData.name}, ${placeData.stateCode}, ${placeData.countryName}"
            } else {
                "${placeData.name}, ${placeData.countryName}"
            }
            findViewById<TextView>(R.id.tvBottomSubname).text =
                context.createSpannableWithHighlightedPart(subName, highlightedString.toLowerCase())
        }
    }

    /**
     * Searches a lowercased copy and applies the span to the original text, so callers must pass
     * the query already lowercased. For example, "Moscow" with query "os" is found at index 1 and
     * gets the accent span on 1..3. When there is no match, the text comes back unstyled.
     */
    private fun Context.createSpannableWithHighlightedPart(baseString: String, highlightedString: String): SpannableString {
        val spannableString = SpannableString(baseString)
        val indexFound = baseString.toLowerCase().indexOf(highlightedString)
        if (indexFound != -1) {
            spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text)),
                    indexFound, indexFound + highlightedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun Context.getStringWithHighlight(notSpannableString: String,
                                               stringToSpan: String): SpannableString {
        // Always uses the stored highlightedString, so it depends on bindAirportPlace having run
        // earlier in the same bind.
        return createSpannableWithHighlightedPart(notSpannableString, stringToSpan, highlightedString.toLowerCase())
    }

    private fun Context.createSpannableWithHighlightedPart(notSpannableString: String,
                                                           baseString: String,
                                                           highlightedString: String): SpannableString {
        // Only baseString is searched, so a query that appears only in the prefix leaves the whole
        // string unstyled.
        val spannableString = SpannableString(notSpannableString + baseString)
        val indexFound = baseString.toLowerCase().indexOf(highlightedString)
        if (indexFound != -1) {
            // the match is searched in baseString only, so shift it past the plain prefix
            val openStart = notSpannableString.length + indexFound
            spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text)),
                    openStart, openStart + highlightedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The text after the match, up to the end of the combined string, gets the secondary
            // colour. The prefix and any text before the match get no span.
            spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_secondary_text)),
                    openStart + highlightedString.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Colours the whole string with the accent colour, whatever the query is.
     */
    private fun Context.createSpannableForCity(context: Context, baseString: String): SpannableString {
        val spannableString = SpannableString(baseString)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text)),
            0, baseString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    companion object {
        fun inflate(parent: ViewGroup): AirportViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed only so the layout params can be resolved.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.select_airport_item_view, parent, false)
            return AirportViewHolder(view)
        }
    }
}
