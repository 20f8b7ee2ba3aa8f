/*
 * Shows one trip date as a formatted day and month plus weekday, styled as a direct or return date
 * by a layout attribute. The constructor reads that attribute, inflates the layout, then sets the
 * icon and remove button for the type. Callers then push dates through updateView and register the
 * callback that the remove button fires.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.simple_search_date_view.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.PrioritizedTextBuilder
import ru.cyvatix.utils.DateUtils

class SimpleSearchDateView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val prioritizedTextBuilder: PrioritizedTextBuilder = PrioritizedTextBuilder.createDefault(context.theme)
    /**
     * Holds TYPE_DIRECT or TYPE_RETURN from the layout attribute, so it must be read before
     * setUpType runs.
     */
    private var type = 0
    /**
     * Must be set through onRemoveReturnClicked before the remove button is tapped, because
     * reading an unset lateinit throws.
     */
    private lateinit var removeReturnListener: () -> Unit

    init {
        getCustomAttributes(attrs)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.simple_search_date_view, this, true)
        // Runs after inflation because it touches views of the inflated layout.
        setUpType()
        btnRemoveReturn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                removeReturnDate()
            }
        })
    }

    private fun removeReturnDate() {
        removeReturnListener.invoke()
    }

    fun updateView(date: String) {
        tvDate.text = formatDate(date)
    }

    /**
     * When return is disabled, the button is hidden and the date is ignored in favour of a fixed
     * string.
     */
    fun updateView(date: String, returnEnabled: Boolean) {
        if (returnEnabled) {
            btnRemoveReturn.visibility = View.VISIBLE
            tvDate.text = formatDate(date)
        } else {
            btnRemoveReturn.visibility = View.GONE
            tvDate.text = resources.getString(R.string.return_disabled_text)
        }
    }

    fun onRemoveReturnClicked(removeReturnListener: () -> Unit) {
        this.removeReturnListener = removeReturnListener
    }

    private fun getCustomAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleSearchDateView)
        // Falls back to TYPE_DIRECT when the attribute is absent.
        type = array.getInt(R.styleable.SimpleSearchDateView_simple_search_type, TYPE_DIRECT)
        array.recycle()
    }

    private fun setUpType() {
        when (type) {
            TYPE_DIRECT -> {
                ivCalendarType.setImageResource(R.drawable.ic_direct_calendar)
                btnRemoveReturn.visibility = View.GONE
            }
            // The return type keeps the button visibility from the layout, and any value other
            // than the two constants changes nothing.
            TYPE_RETURN -> {
                ivCalendarType.setImageResource(R.drawable.ic_return_calendar)
            }
        }
    }

    private fun formatDate(date: String): CharSequence {
        // Expects the date as yyyy-MM-dd and turns it into a day number with the full month name,
        // plus the full weekday name.
        val dateText = DateUtils.convertDateFromToWithoutDot(date, "yyyy-MM-dd", "d MMMM")
        val dayOfWeek = DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "EEEE")
        return prioritizedTextBuilder.getPrioritizedText(dateText, dayOfWeek)
    }

    companion object {
        private const val TYPE_DIRECT = 0
        private const val TYPE_RETURN = 1
    }
}
