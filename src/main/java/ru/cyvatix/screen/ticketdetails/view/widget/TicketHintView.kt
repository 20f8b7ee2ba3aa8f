/*
 * Row showing one line of hint text: create inflates it from a layout, and setText fills its text
 * view.
 */
package ru.cyvatix.screen.ticketdetails.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.cyvatix.base.R

class TicketHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setText(text: String) {
        findViewById<TextView>(R.id.tvText).text = text
    }

    companion object {
        fun create(parent: ViewGroup): TicketHintView {
            // Gets the inflater from the parent context's system service. The view is inflated
            // unattached, and the cast fails if the layout root is another view type.
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.ticket_tooltip_item_view, parent, false) as TicketHintView
        }
    }
}
