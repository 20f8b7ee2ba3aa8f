/*
 * Shows one stopover inside a segment: a city line, plus an info line built from a string resource
 * with the airport name, airport code and a duration text from StringUtils.getDurationString.
 * AssistedSegmentView inflates it from view_assisted_stopover and calls setData right after adding
 * it.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.getString
import ru.cyvatix.base.R
import ru.cyvatix.utils.StringUtils

class AssistedStopOverView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    fun setData(viewModel: AssistedStopOverViewModel) {
        findViewById<TextView>(R.id.tvStopOverCity).text = getString(R.string.assisted_stopover_city, viewModel.cityName)
        findViewById<TextView>(R.id.tvStopOverInfo).text = this.getString(
            R.string.assisted_stopover_info,
            viewModel.airportName,
            viewModel.airportCode,
            StringUtils.getDurationString(context, viewModel.duration)
        )
    }
}
