package ru.cyvatix.screen.searching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class DirectFlightsDialog : AsAlertDialog() {

  private lateinit var directFlightsData: DirectFlightsData
  private var returnListener: (() -> Unit)? = null

  companion object {

    /**
     * Data and listener are set on fields, not arguments, so they are not restored if the system
     * recreates the dialog; directFlightsData is lateinit and onCreateView would then throw.
     */
    fun create(directFlightsData: DirectFlightsData, onReturn: (() -> Unit)? = null): DirectFlightsDialog =
      DirectFlightsDialog().apply {
        this@apply.directFlightsData = directFlightsData
        this@apply.returnListener = onReturn
      }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)

    val customView = inflater.inflate(R.layout.direct_flights_no_results_dialog, container, false)
    setCustomView(customView)

    // A return row exists only for round trips, so the depart icon is shown only then; one-way
    // searches get NONE.
    val direction = if (directFlightsData.returnDates != null) {
      DirectFlightsWeekView.Direction.DEPART
    } else {
      DirectFlightsWeekView.Direction.NONE
    }
    customView.findViewById<DirectFlightsWeekView>(R.id.wvDepartureDates)
      .setData(directFlightsData.departDates.orEmpty(), direction)
    // The return row is hidden for one-way data so no empty week row is shown.
    if (directFlightsData.returnDates != null) {
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates).visibility = View.VISIBLE
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates)
        .setData(directFlightsData.returnDates!!, DirectFlightsWeekView.Direction.RETURN)
    } else {
      customView.findViewById<DirectFlightsWeekView>(R.id.wvReturnDates).visibility = View.GONE
    }

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.no_flights)
    setMessage(R.string.direct_flights_searching_description)
    setNegativeBtnText(R.string.to_search_form)
  }

  /**
   * The base handler runs first, then the optional callback.
   */
  override fun onNegativeButtonClick() {
    super.onNegativeButtonClick()
    returnListener?.invoke()
  }
}
