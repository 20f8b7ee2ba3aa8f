/*
 * A plus/minus control for the number of open-jaw segments. It inflates its own layout, forwards
 * taps on the two buttons to an optional listener, and lets the caller enable or disable each
 * button separately.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import android.view.View
import ru.cyvatix.base.R

class OpenJawSegmentCountView : LinearLayout {

    private var listener: OpenJawSegmentCountViewListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layout = R.layout.open_jaw_search_segments_count_view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated buttons its children, so setUpCallbacks can
        // find them right away.
        inflater.inflate(layout, this, true)
        setUpCallbacks()
    }

    private fun setUpCallbacks() {
        // The listener is read at click time, so taps before a listener is set are simply dropped.
        findViewById<TextView>(R.id.increaseSegments).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onIncreaseSegmentsClicked()
            }
        })
        findViewById<TextView>(R.id.decreaseSegments).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onDecreaseSegmentsClicked()
            }
        })
    }

    fun setOpenJawSegmentCountViewListener(listener: OpenJawSegmentCountViewListener) {
        this.listener = listener
    }

    /**
     * Each flag controls only its own button. Limits on the segment count are decided by the
     * caller, not by this view.
     */
    fun updateView(enableAddSegmentButton: Boolean, enableRemoveSegmentButton: Boolean) {
        findViewById<TextView>(R.id.decreaseSegments).isEnabled = enableRemoveSegmentButton
        findViewById<TextView>(R.id.increaseSegments).isEnabled = enableAddSegmentButton
    }

    interface OpenJawSegmentCountViewListener {

        fun onIncreaseSegmentsClicked()

        fun onDecreaseSegmentsClicked()

    }

}
