/*
 * Routes the calendar picker screen: it goes back, opens a price chart as a modal bottom sheet, or
 * shows the yesterday alert in the current activity. openPriceChart reads the search parameters
 * stored under the price calendar source, so those must be saved before it is called.
 */
package ru.cyvatix.screen.calendar.router

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.calendar.view.YesterdayAlertCalendarDialog
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource

class CalendarPickerRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val searchParamsStorage: SearchParamsStorage
) : BaseActivityRouter(activityProvider) {

    fun closeCalendarPicker() {
        goBack()
    }

    fun openPriceChart(isRoundtrip: Boolean) {
        val simpleSearchParams = searchParamsStorage.getSimpleSearchParams(SearchSource.PriceCalendar.searchParamsSource)
        val segments: List<Segment> = simpleSearchParams.segments
        // Origin, destination and departure come from the first segment, and the return date from
        // the second segment if there is one. first() throws on an empty segment list, and
        // LocalDate.parse throws unless the date is an ISO yyyy-MM-dd string. A missing departure
        // date falls back to today.
        val params = PriceChartParams(
            origin = segments.first().origin.orEmpty(),
            destination = segments.first().destination.orEmpty(),
            departureDate = segments.first().date?.let { LocalDate.parse(it) } ?: LocalDate.now(),
            returnDate = segments.getOrNull(1)?.date?.let { LocalDate.parse(it) },
            isRoundtrip = isRoundtrip,
            isDirectFilterApplied = false,
            source = PriceChartSource.DATEPICKER
        )
        appRouter.openModalBottomSheet(PriceChartFragment.create(params))
    }

    fun showYesterdayAlert(negativeAction: () -> Unit) {
        // With no attached activity the safe-call chain stops at null and no dialog appears; only
        // the negative button gets a callback.
        val activity = activity()
        activity
            ?.dialogDelegate
            ?.createDialog(
                YesterdayAlertCalendarDialog.create(
                    negativeClick = negativeAction
                )
            )
    }

}
