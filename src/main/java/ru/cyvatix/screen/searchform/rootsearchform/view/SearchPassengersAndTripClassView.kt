/*
 * A compact row that shows the passenger count and the trip class as one prioritized text.
 * updateView builds that text and sets it both as the visible title and inside the accessibility
 * description.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.screen.searchform.rootsearchform.PrioritizedTextBuilder

class SearchPassengersAndTripClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val prioritizedTextBuilder: PrioritizedTextBuilder = PrioritizedTextBuilder.createDefault(context.theme)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.search_passengers_view, this, true)
    }

    fun updateView(passengers: Passengers, tripClass: String) {
        val title = composeTitle(passengers, tripClass)
        findViewById<TextView>(R.id.passengersTitle).text = title
        contentDescription = resources.getString(R.string.tb_passengers_selected, title)
    }

    private fun composeTitle(passengers: Passengers, tripClass: String): CharSequence {
        val passengersCount = passengers.passengersCount
        // The count both selects the plural form and fills its placeholder, so 3 yields the plural
        // string formatted with 3.
        val labelPassengers = resources.getQuantityString(R.plurals.label_passengers, passengersCount, passengersCount)
        val tripClassName = getTripClassName(tripClass)
        // An unknown class code becomes an empty string, so only the passenger label carries
        // content.
        return prioritizedTextBuilder.getPrioritizedText(labelPassengers, tripClassName ?: "")
    }

    /**
     * Only the codes Y, W and C are recognised; toLowerCase applies the default locale to the
     * resource text.
     */
    private fun getTripClassName(tripClass: String): String? = when (tripClass) {
        "Y" -> resources.getString(R.string.label_trip_class_economy).toLowerCase()
        "W" -> resources.getString(R.string.label_trip_class_premium_economy).toLowerCase()
        "C" -> resources.getString(R.string.label_trip_class_business).toLowerCase()
        else -> null
    }
}
