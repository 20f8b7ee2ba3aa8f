/*
 * Adds the seat row to the flight info list. The row is a vertical LinearLayout built in code with
 * one TextView for pitch and one for width. On each bind, bindLine builds a line from the numeric
 * size, its unit notation and a description looked up in the label maps. A line with neither a
 * size nor a label is hidden, and the whole row is hidden when the item has no seat.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

/**
 * The seat of the flight: pitch and width with their units, each with its narrow / standard /
 * wider label in the colours the flight info screen uses. A line without data is hidden, and so
 * is the row when the flight has no seat data at all.
 */
class FlightSeatsDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightSeatsDetails, FlightInfoViewModelExperemental, FlightSeatsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val container = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(container)
    }

    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightSeatsDetails

    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightSeatsDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView as LinearLayout
        // Children are added in this order, so pitch is shown above width.
        private val pitchText = TextView(itemView.context).also { container.addView(it) }
        private val widthText = TextView(itemView.context).also { container.addView(it) }

        fun bind(item: FlightInfoViewModelExperemental.FlightSeatsDetails) {
            val seat = item.flightInfo?.seat
            // A null flightInfo or a null seat hides the row and leaves both lines as they were.
            container.isVisible = seat != null
            if (seat == null) return
            bindLine(pitchText, seat.pitch, seat.pitchNotation, seat.pitchDescription, PITCH_LABELS)
            bindLine(widthText, seat.width, seat.widthNotation, seat.widthDescription, WIDTH_LABELS)
        }

        private fun bindLine(
            view: TextView,
            size: Number?,
            notation: String?,
            description: String?,
            labels: Map<String, Pair<Int, Int>>
        ) {
            val resources = view.resources
            // The size is truncated to an int and dropped when it is zero or below; for example,
            // 31.9 becomes 31, while 0.5 becomes 0 and gives no size text.
            val sizeText = size?.toInt()?.takeIf { it > 0 }?.let {
                // Any unit other than "cm" is inches, pluralised by the whole number.
                val unit = if (notation == "cm") resources.getString(R.string.cm) else resources.getQuantityString(R.plurals.inch, it)
                resources.getString(R.string.seat_dimen, it, unit)
            }
            // The description must match a map key exactly, case included; any other value, or
            // null, gives no label and the primary text colour.
            val label = labels[description]
            // A line is hidden only when both the size and the label are missing; for example,
            // description "wider" with no size shows just the label, in its colour.
            view.isVisible = sizeText != null || label != null
            // The label comes first, then the size text, joined by one space; if only one of them
            // exists, it stands alone.
            view.text = listOfNotNull(label?.let { resources.getString(it.first) }, sizeText).joinToString(" ")
            // The colour is set on every bind because holders are reused; otherwise a line that
            // lost its label would keep the previous colour.
            view.setTextColor(ContextCompat.getColor(view.context, label?.second ?: R.color.flight_info_text_primary))
        }
    }

    private companion object {
        /**
         * Each description key maps to a pair of a string resource id and a colour resource id;
         * pitch and width share keys and colours but not strings.
         */
        val PITCH_LABELS = mapOf(
            "narrow" to (R.string.seat_pitch_narrow to R.color.red_FF4056),
            "standard" to (R.string.seat_pitch_standard to R.color.orange_F5A623),
            "wider" to (R.string.seat_pitch_wider to R.color.green_2BD083)
        )
        val WIDTH_LABELS = mapOf(
            "narrow" to (R.string.seat_width_narrow to R.color.red_FF4056),
            "standard" to (R.string.seat_width_standard to R.color.orange_F5A623),
            "wider" to (R.string.seat_width_wider to R.color.green_2BD083)
        )
    }
}
