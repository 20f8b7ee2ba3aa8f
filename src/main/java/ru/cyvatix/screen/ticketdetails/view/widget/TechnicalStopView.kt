/*
 * Row naming a technical stop: create inflates it from a layout, and setData formats the iata code
 * and an optional airport name into the technical_stop string.
 */
package ru.cyvatix.screen.ticketdetails.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.cyvatix.base.R

class TechnicalStopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun setData(iata: String, airportName: String?) {
        // A null airport name leaves only the code, e.g. "XYZ"; otherwise a single space joins the
        // code and the name.
        val stopData = iata + (airportName?.let { " $it" } ?: "")
        findViewById<TextView>(R.id.tvStopName).text = resources.getString(
            R.string.technical_stop,
            stopData
        )
    }

    companion object Factory {
        fun create(parent: ViewGroup): TechnicalStopView {
            val inflater = LayoutInflater.from(parent.context)
            return inflater.inflate(R.layout.ticket_technical_stop, parent, false) as TechnicalStopView
        }
    }
}
