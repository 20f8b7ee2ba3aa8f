/*
 * Composite filter row that inflates a layout with title, subtitle, values text, two dividers and
 * a range seek bar, and forwards its setters and property forms to those child views. The caller
 * sets the range, dot adapter, listener and values text separately, so it must keep the text and
 * the bar in step. Changing the title or values text rebuilds the bar's accessibility description.
 * Enabled state and the changed flag share tvValues.isEnabled, so whichever of setEnabled or
 * setChanged runs last decides it.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.DotAdapter

import kotlinx.android.synthetic.main.view_range_bar_filter.view.*

import ru.cyvatix.base.R

open class RangeBarFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        FrameLayout.inflate(context, R.layout.view_range_bar_filter, this)
    }

    /**
     * Propagates enabled state to the text and bar children; because it writes tvValues.isEnabled,
     * it also overwrites whatever setChanged stored there.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvValues.isEnabled = enabled
        tvTitle.isEnabled = enabled
        rangeBar.isEnabled = enabled
    }

    fun setSubtitle(subtitle: String) {
        // A blank subtitle hides the view, but the text is still assigned.
        tvSubtitle.isVisible = subtitle.isNotBlank()
        tvSubtitle.text = subtitle
    }

    fun setTopDividerVisible(visible: Boolean) {
        topDivider.isVisible = visible
    }

    fun setBottomDividerVisible(visible: Boolean) {
        bottomDivider.isVisible = visible
    }

    /**
     * The changed flag has no field of its own: it lives in the enabled state of tvValues, which
     * the isChanged getter reads back.
     */
    fun setChanged(changed: Boolean) {
        tvValues.isEnabled = changed
    }

    fun setOnRangeChangedListener(listener: RangeSeekBar.OnRangeSeekBarChangeListener) {
        rangeBar.setOnRangeSeekBarChangeListener(listener)
    }

    fun setDotAdapter(adapter: DotAdapter) {
        rangeBar.adapter = adapter
    }

    /**
     * Max is assigned before min, so the bar sees the new max while min still holds its previous
     * value.
     */
    fun setSelectedRange(min: Number, max: Number) {
        rangeBar.maxValue = max.toFloat()
        rangeBar.minValue = min.toFloat()
    }

    fun setTitle(title: String) {
        tvTitle.text = title
        setTalkBackDescription()
    }

    fun setValuesText(text: String) {
        tvValues.text = text
        setTalkBackDescription()
    }

    fun setSingleThumb(isSingleThumb: Boolean) {
        rangeBar.isSingleThumb = isSingleThumb
    }

    /*
     * Property forms of the setters above, for subclasses that assign them (title = ..., and so
     * on). The JVM names differ so both forms can coexist.
     */
    var title: String
        @JvmName("getTitleProperty") get() = tvTitle.text.toString()
        @JvmName("setTitleProperty") set(value) = setTitle(value)

    var valuesText: String
        @JvmName("getValuesTextProperty") get() = tvValues.text.toString()
        @JvmName("setValuesTextProperty") set(value) = setValuesText(value)

    var isSingleThumb: Boolean
        @JvmName("isSingleThumbProperty") get() = rangeBar.isSingleThumb
        @JvmName("setSingleThumbProperty") set(value) = setSingleThumb(value)

    var dotAdapter: DotAdapter
        @JvmName("getDotAdapterProperty") get() = rangeBar.adapter
        @JvmName("setDotAdapterProperty") set(value) = setDotAdapter(value)

    var isChanged: Boolean
        @JvmName("isChangedProperty") get() = tvValues.isEnabled
        @JvmName("setChangedProperty") set(value) = setChanged(value)

    /**
     * Joins the current title and values text with one space as the format argument, e.g. title
     * "Price" and values "10 - 50" give "Price 10 - 50".
     */
    private fun setTalkBackDescription() {
        rangeBar.contentDescription =
            resources.getString(R.string.talk_back_seekbar, "${tvTitle.text} ${tvValues.text}")
    }
}
