/*
 * Shows one search place as a name line and a code line, inflated from a layout into itself. For a
 * city the name line is the city name alone. For any other type, the place name and the city name
 * go through PrioritizedTextBuilder, created once from the view's theme, which builds the shown
 * text from both.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.PrioritizedTextBuilder

class SearchFormDirectionView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  private val prioritizedTextBuilder = PrioritizedTextBuilder.createDefault(context.theme)

  init {
    val typeService = Context.LAYOUT_INFLATER_SERVICE
    val inflater = getContext().getSystemService(typeService) as LayoutInflater
    inflater.inflate(R.layout.search_direction_view, this, true)
  }

  fun updateView(departurePlace: PlaceAutocompleteItem) {
    findViewById<TextView>(R.id.tvDirectionName).text = extractPlaceName(departurePlace)
    findViewById<TextView>(R.id.tvDirectionIata).text = departurePlace.code
  }

  private fun extractPlaceName(departurePlace: PlaceAutocompleteItem): CharSequence {
    // Null names become empty strings first, so a missing cityName shows as blank text instead of
    // failing.
    return if (departurePlace.type == "city") {
      departurePlace.cityName.orEmpty()
    } else {
      prioritizedTextBuilder.getPrioritizedText(departurePlace.name.orEmpty(), departurePlace.cityName.orEmpty())
    }
  }
}
