/*
 * Shows a list of Segment values as a horizontal row of radio buttons and reports each newly
 * checked segment on togglesStream. setItems inflates one button per segment and records its
 * generated view id in items, and the checked-change listener uses that map to turn an id back
 * into its Segment. onMeasure shrinks the text of every button by one pixel at a time while any
 * label is ellipsised.
 */
package com.calbelor.ui.screen.hotel.offers.filters.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.view.children

import com.calbelor.core.R
import com.jakewharton.rxrelay2.PublishRelay

class SegmentRadioGroup(
    context: Context,
    attrs: AttributeSet
) : RadioGroup(context, attrs) {

    val togglesStream = PublishRelay.create<Segment>()

    private val items = mutableMapOf<Int, Segment>()

    init {
        orientation = HORIZONTAL
        setOnCheckedChangeListener { _, id ->
            findViewById<RadioButton>(id)?.let {
                // getValue throws for an id not in items, so every button must be registered by
                // setItems.
                togglesStream.accept(items.getValue(id))
            }
        }
    }

    private val radioButtons: Sequence<RadioButton>
        get() = children.filterIsInstance<RadioButton>()

    fun setItems(segments: List<Segment>) {
        removeAllViews()
        segments.forEachIndexed { index, segment ->
            val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_radio_button, this, false) as RadioButton
            view.text = segment.title

            val id = View.generateViewId()
            // The id is stored in items before addView, so the listener can resolve it as soon as
            // the button is in the group.
            items[id] = segment
            view.id = id

            // With one segment, index 0 is also lastIndex, and the start background wins because
            // that branch is tested first.
            view.setBackgroundResource(when {
                index == 0 -> R.drawable.hl_segment_start
                index == segments.lastIndex -> R.drawable.hl_segment_end
                else -> R.drawable.hl_segment_middle
            })

            view.isChecked = segment.checked

            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // While any button's text is ellipsised, shrink all texts by one pixel and measure again
        val numberOfEllipsisedButtons = radioButtons.sumBy {
            val layout = it.layout
            when {
                layout == null -> 0
                layout.lineCount <= 0 -> 0
                // Only the last line's ellipsis count is checked, since that is where a truncated
                // label is cut.
                layout.getEllipsisCount(layout.lineCount - 1) > 0 -> 1
                else -> 0
            }
        }
        if (numberOfEllipsisedButtons > 0) {
            // The first button's size is applied to all buttons so they stay uniform; first()
            // cannot fail here because at least one button was counted.
            val textSize = radioButtons.first().textSize - 1
            if (textSize > 0) {
                radioButtons.forEach { it.setTextSize(COMPLEX_UNIT_PX, textSize) }
                // measure calls onMeasure again, so this repeats, for example 14px then 13px,
                // until nothing is ellipsised or the size would reach zero.
                measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    data class Segment(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
