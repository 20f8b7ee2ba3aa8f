/*
 * Shows a vertical list of open-jaw route segment views, one per OpenJawViewSegment, and reports
 * taps on their blocks to the event bus. Two segment views come from the inflated layout and are
 * registered under keys 0 and 1. initSegments then fills existing views in place, appends new ones
 * for higher indexes and drops views beyond the list's end. The segmentViews map, keyed by
 * position and mirrored in each view's tag, is what every method uses to find a segment by index.
 */
package ru.cyvatix.ui.views.open_jaw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.TreeMap
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.searchform.events.OpenJawBlockClickedEvent

@Deprecated("")
class OpenJawSubscriptionsParamsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), OpenJawSegmentView.OnBlockClickListener {
    /**
     * Optional; told about every size change of this view.
     */
    private var sizeListener: OnSizeChangedListener? = null
    /**
     * Keyed by segment index; keys stay contiguous from 0, which removeRedundandSegments relies on
     * when it counts down from size - 1.
     */
    private val segmentViews = TreeMap<Int, OpenJawSegmentView>()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.open_jaw_params_view, this, true)
    }

    fun setSizeListener(sizeListener: OnSizeChangedListener) {
        this.sizeListener = sizeListener
    }

    override fun onBlockClick(view: OpenJawSegmentView, blockType: Int) {
        // The tag holds the segment index set in onFinishInflate or addSegmentView, so subscribers
        // learn which segment and which block were tapped.
        BusProvider.getInstance().post(OpenJawBlockClickedEvent(view.tag as Int, blockType))
    }

    /**
     * Existing views for indexes below segments.size are updated, missing ones are created, and
     * any beyond the last index are removed. For example, three segments over the two layout views
     * update keys 0 and 1 and append key 2.
     */
    fun initSegments(segments: List<OpenJawViewSegment>) {
        var i = 0
        val segmentsSize = segments.size
        while (i < segmentsSize) {
            createOrUpdateSegment(i, segments[i])
            i++
        }
        // An empty list passes -1, which removes every segment view, including the two from the
        // layout.
        removeRedundandSegments(segments.size - 1)
    }

    fun disableSegmentViews() {
        for (key in segmentViews.keys) {
            val openJawSegmentView: OpenJawSegmentView? = segmentViews[key]
            openJawSegmentView?.disableClicks()
        }
    }

    /**
     * Registers the layout's two segment views as indexes 0 and 1 so initSegments can reuse them
     * instead of creating views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val segmentView1 = findViewById<OpenJawSegmentView>(R.id.openJawSegment1)
        segmentView1.setOnBlockClickListener(this)
        segmentView1.tag = 0
        segmentViews[0] = segmentView1
        val segmentView2 = findViewById<OpenJawSegmentView>(R.id.openJawSegment2)
        segmentView2.setOnBlockClickListener(this)
        segmentView2.tag = 1
        segmentViews[1] = segmentView2
    }

    private fun removeRedundandSegments(lastItemNumber: Int) {
        // With four views and lastItemNumber 1, keys 3 and 2 are removed from the map and detached
        // from the container.
        for (i in segmentViews.size - 1 downTo lastItemNumber + 1) {
            findViewById<LinearLayout>(R.id.llOpenJawSegments).removeView(segmentViews.remove(i))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (sizeListener != null) {
            sizeListener!!.onChanged(this)
        }
    }

    private fun createOrUpdateSegment(i: Int, segment: OpenJawViewSegment) {
        // Only the view's data changes here; its tag and listener were set when it was registered.
        if (segmentViews[i] != null) {
            val from = segment.departurePlace
            val to = segment.arrivalPlace
            segmentViews[i]?.apply {
                changeDepartureData(from.code, from.name, false)
                changeArrivalData(to.code, to.name, false)
                changeDateData(segment.ddMMDate, segment.year, false)
            }
        } else {
            addSegmentView(i, segment)
        }
    }

    private fun addSegmentView(i: Int, segment: OpenJawViewSegment) {
        val segmentView = OpenJawSegmentView(context)
        val from = segment.departurePlace
        val to = segment.arrivalPlace
        segmentView.changeDepartureData(from.code, from.name, false)
        segmentView.changeArrivalData(to.code, to.name, false)
        segmentView.changeDateData(segment.ddMMDate, segment.year, false)
        segmentViews[i] = segmentView
        segmentView.setOnBlockClickListener(this)
        segmentView.setTag(i)
        // Passing childCount appends the view after all existing segments, keeping the on-screen
        // order equal to the index order.
        findViewById<LinearLayout>(R.id.llOpenJawSegments).addView(segmentView, findViewById<LinearLayout>(R.id.llOpenJawSegments).childCount)
    }

    interface OnSizeChangedListener {
        fun onChanged(view: OpenJawSubscriptionsParamsView)
    }
}
