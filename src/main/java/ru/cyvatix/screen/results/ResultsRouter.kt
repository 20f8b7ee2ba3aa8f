/*
 * Turns actions from the flight results screen into navigation: fragments, dialogs, browser
 * activities and a hotel search. Most methods build a fragment or dialog from their arguments, or
 * from the stored search in SearchParamsRepository. They then hand it to AppRouter or to the
 * current activity's dialog delegate. Steps that go through activity() are skipped, or get null,
 * when it returns null. The cheaper-dates flow wraps ready-made directions in an anonymous
 * OffersExternalNavigator and reports the picked dates back through a callback.
 */
package ru.cyvatix.screen.results

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.Constants
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.offers.domain.OffersExternalNavigator
import ru.cyvatix.screen.offers.presentation.OffersFragment
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.pricecalendar.model.PriceCalendarParams
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.screen.subcriptionoptions.confirmation.SubscriptionConfirmationFragment
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.search.PassengerPriceCalculator
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.results.AlternativeRouteDialog
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PassengerPriceHintFormatter

class ResultsRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val alternativeFlightInteractor: AlternativeFlightInteractor,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
    private val placesRepository: PlacesRepository,
    private val priceCalculator: PassengerPriceCalculator,
    private val priceHintFormatter: PassengerPriceHintFormatter,
    private val searchParamsRepository: SearchParamsRepository
) : BaseActivityRouter(activityProvider) {

    fun showTicket(
        proposalId: String,
        withDirectSchedule: Boolean = false
    ) {
        val params = TicketDetailsParams(proposalId, withDirectSchedule)
        val fragment: Fragment = TicketDetailsFragment.create(params)

        // isPhone == true treats a null activity as not a phone, so with no activity the ticket
        // still opens, as an overlay.
        if (activity()?.isPhone == true) {
            appRouter.openScreen(fragment)
        } else {
            appRouter.openOverlay(fragment)
        }
    }

    fun showSapsanTrainTickets(ticketHash: String) {
        val fragment = SapsanTrainFragment.create(ticketHash)
        // Same phone-versus-overlay split as showTicket, with the same fallback to an overlay when
        // there is no activity.
        if (activity()?.isPhone == true) {
            appRouter.openScreen(fragment)
        } else {
            appRouter.openOverlay(fragment)
        }
    }

    fun openBrowser(deeplink: String) {
        activity()?.let { BrowserActivity.createDefaultBrowser(it, deeplink, null) }
    }

    fun openInternalPurchaseBrowser(agencyName: String?) {
        // A null agency name is passed on as an empty string.
        activity()?.let { BrowserActivity.createPurchaseBrowser(it, agencyName.orEmpty()) }
    }

    fun showCheaperDatesSelectorFragment(
        originIata: String,
        destinationIata: String,
        tripClass: String,
        onDatesSelected: (departDate: LocalDate, returnDate: LocalDate?) -> Unit
    ) {
        // Both city names are looked up once, here, and captured by the navigator, so every offer
        // in the sheet shares them.
        val originName = placesRepository.getCityNameForIataSync(originIata)
        val destinationName = placesRepository.getCityNameForIataSync(destinationIata)

        val externalNavigator = object : OffersExternalNavigator {
            // The filter is turned off for this sheet, and weekday filter changes are ignored
            // below.
            override fun isFilterAvailable(): Boolean = false

            override fun loadOffers(): Single<List<OffersDirection>> {
                // getCheaperDates() runs as soon as loadOffers is called, because Single.just
                // takes an already built list. Each direction keeps its own dates and directness,
                // while route, names and trip class come from this method's arguments.
                return Single.just(
                    alternativeFlightInteractor.getCheaperDates().map { direction ->
                        val departDate = direction.departDate
                        // The price goes through toLong() and perPassengerToTotal, so the sheet
                        // shows a total for all passengers rather than the per-passenger figure.
                        OffersDirection(
                            origin = originIata,
                            originName = originName,
                            destination = destinationIata,
                            destinationName = destinationName,
                            departDate = departDate,
                            returnDate = direction.returnDate,
                            price = priceCalculator.perPassengerToTotal(direction.price.toLong()),
                            isDirect = direction.isDirect,
                            tripClass = tripClass
                        )
                    }
                )
            }

            override fun handleWeekDayFilterApplying(weekDays: Set<DayOfWeek>) = Unit

            override fun handleOfferDirectionChosen(direction: OffersDirection) {
                // Only the chosen direction's dates reach the caller; its price and route are
                // dropped.
                onDatesSelected.invoke(direction.departDate, direction.returnDate)
            }
        }

        // If activity() is null the title is null, but the sheet still opens.
        appRouter.openModalBottomSheet(
            fragment = OffersFragment.create(externalNavigator),
            title = activity()?.getString(R.string.cheaper_flights_nearest_dates_dialog_title),
            subtitle = priceHintFormatter.getPriceHint()
        )
    }

    fun showCheaperRouteConfirmDialog(
        originIata: String,
        destinationIata: String,
        onConfirm: () -> Unit
    ) {
        val originCityName = placesRepository.getCityNameForIataSync(originIata)
        val destinationCityName = placesRepository.getCityNameForIataSync(destinationIata)
        // Stored dates are parsed as ISO-8601 text; LocalDate.parse throws DateTimeParseException
        // on any other format. A null return date means a one-way search.
        val departDate: LocalDate = LocalDate.parse(searchParamsRepository.departDate)
        val returnDate: LocalDate? = searchParamsRepository.returnDate?.let { LocalDate.parse(it) }
        activity()?.dialogDelegate?.createDialog(
            AlternativeRouteDialog.create(originCityName, destinationCityName, departDate, returnDate, onConfirm)
        )
    }

    fun showSelectDirectFlightsDateFragment(
        originIata: String,
        destinationIata: String,
        isRoundtrip: Boolean,
        directFlightsSchedule: DirectFlightsData?,
        onDatesSelected: (LocalDate, LocalDate?) -> Unit
    ) {
        // isNullOrEmpty covers both a null schedule and an empty depart list, so nothing opens
        // when there is no depart date to offer.
        if (directFlightsSchedule?.departDates.isNullOrEmpty()) {
            return
        }
        // Dates are converted with DateUtils.toLocalDate and deduplicated into sets; a null return
        // list stays null rather than becoming an empty set.
        val departDates = directFlightsSchedule?.departDates?.map { DateUtils.toLocalDate(it) }?.toSet()
        val returnDates = directFlightsSchedule?.returnDates?.map { DateUtils.toLocalDate(it) }?.toSet()
        val priceCalendarFragment = PriceCalendarFragment.create(
            PriceCalendarParams(
                originIata,
                destinationIata,
                null,
                null,
                isRoundtrip,
                departDates,
                returnDates
            ),
            onDatesSelected
        )
        // Unlike the ticket screens, the calendar opens as an overlay whatever the device.
        appRouter.openOverlay(priceCalendarFragment)
    }

    fun openExternalBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // With no activity the intent is built but never started.
        activity()?.startActivity(intent)
    }

    fun openSearchingScreen() {
        // Order matters: the modal sheet and overlays are closed and the search tab's back stack
        // is cleared before the searching screen opens on that tab. This keeps it from being
        // stacked over the old results.
        appRouter.closeModalBottomSheet()
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragmentFactory.createFragment(), SearchTab, false)
    }

    fun showNoMetropolyResultsDialog() {
        activity()?.dialogDelegate?.createDialog(InvalidFiltersDialog())
    }

    /**
     * Both queries return AppRouter's nullable Boolean unchanged.
     */
    fun isSearchFormOpened(): Boolean? = appRouter.isSearchFormOpen()

    fun isBottomSheetOpened(): Boolean? = appRouter.isModalBottomSheetOpen()

    fun openSearchForm(fromBack: Boolean = false) {
        // With no activity the search form is not opened at all.
        if (activity() == null) return

        // fromBack is forwarded as fromBackStack, and the form fragment is always created with
        // true.
        appRouter.openSearchForm(SearchFormFragment.newInstance(true), fromBackStack = fromBack)
    }

    fun openHotelsTabWithSearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Completable {
        // Nothing here subscribes to the returned Completable; the caller must. The search is
        // tagged with the tickets-results start source.
        return hotelsSearchInteractor.startHotelsCitySearch(
            iata = iata,
            checkIn = checkIn,
            checkOut = checkOut,
            passengers = passengers,
            source = Constants.SearchStartSource.TICKETS_RESULTS
        )
    }

    fun returnToSearchForm() {
        appRouter.backToRoot()
    }

    fun openFilters() {
        appRouter.openOverlay(FiltersFragment())
    }

    fun showPriceChart(isDirect: Boolean) {
        // Every field except the direct filter comes from the stored search parameters, so the
        // chart reflects the current search. Missing or badly formatted stored dates fail here, as
        // in showCheaperRouteConfirmDialog.
        val params = PriceChartParams(
            origin = searchParamsRepository.originIata,
            destination = searchParamsRepository.destinationIata,
            departureDate = LocalDate.parse(searchParamsRepository.departDate),
            returnDate = searchParamsRepository.returnDate?.let { LocalDate.parse(it) },
            isRoundtrip = searchParamsRepository.isTwoWayFlight(),
            isDirectFilterApplied = isDirect,
            source = PriceChartSource.RESULTS
        )
        val fragment = PriceChartFragment.create(params)
        appRouter.openModalBottomSheet(fragment)
    }

    fun showSubscriptionConfirmation() {
        // The confirmation fragment gets fixed source strings rather than values from the search.
        appRouter.openModalBottomSheet(SubscriptionConfirmationFragment.create("results", "search results"), null, null, false)
    }

    fun closeBottomSheet(): Boolean? = appRouter.closeModalBottomSheet()

    fun showErrorDialog(@StringRes messageId: Int) {
        // The error dialog always carries the warning title; only the message varies.
        activity()?.dialogDelegate?.createDialog(
            ErrorDialog.Factory.create(
                messageId = messageId,
                title = R.string.dialog_title_warning
            )
        )
    }

    fun showDeletionWarningDialog(listener: () -> Unit) {
        // listener is handed to the confirmation dialog; if activity() is null, no dialog is
        // created and listener never runs.
        activity()?.dialogDelegate?.createDialog(
            ConfirmationDialog.Factory.create(R.string.warning_remove_direction_dialog_content, listener)
        )
    }
}
