/*
 * Shows one guest-count row with a title, subtitle, count and plus/minus buttons, and reports a
 * requested new count through a callback. create stores the title, subtitle and callback,
 * onAttachedToWindow applies them, and bindTo fills in the count and button states.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.format

class GuestCountItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    ItemView<GuestViewModel.GuestCount> {

    private lateinit var titleValue: String
    private lateinit var subTitleValue: String
    /**
     * Receives the proposed count unclamped; only the enabled flags from bindTo keep taps in
     * range.
     */
    private lateinit var callback: (Int) -> Unit
    private lateinit var model: GuestViewModel.GuestCount

    /**
     * Reads the lateinit values, so the view must come from create before it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val title: TextView = findViewById(R.id.guestTitle)
        title.text = titleValue
        val subTitle: TextView = findViewById(R.id.guestSubTitle)
        subTitle.text = subTitleValue

        // The count is read at click time, so with count 2 increment reports 3 and decrement
        // reports 1; bindTo must run before the first click.
        findViewById<ImageButton>(R.id.increment).setOnClickListener { callback(model.count + 1) }
        findViewById<ImageButton>(R.id.decrement).setOnClickListener { callback(model.count - 1) }
    }

    override fun bindTo(model: GuestViewModel.GuestCount) {
        this.model = model
        val count: TextView = findViewById(R.id.count)
        count.text = model.count.format()

        val increment: ImageButton = findViewById(R.id.increment)
        increment.isEnabled = model.incrementEnabled
        val decrement: ImageButton = findViewById(R.id.decrement)
        decrement.isEnabled = model.decrementEnabled
    }

    companion object {

        fun create(
            parent: ViewGroup,
            title: String,
            subTitle: String,
            callback: (Int) -> Unit
        ): GuestCountItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout root must be a GuestCountItemView for this cast; the view is not added to
            // parent here.
            val view = inflater.inflate(R.layout.hl_guests_picker_item, parent, false) as GuestCountItemView
            view.titleValue = title
            view.subTitleValue = subTitle
            view.callback = callback
            return view
        }
    }
}
