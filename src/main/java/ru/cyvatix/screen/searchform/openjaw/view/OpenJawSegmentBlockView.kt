/*
 * A compound view that shows one part of an open-jaw segment: departure, arrival or date, chosen
 * by a styled XML attribute. The type has to be known before the layout is set up, because the
 * icon and the accessibility description both depend on it. setData fills two text lines, switches
 * between the icon placeholder and the text, and rebuilds the description each time.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawSegmentBlockView.BlockType.ARRIVAL
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawSegmentBlockView.BlockType.DATE
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawSegmentBlockView.BlockType.DEPARTURE

class OpenJawSegmentBlockView : RelativeLayout {

    var blockType = BlockType.DEPARTURE
        private set

    /**
     * This is the only constructor, so the view can only be created from XML. readAttrs must run
     * before setUp, since setUp reads blockType.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttrs(attrs)
        setUp()
    }

    private fun setUp() {
        LayoutInflater.from(context).inflate(R.layout.open_jaw_segment_block_view, this, true)
        setUpIcon()
        // Starts empty: the icon is visible, the text is hidden, and the description ends with the
        // select prompt.
        setData(null, null)
    }

    fun setData(topText: String?, bottomText: String?) {
        (findViewById<View>(R.id.tvTop) as TextView).text = topText
        (findViewById<View>(R.id.tvBottom) as TextView).text = bottomText
        // The icon returns only when both texts are null; if either one is set, the text layout is
        // shown.
        if (topText == null && bottomText == null) {
            changeVisibility(false)
        } else {
            changeVisibility(true)
        }
        setUpContentDescription(topText, bottomText)
    }


    private fun setUpContentDescription(topText: String?, bottomText: String?) {
        val prefix = when (blockType) {
            DEPARTURE -> {
                resources.getString(R.string.talk_back_departure)
            }
            ARRIVAL -> {
                resources.getString(R.string.talk_back_arrival)
            }
            DATE -> {
                resources.getString(R.string.talk_back_date)
            }
        }

        // Both texts must be present to be read out. For example, "MOW" and "Moscow" give the
        // prefix plus ". MOW Moscow". If only one is set, the text is shown but the description
        // still uses the select prompt.
        val suffix = if (topText != null && bottomText != null) {
            ". $topText $bottomText"
        } else {
            ". ${resources.getString(R.string.talk_back_select)}"
        }
        contentDescription = prefix + suffix
    }

    private fun changeVisibility(isShowData: Boolean) {
        if (isShowData) {
            // INVISIBLE keeps the hidden child's space, so the block keeps its size while it
            // toggles.
            findViewById<View>(R.id.ivIcon).visibility = View.INVISIBLE
            (findViewById<View>(R.id.textInfoLayout) as LinearLayout).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ivIcon).visibility = View.VISIBLE
            (findViewById<View>(R.id.textInfoLayout) as LinearLayout).visibility = View.INVISIBLE
        }
    }

    private fun readAttrs(attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs,
            R.styleable.OpenJawSegmentBlockView, 0, 0)
        // Value 1 means arrival and 2 means date. Any other value, including the missing-attribute
        // default of 0, means departure.
        blockType = when (ta.getInt(R.styleable.OpenJawSegmentBlockView_open_jaw_type, 0)) {
            1 -> ARRIVAL
            2 -> DATE
            else -> DEPARTURE
        }
        // The TypedArray must be recycled after reading and must not be used after this point.
        ta.recycle()
    }

    private fun setUpIcon() {
        // Both place types share the location icon; only DATE gets the calendar icon.
        if (blockType == DEPARTURE || blockType == ARRIVAL) {
            (findViewById<View>(R.id.ivIcon) as ImageView)
                .setImageResource(R.drawable.ic_open_jaw_location)
        } else {
            (findViewById<View>(R.id.ivIcon) as ImageView)
                .setImageResource(R.drawable.ic_open_jaw_calendar)
        }
    }

    enum class BlockType {
        DEPARTURE, ARRIVAL, DATE
    }

}
