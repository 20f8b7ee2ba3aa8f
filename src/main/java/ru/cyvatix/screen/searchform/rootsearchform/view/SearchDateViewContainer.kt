/*
 * Pair of departure and return date views that shows dates with spoken descriptions and forwards
 * their clicks to a ReturnSearchViewCallback. The owner must assign listener before any click
 * arrives, because it is lateinit and each handler reads it at click time.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchDateView
import ru.cyvatix.utils.DateUtils

class SearchDateViewContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  lateinit var listener: ReturnSearchViewCallback

  init {
    val typeService = Context.LAYOUT_INFLATER_SERVICE
    val inflater = getContext().getSystemService(typeService) as LayoutInflater
    inflater.inflate(R.layout.search_date_view, this, true)
    setUpCallbacks()
  }

  /**
   * Dates must be yyyy-MM-dd for the description conversion. When returnEnabled is false, the
   * return description says not selected, whatever returnDate holds.
   */
  fun updateView(departDate: String, returnDate: String, returnEnabled: Boolean) {
    findViewById<SimpleSearchDateView>(R.id.departureDateView).updateView(departDate)
    findViewById<SimpleSearchDateView>(R.id.departureDateView).contentDescription = resources.getString(
      R.string.tb_departure_date, getReadableDate(departDate)
    )
    findViewById<SimpleSearchDateView>(R.id.returnDateView).updateView(returnDate, returnEnabled)
    findViewById<SimpleSearchDateView>(R.id.returnDateView).contentDescription = resources.getString(
      R.string.tb_return_date,
      if (returnEnabled) getReadableDate(returnDate) else resources.getString(R.string.tb_not_selected)
    )
  }

  private fun setUpCallbacks() {
    // Each handler overrides onSafeClick from MonkeySafeClickListener and does not set a plain
    // click listener.
    findViewById<SimpleSearchDateView>(R.id.departureDateView).setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        listener.onDepartureClicked()
      }
    })
    // The return view has its own remove action, wired separately from its click that opens the
    // return picker.
    findViewById<SimpleSearchDateView>(R.id.returnDateView).onRemoveReturnClicked { listener.onRemoveReturnClicked() }
    findViewById<SimpleSearchDateView>(R.id.returnDateView).setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        listener.onReturnClicked()
      }
    })
  }

  private fun getReadableDate(dateString: String): String {
    // Rewrites the year-month-day string as day, full month name and full weekday name for screen
    // readers.
    return DateUtils.convertDateFromTo(dateString, "yyyy-MM-dd", "dd MMMM, EEEE")
  }

  interface ReturnSearchViewCallback {
    fun onDepartureClicked()
    fun onRemoveReturnClicked()
    fun onReturnClicked()
  }
}
