/*
 * Shows one kid's age row with plus/minus buttons and reports the kid's id with a requested age
 * through a callback. create sets the callback, onFinishInflate wires the buttons, and bindTo
 * stores the model and fills in the text and button states.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getString

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class KidAgePickerItemView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    ItemView<GuestViewModel.KidAge> {

    private lateinit var callback: (Int, Int) -> Unit
    private lateinit var model: GuestViewModel.KidAge

    override fun onFinishInflate() {
        super.onFinishInflate()
        // model is read at click time, so bindTo must run first; with age 4, increment reports
        // (id, 5).
        findViewById<ImageButton>(R.id.increment).setOnClickListener { callback(model.id, model.age + 1) }
        findViewById<ImageButton>(R.id.decrement).setOnClickListener { callback(model.id, model.age - 1) }
    }

    override fun bindTo(model: GuestViewModel.KidAge) {
        this.model = model
        // id is zero-based, so id 0 is shown as kid 1.
        findViewById<TextView>(R.id.kidTitle).text =
            context.getString(R.string.hl_guests_kid_id, model.id + 1)

        findViewById<TextView>(R.id.count).text =
            if (model.age == 0) {
                getString(R.string.hl_guests_age_zero)
            } else {
                getQuantityString(R.plurals.hl_guests_age, model.age, model.age)
            }

        findViewById<ImageButton>(R.id.increment).isEnabled = model.incrementEnabled
        findViewById<ImageButton>(R.id.decrement).isEnabled = model.decrementEnabled
    }

    companion object {
        fun create(
            parent: ViewGroup,
            callback: (Int, Int) -> Unit
        ): KidAgePickerItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The listeners read callback only when clicked, so setting it after inflation is in
            // time.
            return (inflater.inflate(R.layout.hl_guests_age_picker_item, parent, false) as KidAgePickerItemView)
                .also { it.callback = callback }
        }
    }
}
