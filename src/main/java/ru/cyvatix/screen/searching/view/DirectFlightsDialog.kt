/*
 * Shows the "no flights" alert with one or two week strips that highlight the weekdays carrying
 * direct flights. A one-way result shows only the departure strip, and a round trip adds the
 * return strip. The negative button closes the dialog and then calls the optional return callback.
 */
package ru.cyvatix.screen.searching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class DirectFlightsDialog : AsAlertDialog() {

  // Kept in the arguments, so a dialog the system recreates from its class has it too.
  private val directFlightsData get() = requireArguments().getSerializable(DIRECT_FLIGHTS_DATA) as DirectFlightsData
  private var returnListener: (() -> Unit)? = null

  companion object {
    private const val DIRECT_FLIGHTS_DATA = "direct_flights_data"

    /**
     * The data go in the arguments; the listener is set on a field, so a dialog the system
     * recreates has no listener and its return button only closes it.
     */
    fun create(directFlightsData: DirectFlightsData, onReturn: (() -> Unit)? = null): DirectFlightsDialog =
      DirectFlightsDialog().apply {
        arguments = bundleOf(DIRECT_FLIGHTS_DATA to directFlightsData)
        this@apply.returnListener = onReturn
      }
  }

  /**
   * The base class builds the alert frame and returns it, the custom strips are attached through
   * setCustomView, and the base view is what this method returns.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)

    val customView = inflater.inflate(R.layout.direct_flights_no_results_dialog, container, false)
    setCustomView(customView)

    // A round trip marks the departure strip with the depart icon so it reads apart from the
    // return strip, and a one-way result asks for no icon.
    val direction = if (directFlightsData.returnDates != null) {
      DirectFlightsWeekView.Direction.DEPART
    } else {
      DirectFlightsWeekView.Direction.NONE
    }
    customView.findViewById<DirectFlightsWeekView>(R.id.wvDepartureDates)
      .setData(directFlightsData.departDates.orEmpty(), direction)
    // The directFlightsData getter re-reads the arguments on each access, so the compiler can't
    // smart-cast it and !! follows this null check.
    if (directFlightsData.returnDates != null) {
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates).visibility = View.VISIBLE
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates)
        .setData(directFlightsData.returnDates!!, DirectFlightsWeekView.Direction.RETURN)
    } else {
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates).visibility = View.GONE
    }

    return view
  }

  /**
   * Title, message and button text come from fixed string resources, and only the week strips
   * depend on the data.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.no_flights)
    setMessage(R.string.direct_flights_searching_description)
    setNegativeBtnText(R.string.to_search_form)
  }

  /**
   * The base handling runs first, and the callback is null when the dialog was recreated.
   */
  override fun onNegativeButtonClick() {
    super.onNegativeButtonClick()
    returnListener?.invoke()
  }
}
