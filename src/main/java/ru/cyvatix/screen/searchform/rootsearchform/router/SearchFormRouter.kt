/*
 * Sends the search form to its child screens through AppRouter: the searching screen on the search
 * tab, a modal bottom sheet for passengers and class, calendar overlays and airport picker
 * overlays. Methods that need the activity ask the activity provider for it first and do nothing
 * if none is returned. The calendar and airport methods call AppRouter directly without that
 * check. Every overlay receives the caller's requestCode so that its result can be matched to the
 * request. Opening and closing the bottom sheet are separate calls that the caller pairs.
 */
package ru.cyvatix.screen.searchform.rootsearchform.router

import androidx.annotation.UiThread
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.screen.searching.OnNewSearchHandler
import ru.cyvatix.screen.searching.SearchingFragmentFactory

class SearchFormRouter @Inject constructor(
  activityProvider: BaseActivityProvider,
  private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

  /**
   * Without an activity nothing happens. If the current screen already handles new searches, it is
   * told to search again and no second searching screen is stacked. Otherwise the search tab's
   * back stack is cleared and a new searching fragment opens there with no back stack entry.
   */
  fun showSearchingScreen() {
    activity()?.let { activity ->
      if (appRouter.currentScreen() is OnNewSearchHandler) {
        (appRouter.currentScreen() as? OnNewSearchHandler)?.onNewSearch()
      } else {
        // Clearing comes before opening, so the new searching fragment ends up alone on the tab.
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragmentFactory.createFragment(), SearchTab, addToBackStack = false)
      }
    }
  }

  /**
   * Returns null when no activity is available, otherwise the result of the open call. The
   * activity is needed to resolve the sheet's title string.
   */
  fun showPassengersAndTripClassView(passengersAndTripClassModel: PassengersAndTripClassModel): Unit? =
    activity()?.let {
      appRouter.openModalBottomSheet(
        fragment = PassengersAndTripClassFragment.create(passengersAndTripClassModel),
        title = it.getString(R.string.pass_and_class)
      )
    }

  @UiThread
  fun showSimpleSearchDepartureCalendarScreen(
    returnDateString: String?,
    departDate: String?,
    selectedDates: List<String>,
    returnEnabled: Boolean,
    withMinPrices: Boolean,
    requestCode: String
  ) {
    // The departure picker passes no minAvailableDate, unlike the return and open-jaw pickers, and
    // sends the chosen departure date as currentDate.
    appRouter.openOverlay(
      CalendarPickerFragment.newInstance(
        calendarType = 0,
        returnDateToShow = returnDateString,
        selectedDates = selectedDates,
        returnEnabled = returnEnabled,
        requestCode = requestCode,
        currentDate = departDate,
        withMinPrices = withMinPrices
      )
    )
  }

  @UiThread
  fun showSimpleSearchReturnCalendarScreen(
    minAvailableDate: String?,
    returnDateString: String?,
    currentDate: String?,
    selectedDates: List<String>,
    returnEnabled: Boolean,
    withMinPrices: Boolean,
    requestCode: String
  ) {
    // Same overlay as the departure picker but with calendarType 1, and it also forwards
    // minAvailableDate.
    appRouter.openOverlay(
      CalendarPickerFragment.newInstance(
        calendarType = 1,
        minAvailableDate = minAvailableDate,
        returnDateToShow = returnDateString,
        selectedDates = selectedDates,
        returnEnabled = returnEnabled,
        requestCode = requestCode,
        currentDate = currentDate,
        withMinPrices = withMinPrices
      )
    )
  }

  @UiThread
  fun showOpenJawSearchCalendarScreen(
    minAvailableDate: String?,
    selectedDates: List<String>,
    currentDate: String?,
    requestCode: String
  ) {
    // The open-jaw picker always passes false for returnEnabled and withMinPrices, whatever the
    // caller's state.
    appRouter.openOverlay(
      CalendarPickerFragment.newInstance(
        calendarType = 3,
        minAvailableDate = minAvailableDate,
        selectedDates = selectedDates,
        currentDate = currentDate,
        returnEnabled = false,
        withMinPrices = false,
        requestCode = requestCode
      )
    )
  }

  fun openOriginAirportPickerScreen(requestCode: String?) {
    showAirportPicker(302, requestCode)
  }

  fun openDestinationAirportPickerScreen(requestCode: String?) {
    showAirportPicker(301, requestCode)
  }

  fun closePassengersAndTripClassView() {
    appRouter.closeModalBottomSheet()
  }

  /**
   * Both airport pickers go through here. The same pickerType is given to the fragment and also
   * decides, through createPlacesTypes, which place kinds it receives.
   */
  private fun showAirportPicker(pickerType: Int, requestCode: String?) {
    appRouter.openOverlay(
      SelectAirportFragment.newInstance(
        pickerType = pickerType,
        placesTypes = createPlacesTypes(pickerType),
        requestCode = requestCode
      )
    )
  }

  // The origin picker (302) does not offer countries
  private fun createPlacesTypes(pickerType: Int): Array<String> {
    return when (pickerType) {
      // For example, 302 yields airport and city, while 301 or any other value yields airport,
      // city and country.
      302 -> arrayOf("airport", "city")
      else -> arrayOf("airport", "city", "country")
    }
  }
}
