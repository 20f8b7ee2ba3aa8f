/*
 * Shows one open-jaw segment as three block views (departure, date and arrival), filled from an
 * OpenJawViewSegment. Taps on each block are sent to an optional listener, which is read at click
 * time, so it can be set or swapped at any point.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment

class OpenJawSegmentView : FrameLayout {

    private var listener: OpenJawSegmentViewListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.open_jaw_search_segment_view, this, true)
    }

    /**
     * The click listeners are set on each attach. Each call replaces the previous listener rather
     * than adding another, so repeated attaches do not stack handlers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<OpenJawSegmentBlockView>(R.id.arrivalView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onArrivalClicked()
            }
        })
        findViewById<OpenJawSegmentBlockView>(R.id.dateView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onDateClicked()
            }
        })
        findViewById<OpenJawSegmentBlockView>(R.id.departureView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onDepartureClicked()
            }
        })
    }

    /**
     * Places pass their code and name, and the date block gets ddMMDate and year. A block whose
     * two values are both null shows its icon instead of text.
     */
    fun updateView(segment: OpenJawViewSegment) {
        findViewById<OpenJawSegmentBlockView>(R.id.arrivalView).setData(segment.arrivalPlace.code, segment.arrivalPlace.name)
        findViewById<OpenJawSegmentBlockView>(R.id.dateView).setData(segment.ddMMDate, segment.year)
        findViewById<OpenJawSegmentBlockView>(R.id.departureView).setData(segment.departurePlace.code, segment.departurePlace.name)
    }

    /**
     * Passing null detaches the listener, and taps are then ignored.
     */
    fun setSegmentViewListener(listener: OpenJawSegmentViewListener?) {
        this.listener = listener
    }

    interface OpenJawSegmentViewListener {
        fun onDateClicked()
        fun onArrivalClicked()
        fun onDepartureClicked()
    }

}
