/*
 * Baggage summary card with an edit button. bind writes one line per baggage entry, and
 * setOnEditClickListener forwards taps to a caller's action.
 */
package ru.cyvatix.screen.assistedbooking.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class PaymentBaggageInfoView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_payment_baggage_info, this)
    }

    fun bind(model: PaymentBaggageInfoModel) {
        // Each entry becomes "title — count", joined by newlines; two entries give two lines, and
        // an empty list leaves the text blank.
        findViewById<TextView>(R.id.baggagesView).text =
            model.baggages.joinToString("\n") { "${it.title} — ${it.count}" }
    }

    fun setOnEditClickListener(action: () -> Unit) {
        // Each call replaces the earlier listener, and the action runs only when the wrapper calls
        // onSafeClick.
        findViewById<ImageButton>(R.id.editButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                action()
            }
        })
    }

    data class PaymentBaggageInfoModel(
        val baggages: List<Baggage>
    ) {
        data class Baggage(
            val title: String,
            val count: Int
        )
    }
}
