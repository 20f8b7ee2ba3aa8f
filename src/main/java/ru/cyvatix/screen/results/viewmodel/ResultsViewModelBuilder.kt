/*
 * Builds the flight search results list as one Observable emission on the computation scheduler,
 * turning filtered proposals from the search repositories into ticket, Sapsan, banner, tip and
 * filter-hint items. Regular builds run allResultItems, and SDK builds run the shorter
 * sdkResultItems. Per-ticket badges from BadgesInteractor choose each ticket's badge model and
 * whether direct or sightseeing tips follow it. The showSapsanIfPossible and animate flags live
 * across calls: a pass may change them, and they are set back to true after each emission.
 */
package ru.cyvatix.screen.results.viewmodel

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import cyvatix.common.util.addNotNull
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.utils.extractFlightMetas
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsTipViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.MetropolisViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.SapsanViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.SightseeingTicketsTipViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.SoftFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.TicketViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.TicketViewModel.BadgeViewModel
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

class ResultsViewModelBuilder @Inject constructor(
    private val appBuildInfo: AppBuildInfo,
    private val badgesInteractor: BadgesInteractor,
    private val brandTicketRepository: BrandTicketRepository,
    private val colorProvider: ColorProvider,
    private val filtersRepository: FiltersRepository,
    private val mediaBannerRepository: MediaBannerRepository,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val placesRepository: PlacesRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val segmentViewModelBuilder: SegmentViewModelBuilder,
    private val stringProvider: StringProvider,
    private val tipCardsProvider: HackedTipCardsProvider,
    private val tipCardsMapper: ResultsSuggestionViewModelMapper
) {

    /**
     * Cleared when the first Sapsan item of a pass is created, so a pass has at most one Sapsan
     * item and later matching proposals render as ordinary tickets; doOnNext sets it back to true.
     */
    private var showSapsanIfPossible = true

    /**
     * Passed unchanged into every ResultsViewModel; nothing here resets it.
     */
    var scrollToTop = true
    /**
     * A caller can set this false for the next emission only, because doOnNext sets it back to
     * true.
     */
    var animate = true

    /**
     * Holds no state of its own; the expanded flag is stored on tipCardsMapper, which reads it
     * when mapping tip cards.
     */
    var isDirectFlightsSuggestionExpanded: Boolean
        get() = tipCardsMapper.isDirectFlightsSuggestionExpanded
        set(value) {
            tipCardsMapper.isDirectFlightsSuggestionExpanded = value
        }

    /**
     * Cold: each subscription rebuilds the list on a computation thread. The ticket count comes
     * from a second tickets() call, made after resultItems() returns.
     */
    fun generateResultsViewModel(): Observable<ResultsViewModel> {
        return Observable.fromCallable { resultItems() }
            .subscribeOn(Schedulers.computation())
            .map { ResultsViewModel(it, tickets().size, scrollToTop, animate) }
            .doOnNext { animate = true; showSapsanIfPossible = true }
    }

    /**
     * SDK app builds get the reduced list without ads, tips or Sapsan handling.
     */
    private fun resultItems(): List<ResultItem> =
        if (appBuildInfo.appType == BuildInfo.AppType.SDK) {
            sdkResultItems()
        } else {
            allResultItems()
        }

    /**
     * Order of items: ads, metropolis hint, soft-filter hint, then for each ticket an optional tip
     * card, the ticket or Sapsan item, and its optional direct and sightseeing tips.
     */
    private fun allResultItems(): List<ResultItem> {
        val searchParams = searchParamsRepository.getSearchParams()
        // A missing metric counts as 0, which can never pass the "more than 1" check in
        // getDirectFlightsTipViewModel.
        val directTicketsCount = searchMetricsRepository.getDirectTicketsCount() ?: 0
        val tickets = tickets()
        val isAnyFilterApplied = filtersRepository.ticketFilters.isEnabled

        return mutableListOf<ResultItem>().apply {
            with(searchParams.passengers) {
                addAll(advertisementItems())
                addNotNull(getMetropolitanAreaViewModel(passengersCount))
                addNotNull(getSoftFiltersViewModel())
                // Called once per pass, before any getTipItemForPosition call of that pass.
                tipCardsProvider.reset()
                // Proposals with the Advert badge are skipped but still use up their index. If
                // index 0 is an advert, the next proposal asks for the tip at position 1.
                tickets.forEachIndexed { index, proposal ->
                    val allBadges = badgesInteractor.allBadgesOf(proposal)
                    if (!allBadges.contains(Badge.Advert)) {
                        run {
                            // True whenever the proposal has at least one badge.
                            val isAnyTipRequired = allBadges.isNotEmpty()
                            tipCardsProvider.getTipItemForPosition(index, isAnyTipRequired)
                        }?.let(tipCardsMapper::toViewModel)?.also { add(it) }

                        // Sapsan items never get the direct or sightseeing tips that follow
                        // regular tickets.
                        if (isSapsanTicket(proposal)) {
                            add(createSapsanViewModel(proposal, passengersCount))
                        } else {
                            add(createTicketViewModel(proposal, allBadges))
                            addNotNull(
                                getDirectFlightsTipViewModel(
                                    badges = allBadges,
                                    directTicketsCount = directTicketsCount,
                                    filtersApplied = isAnyFilterApplied
                                )
                            )
                            addNotNull(
                                getSightseeingTicketsTipViewModel(
                                    badges = allBadges,
                                    filtersApplied = isAnyFilterApplied
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The tip appears only after a ticket whose first badge is SightseeingLayover, while no filter
     * is on and more than one sightseeing ticket exists. With a count of 3 it is shown; with 1 it
     * is null; with a null metric the method returns null at once.
     */
    private fun getSightseeingTicketsTipViewModel(
        badges: List<Badge>,
        filtersApplied: Boolean
    ): SightseeingTicketsTipViewModel? {
        val sightseeingTicketsCount = searchMetricsRepository.getSightseeingTicketsCount()
            ?: return null
        val isSightseeingTicketClicked = badges.firstOrNull() == Badge.SightseeingLayover
        return SightseeingTicketsTipViewModel(sightseeingTicketsCount)
            .takeIf { isSightseeingTicketClicked && sightseeingTicketsCount > 1 && !filtersApplied }
    }

    /**
     * No ads, hints, tips or Sapsan items. Every proposal, even an advert-badged one, becomes a
     * plain ticket with an empty badge list, so it has no badge model.
     */
    private fun sdkResultItems(): List<ResultItem> = with(searchParamsRepository.getSearchParams()) {
        mutableListOf<ResultItem>().apply {
            addNotNull(getMetropolitanAreaViewModel(passengers.passengersCount))
            tickets().map { proposal -> createTicketViewModel(proposal, emptyList()) }.also { addAll(it) }
        }
    }

    /**
     * A media banner takes priority. The advert ticket is tried only when no banner exists,
     * because also() returns the non-null banner item and the elvis branch is then skipped.
     */
    private fun advertisementItems(): List<ResultItem> = mutableListOf<ResultItem>().apply {
        mediaBannerRepository.getAdvertisement(FlightsAdvertisementPlacement.ResultsPlacement)
            ?.run { ResultItem.MediaBannerViewModel(params = params) }
            ?.also { add(it) }
            ?: addNotNull(getAdvertTicketViewModel())
    }

    /**
     * Matches the validating carrier against the Sapsan IATA code from remote config, and only
     * while no Sapsan item exists yet in this pass.
     */
    private fun isSapsanTicket(proposal: Proposal) =
        showSapsanIfPossible && proposal.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()

    /**
     * The apply block clears the flag as a side effect of building the item, which is what limits
     * a pass to one Sapsan entry.
     */
    private fun createSapsanViewModel(proposal: Proposal, passengersCount: Int) = SapsanViewModel(
        ticketHash = proposal.sign,
        price = proposal.totalPriceWithFilters,
        passengersCount = passengersCount,
        carrierIata = proposal.validatingCarrier
    ).apply { showSapsanIfPossible = false }

    /**
     * Only the first badge counts: it picks the badge model and decides whether favourites are
     * offered.
     */
    private fun createTicketViewModel(proposal: Proposal, badges: List<Badge>): TicketViewModel {
        val passengersCount = searchParamsRepository.getSearchParams().passengers.passengersCount
        val firstBadge = badges.firstOrNull()
        val flightMetas = proposal.extractFlightMetas()
        val availableSeatsMap = proposal.availableSeatsMap
        val nativePrices = proposal.filteredNativePrices
        // The seat count is taken for the first key of filteredNativePrices. When that map is
        // empty, the lookup key is null.
        val seats = availableSeatsMap[nativePrices.keys.firstOrNull()]

        // Advert tickets never offer favourites, and no ticket does when the subscriptions feature
        // is off.
        val showSubscription = (firstBadge != Badge.Advert && appBuildInfo.subscriptionsFeatureEnabled)

        return TicketViewModel(
            ticketHash = proposal.sign,
            badgeModel = createBadgeModel(proposal, firstBadge),
            segments = createSegmentViewModels(proposal.segments),
            isFavouritesEnabled = showSubscription,
            inFavourites = proposal.isInFavorites,
            price = proposal.totalPriceWithFilters,
            rating = proposal.rating,
            passengersCount = passengersCount,
            flights = flightMetas,
            availableSeatsCount = seats
        )
    }

    /**
     * Null when the brand repository has no advert proposal. Advert is pinned on the proposal
     * before its badges are read.
     */
    private fun getAdvertTicketViewModel() = brandTicketRepository.advertProposal?.let { advertProposal ->
        badgesInteractor.pinBadge(Badge.Advert, advertProposal)
        createTicketViewModel(advertProposal, badgesInteractor.allBadgesOf(advertProposal))
    }

    private fun getDirectFlightsTipViewModel(
        badges: List<Badge>,
        directTicketsCount: Int,
        filtersApplied: Boolean
    ): DirectFlightsTipViewModel? {
        // Same gating as the sightseeing tip, keyed on Badge.Direct: with directTicketsCount 2, a
        // first badge of Direct and no filters, the tip is shown; with 1 or 0 it is not.
        val isDirectTicketClicked = badges.firstOrNull() == Badge.Direct
        return DirectFlightsTipViewModel(directTicketsCount)
            .takeIf { isDirectTicketClicked && directTicketsCount > 1 && !filtersApplied }
    }

    private fun getSoftFiltersViewModel(): SoftFiltersViewModel? {
        val filtersResult = searchDataRepository.getFiltersResult()
        // A null filters result is treated as not soft-filtered.
        return if (filtersResult != null && filtersResult.isSoftFiltered) {
            SoftFiltersViewModel
        } else {
            null
        }
    }

    /**
     * Compares the lowest price bound of the metropolitan-area filters with that of the
     * one-airport filters; a missing filter counts as 0.
     */
    private fun getMetropolitanAreaViewModel(passengersCount: Int): MetropolisViewModel? {
        val metropolitanPrice =
            filtersRepository.metropolitanFilters.findFilter(PriceFilter::class.java)
                ?.params
                ?.start
                ?: 0L

        val oneAirportPrice =
            filtersRepository.oneAirportFilters.findFilter(PriceFilter::class.java)
                ?.params
                ?.start
                ?: 0L

        // Shown only when the one-airport price is higher. Metropolitan 5000 against one-airport
        // 7000 gives priceDiff 2000; if there is no one-airport price, the 0 makes this return
        // null.
        if (oneAirportPrice <= metropolitanPrice) return null

        val priceDiff = oneAirportPrice - metropolitanPrice
        val isMetropolis = filtersRepository.isMetropolis

        // One origin-destination pair per segment, using the original points; empty when there is
        // no search data.
        val locations = searchDataRepository.getSearchData()?.segments?.map { it.originalOrigin to it.originalDestination } ?: emptyList()

        return MetropolisViewModel(priceDiff, isMetropolis, locations, passengersCount)
    }

    private fun createSegmentViewModels(segments: List<ProposalSegment>) = segments.map(segmentViewModelBuilder::mapFrom)

    private fun tickets(): List<Proposal> = searchDataRepository.getFilteredProposals()

    /**
     * A null or unmatched badge gives no badge model. Sightseeing and custom badges can also give
     * null, when no stopover qualifies or the color string fails to parse.
     */
    private fun createBadgeModel(proposal: Proposal, badge: Badge?): BadgeViewModel? = when {
        badge == Badge.SightseeingLayover -> createSightseeingLayoverBadgeModel(proposal, badge)
        badge == Badge.Direct -> createDirectBadgeModel(badge)
        badge == Badge.DirectWithBags -> simpleBadge(badge, R.color.purple_500, R.string.badge_direct_with_bags)
        badge == Badge.Advert -> simpleBadge(badge, R.color.gray_500, R.string.badge_advert)
        badge == Badge.Selected -> simpleBadge(badge, R.color.blue_500, R.string.badge_selected)
        badge == Badge.Convenient -> simpleBadge(badge, R.color.blue_500, R.string.badge_convenient)
        badge == Badge.Favorite -> simpleBadge(badge, R.color.blue_500, R.string.badge_favorite)
        badge == Badge.Cheapest -> simpleBadge(badge, R.color.green_500, R.string.badge_cheapest)
        badge == Badge.CheapestWithBaggage -> simpleBadge(badge, R.color.green_500, R.string.badge_cheapest_with_bags)
        badge == Badge.Fastest -> simpleBadge(badge, R.color.purple_500, R.string.badge_fastest)
        badge == Badge.Popular -> simpleBadge(badge, R.color.yellow_500, R.string.badge_popular)
        badge == Badge.PopularDirect -> simpleBadge(badge, R.color.yellow_500, R.string.badge_popular_direct)
        badge == Badge.MorningEveningWay -> simpleBadge(badge, R.color.blue_500, R.string.badge_morning_evening_way)
        badge == Badge.ComfortableStop -> simpleBadge(badge, R.color.blue_500, R.string.badge_comfortable_stop)
        badge == Badge.ComfortableStopBags -> simpleBadge(badge, R.color.blue_500, R.string.badge_comfortable_stop_bags)
        badge is Badge.Custom -> customBadge(badge, badge.color, badge.text)
        else -> null
    }

    /**
     * Resolves the color and string resources at build time, so the view model holds resolved
     * values rather than resource ids.
     */
    private fun simpleBadge(badge: Badge?, @ColorRes colorRes: Int, @StringRes strRes: Int) =
        BadgeViewModel(
            badge = badge,
            bgColor = colorProvider.getColor(colorRes),
            text = stringProvider.getString(strRes)
        )

    // endpoint may return any color hex string; unparsable ones are logged and dropped
    private fun customBadge(badge: Badge?, colorHexString: String, text: String): BadgeViewModel? {
        val color = try {
            Color.parseColor(colorHexString)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Unsupported color-hex string from server")
            return null
        }
        return BadgeViewModel(badge = badge, bgColor = color, text = text)
    }

    /**
     * Uses the first stopover that the checker accepts against the departure country, and yields
     * null when none does.
     */
    private fun createSightseeingLayoverBadgeModel(proposal: Proposal, badge: Badge?): BadgeViewModel? {
        val defaultCountry = searchParamsRepository.departureCountry
        return proposal.allStopovers
            .firstOrNull { sightseeingLayoverChecker.isSightseeing(it, proposal, defaultCountry) }
            ?.let { layoverMeta ->
                val cityName = placesRepository.getCityForIataSync(layoverMeta.prevFlight.arrival).cityName ?: ""
                // Whole hours rounded down: a 150-minute layover gives 2, and one under 60 minutes
                // gives 0.
                val hours = TimeUnit.MINUTES.toHours(layoverMeta.duration.toLong()).toInt()
                // The plural form is chosen by hours, and the city name and hours fill the format
                // arguments.
                val text = stringProvider.getQuantityString(R.plurals.badge_sightseeing, hours, cityName, hours)
                BadgeViewModel(badge = badge, bgColor = colorProvider.getColor(R.color.pink_500), text = text)
            }
    }

    private fun createDirectBadgeModel(badge: Badge?): BadgeViewModel {
        // Only a count of exactly 1 selects the single-direct text; null, 0 or 2 and more select
        // the cheapest-direct text.
        val isSingleDirectTicket = searchMetricsRepository.getDirectTicketsCount() == 1
        val text =
            stringProvider.getString(if (isSingleDirectTicket) R.string.badge_single_direct else R.string.badge_cheapest_direct)
        return BadgeViewModel(badge = badge, bgColor = colorProvider.getColor(R.color.purple_500), text = text)
    }
}
