/*
 * Builds the ordered list of FiltersListItem rows that the filters screen shows, choosing a layout
 * by the concrete type of the filter group it is given. buildViewModel dispatches to one of three
 * builders: simple searches, open-jaw searches, or a single open-jaw segment. Each builder fills a
 * new mutable list by calling shared helpers that append headers, dividers and filter rows. The
 * helpers leave out rows whose filter state is not AVAILABLE, and most of them drop a whole
 * section when none of its filters is available. Search params, sorting type, saved previous
 * filters and remote config flags are read from repositories on every build, so each call reflects
 * their state at that moment.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.utils.BuildInfo

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * Holds no mutable state of its own; every build call starts from a new list, and the only value
 * fixed at construction is the resources object.
 */
class FiltersViewModelFactory @Inject constructor(
    deviceDataProvider: DeviceDataProvider,
    private val appBuildInfo: AppBuildInfo,
    private val filtersRepository: FiltersRepository,
    private val placesRepository: PlacesRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository
) {
    /**
     * Resources are read once here and reused for every section title and the sorting title below.
     */
    private val res = deviceDataProvider.resources

    /**
     * Any FilterGroup subtype other than the three matched here throws IllegalStateException
     * naming its class. The amenities flag is not passed to the open-jaw builder, so it has no
     * effect for open-jaw searches.
     */
    fun buildViewModel(filters: FilterGroup<*, *>, isAmenitiesEnabled: Boolean): List<FiltersListItem> {
        return when (filters) {
            is SimpleSearchTicketFilters -> buildSimpleSearchViewModel(filters, isAmenitiesEnabled)
            is OpenJawTicketFilters -> buildOpenJawFiltersViewModel(filters)
            is SegmentFilters -> buildSegmentFiltersViewModel(filters, isAmenitiesEnabled)
            else -> throw IllegalStateException("Cannot build view model of unknown class " + filters.javaClass)
        }
    }

    /**
     * Order of the list: optional previous-filters row, popular, stopovers, departure and arrival
     * times, price, duration, optional amenities, equipment transfer, then airports, airlines and
     * agencies after a divider, and finally aircraft and sorting.
     */
    private fun buildSimpleSearchViewModel(
        filters: SimpleSearchTicketFilters,
        isAmenitiesEnabled: Boolean
    ): List<FiltersListItem> = mutableListOf<FiltersListItem>().apply {
        val searchParams = searchParamsRepository.getSearchParams()

        // When the repository reports saved filters, this row is the very first item in the list.
        if (needToShowPrevFiltersBtn()) {
            add(FiltersListItem.ApplyPrevFiltersItem)
        }
        addPopularFiltersSection(
            list = this,
            baggageFilter = filters.baggageFilter,
            stopOversFilter = filters.stopOversCountFilter,
            uzcardPaymentFilter = filters.uzcardPaymentTypeFilter
        )
        // Only this builder passes the sightseeing and visa filters into addStopoversSection, so
        // only simple searches can show them in this section.
        addStopoversSection(
            list = this,
            stopOversCountFilter = filters.stopOversCountFilter,
            stopOversDelayFilter = filters.stopOversDelayFilter,
            overnightFilter = filters.overnightFilter,
            sameAirportFilter = filters.sameAirportFilter,
            sightseeingFilter = filters.sightseeingLayoverFilter,
            visaFilter = filters.visaStopoverFilter
        )

        val segments = searchParams.segments
        // The segment list must not be empty, because addSimpleSegmentFilters calls first() on it.
        addSimpleSegmentFilters(this, segments, filters)

        // The passenger count from the search params is handed to the price row together with the
        // price filter.
        addPriceSection(this, filters.priceFilter, searchParams.passengers.passengersCount)

        add(FiltersListItem.DurationFilterItem(filters.durationFilter))
        if (isAmenitiesEnabled) {
            // amenities filters
            addAmenitiesSection(this, filters.wifiFilter, filters.multimediaFilter, filters.usbFilter)
        }
        // The baggage filter is also passed to the popular section above, so an available baggage
        // filter yields a row in both sections.
        addEquipmentTransferSection(this, filters)

        add(FiltersListItem.FiltersSectionDivider)
        add(FiltersListItem.AirportFiltersGroupItem(filters.airportsFilterGroup))
        add(FiltersListItem.AirlineFiltersGroupItem(filters.airlinesFilterGroup))
        add(FiltersListItem.AgencyFiltersGroupItem(filters.agenciesFilterGroup))

        addAircraftFilter(this, filters.aircraftsFilterGroup)

        addSortingSection(this)
    }

    /**
     * Compared with the simple layout, this one has no previous-filters row, no stop-over count,
     * no time, duration, amenities or equipment rows and no airports group. In their place it adds
     * one navigable row per segment.
     */
    private fun buildOpenJawFiltersViewModel(
        filters: OpenJawTicketFilters
    ): MutableList<FiltersListItem> = mutableListOf<FiltersListItem>().apply {
        val searchParams = searchParamsRepository.getSearchParams()
        val segments = searchParams.segments

        addPopularFiltersSection(
            list = this,
            baggageFilter = filters.baggageFilter,
            uzcardPaymentFilter = filters.uzcardPaymentTypeFilter
        )
        // Only sightseeing and visa filters exist at this level; stop-over count, delay and
        // overnight filters live in each segment's own filters.
        addCommonStopoversSection(
            list = this,
            sightseeingFilter = filters.sightseeingLayoverFilter,
            visaFilter = filters.visaStopoverFilter
        )
        // segmentFilters is keyed by segment index, and every index in the search params must have
        // an entry.
        addOpenJawSegmentFilters(this, segments, filters.segmentFilters)
        addPriceSection(this, filters.priceFilter, searchParams.passengers.passengersCount)
        add(FiltersListItem.FiltersSectionDivider)
        add(FiltersListItem.AirlineFiltersGroupItem(filters.airlinesFilterGroup))
        add(FiltersListItem.AgencyFiltersGroupItem(filters.agenciesFilterGroup))

        addAircraftFilter(this, filters.aircraftsFilterGroup)

        addSortingSection(this)
    }

    /**
     * Builds the screen for one open-jaw segment, using segmentIndex to pick the segment whose
     * origin appears in the departure header.
     */
    private fun buildSegmentFiltersViewModel(
        filters: SegmentFilters,
        isAmenitiesEnabled: Boolean
    ): List<FiltersListItem> {
        // segmentIndex must be a valid index into the current search segments; otherwise list
        // indexing throws.
        val segment = searchParamsRepository.getSearchParams().segments[filters.segmentIndex]

        return mutableListOf<FiltersListItem>().apply {
            // Only the stop-over count goes to the popular section here; the baggage and payment
            // arguments stay null.
            addPopularFiltersSection(
                list = this,
                stopOversFilter = filters.stopOversCountFilter
            )
            // Sightseeing and visa are left at their null defaults, so neither row appears on a
            // segment screen.
            addStopoversSection(
                list = this,
                stopOversCountFilter = filters.stopOversCountFilter,
                stopOversDelayFilter = filters.stopOversDelayFilter,
                overnightFilter = filters.overnightFilter,
                sameAirportFilter = filters.sameAirportsFilter
            )

            add(
                FiltersListItem.FilterSectionHeader(
                    res.getString(R.string.filters_title_section_departure, segment.origin)
                )
            )
            // The real segment index is passed here, whereas the simple layout hard-codes 0 for
            // the outbound leg and 1 for the return leg.
            add(
                FiltersListItem.DepartureTimeFilterItem(
                    filters.departureTimeFilter,
                    filters.segmentIndex
                )
            )
            add(FiltersListItem.ArrivalTimeFilterItem(filters.arrivalTimeFilter))
            add(FiltersListItem.FiltersSectionDivider)
            add(FiltersListItem.DurationFilterItem(filters.durationFilter))
            if (isAmenitiesEnabled) {
                addAmenitiesSection(this, filters.wifiFilter, filters.multimediaFilter, filters.usbFilter)
            }
            add(FiltersListItem.FiltersSectionDivider)
            add(FiltersListItem.AirportFiltersGroupItem(filters.airportsFilterGroup))
        }
    }

    private fun needToShowPrevFiltersBtn(): Boolean {
        return filtersRepository.hasPrevFilters()
    }

    /**
     * Parameters default to null so that each builder passes only the filters its group has. The
     * section appears when at least one argument is non-null and AVAILABLE. PopularFiltersItem
     * gets the original arguments rather than the filtered values, so it can receive a filter in
     * another state. Example: baggage available and stop-overs unavailable gives a header plus one
     * item that holds both.
     */
    private fun addPopularFiltersSection(
        list: MutableList<FiltersListItem>,
        baggageFilter: BaggageFilter? = null,
        stopOversFilter: StopOversCountFilter? = null,
        uzcardPaymentFilter: PaymentTypeFilter? = null
    ) {
        val baggage = baggageFilter?.takeIf(::available)
        val stopOvers = stopOversFilter?.takeIf(::available)
        val uzcard = uzcardPaymentFilter?.takeIf(::available)

        if (baggage != null || stopOvers != null || uzcard != null) {
            list.apply {
                add(FiltersListItem.FilterSectionHeader(res.getString(R.string.title_populars_filter)))
                add(FiltersListItem.PopularFiltersItem(baggageFilter, stopOversFilter, uzcardPaymentFilter))
            }
        }
    }

    private fun addPriceSection(
        list: MutableList<FiltersListItem>,
        filter: PriceFilter,
        passengerCount: Int
    ) {
        // The divider always comes before the price row, so the price block is visually separated
        // from whatever precedes it.
        list.add(FiltersListItem.FiltersSectionDivider)
        list.add(FiltersListItem.PriceFilterItem(filter, passengerCount))
    }

    /**
     * Unlike the other sections, the header and the middle divider are added unconditionally. If
     * every filter is unavailable, the list gains only a header followed by a divider. Row order
     * is count, delay, divider, visa, overnight, same airports, sightseeing.
     */
    private fun addStopoversSection(
        list: MutableList<FiltersListItem>,
        stopOversCountFilter: StopOversCountFilter,
        stopOversDelayFilter: StopOversDelayFilter,
        overnightFilter: OvernightFilter,
        sameAirportFilter: SameAirportsFilter,
        sightseeingFilter: SightseeingLayoverFilter? = null,
        visaFilter: VisaStopoverFilter? = null
    ) {
        list.apply {
            add(FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))
            if (available(stopOversCountFilter)) {
                add(FiltersListItem.StopOversCountFilterItem(stopOversCountFilter))
            }
            if (available(stopOversDelayFilter)) {
                add(FiltersListItem.StopOversDelayFilterItem(stopOversDelayFilter))
            }
            add(FiltersListItem.FiltersSectionDivider)
            // takeIf yields null both for a missing filter and for one that is not AVAILABLE, so a
            // single null check covers both cases.
            if (visaFilter?.takeIf(::available) != null) {
                add(FiltersListItem.VisaStopoverFilterItem(visaFilter))
            }
            if (available(overnightFilter)) {
                add(FiltersListItem.OvernightFilterItem(overnightFilter))
            }
            if (available(sameAirportFilter)) {
                add(FiltersListItem.SameAirportsFilterItem(sameAirportFilter))
            }
            if (sightseeingFilter?.takeIf(::available) != null) {
                add(FiltersListItem.SightseeingLayoverFilterItem(sightseeingFilter))
            }
        }
    }

    /**
     * The header is added only when at least one of the two filters is available. Visa comes
     * before sightseeing, matching the order in addStopoversSection.
     */
    private fun addCommonStopoversSection(
        list: MutableList<FiltersListItem>,
        sightseeingFilter: SightseeingLayoverFilter,
        visaFilter: VisaStopoverFilter
    ) {
        val showSectionSightseeing = available(sightseeingFilter)
        val showSectionVisa = available(visaFilter)
        if (showSectionSightseeing || showSectionVisa) {
            list.add(FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))
        }
        if (showSectionVisa) list.add(FiltersListItem.VisaStopoverFilterItem(visaFilter))
        if (showSectionSightseeing) list.add(FiltersListItem.SightseeingLayoverFilterItem(sightseeingFilter))
    }

    /**
     * The first block always uses the first segment's origin and the outbound time filters with
     * index 0. A second block using last().origin, the back filters and index 1 is added only when
     * there are exactly two segments. One segment gives one block; three segments also give only
     * the first block.
     */
    private fun addSimpleSegmentFilters(
        list: MutableList<FiltersListItem>,
        segments: List<Segment>,
        filters: SimpleSearchTicketFilters
    ) {
        list.apply {
            add(
                FiltersListItem.FilterSectionHeader(
                    res.getString(R.string.filters_title_section_departure, segments.first().origin)
                )
            )
            add(FiltersListItem.DepartureTimeFilterItem(filters.departureTimeFilter, 0))
            add(FiltersListItem.ArrivalTimeFilterItem(filters.arrivalTimeFilter))
            if (segments.size == 2) {
                add(
                    FiltersListItem.FilterSectionHeader(
                        res.getString(R.string.filters_title_section_departure, segments.last().origin)
                    )
                )
                add(FiltersListItem.DepartureTimeFilterItem(filters.departureBackTimeFilter, 1))
                add(FiltersListItem.ArrivalTimeFilterItem(filters.arrivalBackTimeFilter))
            }
        }
    }

    private fun addSortingSection(list: MutableList<FiltersListItem>) {
        list.add(FiltersListItem.FiltersSectionDivider)
        // The picker row shows the title of the sorting type currently stored in
        // searchDataRepository.
        list.add(FiltersListItem.SortingPickerItem(titleForSortingType))
    }

    private fun addAmenitiesSection(
        list: MutableList<FiltersListItem>,
        wifiFilter: WifiFilter,
        multimediaFilter: MultimediaFilter,
        usbFilter: UsbFilter
    ) {
        // Returning early keeps an empty multimedia header out of the list; otherwise each
        // available filter gets a checkbox row with its own title and icon.
        if (!available(wifiFilter) && !available(multimediaFilter) && !available(usbFilter)) {
            return
        }

        list.apply {
            add(FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_multimedia)))
            if (available(wifiFilter)) {
                add(
                    FiltersListItem.CheckedFilterItem(
                        wifiFilter,
                        R.string.filters_title_wifi,
                        R.drawable.ic_wifi
                    )
                )
            }
            if (available(multimediaFilter)) {
                add(
                    FiltersListItem.CheckedFilterItem(
                        multimediaFilter,
                        R.string.filters_title_multimedia,
                        R.drawable.ic_multimedia
                    )
                )
            }
            if (available(usbFilter)) {
                add(
                    FiltersListItem.CheckedFilterItem(
                        usbFilter,
                        R.string.filters_title_usb,
                        R.drawable.ic_usb
                    )
                )
            }
        }
    }

    /**
     * The section is shown when any of the four filters is available, but the three sport rows are
     * also gated by remote config. Example: baggage unavailable, winter available and the hide
     * flag set produce the header with no rows under it.
     */
    private fun addEquipmentTransferSection(
        list: MutableList<FiltersListItem>,
        filters: SimpleSearchTicketFilters
    ) {
        if (!available(filters.winterTransitFilter) && !available(filters.divingTransitFilter) &&
            !available(filters.bicycleTransitFilter) && !available(filters.baggageFilter)
        ) {
            return
        }

        list.apply {
            add(
                FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_equipment_transfer))
            )

            // Baggage is not affected by the remote config flag and always shows when available.
            if (available(filters.baggageFilter)) {
                add(
                    FiltersListItem.CheckedFilterItem(
                        filters.baggageFilter,
                        R.string.filters_title_baggage,
                        R.drawable.ic_baggage
                    )
                )
            }
            // The remote config flag hides winter, diving and bicycle rows together, whatever
            // their individual states.
            if (!remoteConfigRepository.hideSportEqupmentFilter()) {
                if (available(filters.winterTransitFilter)) {
                    add(
                        FiltersListItem.CheckedFilterItem(
                            filters.winterTransitFilter,
                            R.string.filters_title_winter,
                            R.drawable.ic_winter_equipment
                        )
                    )
                }
                if (available(filters.divingTransitFilter)) {
                    add(
                        FiltersListItem.CheckedFilterItem(
                            filters.divingTransitFilter,
                            R.string.filters_title_diving,
                            R.drawable.ic_diving
                        )
                    )
                }
                if (available(filters.bicycleTransitFilter)) {
                    add(
                        FiltersListItem.CheckedFilterItem(
                            filters.bicycleTransitFilter,
                            R.string.filters_title_bicycle,
                            R.drawable.ic_bicycle
                        )
                    )
                }
            }
        }
    }

    /**
     * Adds one section header and then one row per search segment in index order. Each row is
     * titled with the origin and destination city names looked up by code, joined as "origin -
     * destination".
     */
    private fun addOpenJawSegmentFilters(
        list: MutableList<FiltersListItem>,
        segments: List<Segment>,
        filters: Map<Int, SegmentFilters>
    ) {
        list.add(
            FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_segment_filters))
        )
        segments.forEachIndexed { index, segment ->
            val origin = placesRepository.getCityNameForIataSync(segment.origin)
            val destination = placesRepository.getCityNameForIataSync(segment.destination)
            val title = "$origin - $destination"

            // checkNotNull throws IllegalStateException when the map has no filters for this
            // segment index, which stops the whole build.
            list.add(
                FiltersListItem.SegmentFiltersItem(
                    index = index,
                    title = title,
                    filters = checkNotNull(filters[index])
                )
            )
        }
    }

    private fun addAircraftFilter(
        list: MutableList<FiltersListItem>,
        filterGroup: AircraftsFilterGroup
    ) {
        // The aircraft group is added only when remote config enables it and the app type is not
        // SDK; both conditions must hold.
        if (remoteConfigRepository.isAircraftFilterEnabled() && appBuildInfo.appType !== BuildInfo.AppType.SDK) {
            list.add(FiltersListItem.AircraftFiltersGroupItem(filterGroup))
        }
    }

    /**
     * Recomputed on every access, so it always uses the sorting type stored at the time
     * addSortingSection runs. Each SortFactory.Type maps to its own string resource.
     */
    private val titleForSortingType: String
        get() = res.getString(
            when (searchDataRepository.getSortingType()) {
                SortFactory.Type.ByBadge -> R.string.sorting_best_by_price
                SortFactory.Type.ByPrice -> R.string.sorting_by_price
                SortFactory.Type.ByDeparture -> R.string.sorting_by_departure
                SortFactory.Type.ByArrival -> R.string.sorting_by_arrival
                SortFactory.Type.ByDepartureOnReturn -> R.string.sorting_by_departure_on_return
                SortFactory.Type.ByArrivalOnReturn -> R.string.sorting_by_arrival_on_return
                SortFactory.Type.ByDuration -> R.string.sorting_by_duration
                SortFactory.Type.ByRating -> R.string.sorting_by_rating
            }
        )

    /**
     * A filter counts as available only when its state is exactly AVAILABLE; every other state
     * hides the corresponding row.
     */
    private fun available(filter: Filter<*>) = filter.state === Filter.State.AVAILABLE
}
