/*
 * Builds the flat item list that the search results screen shows from a list of hotels: hotel view
 * models, group titles and filter cards. process fills the list in a fixed order. Hotel cards go
 * in first, then the closable distance card is inserted at a fixed index, then a card is appended
 * at the end, and finally at most one top card is inserted at index 0, which shifts every earlier
 * item down by one. The layout depends on the destination, the sort and filters held by
 * FiltersRepository and, for hotel searches, the suggestions in the SearchRepository stream. The
 * only mutable state is the set of allowed closable cards, which disable shrinks for the lifetime
 * of this screen-scoped instance.
 */
package com.calbelor.ui.screen.search.list.interactor

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.common.search.shouldShowDistanceToMetroBadge
import com.calbelor.core.R as RCore
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationData.Hotel
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.ResultsItemModel.AdjustFilters
import com.calbelor.ui.screen.search.list.ResultsItemModel.ClosableDistanceFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.DistanceFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.GroupTitle
import com.calbelor.ui.screen.search.list.ResultsItemModel.PriceFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.RatingFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.ToughFilters
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType.CALBELOR
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject

@ScreenScope
class ResultsProcessor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val searchParams: SearchParams,
    private val favoritesRepository: FavoritesRepository,
    private val profilePreferences: ProfilePreferences,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val stringProvider: StringProvider
) {

    /**
     * Computed once, on first use, from the destination; checkTopDistanceCard compares the current
     * distance target against it.
     */
    private val defaultDistanceTarget by lazy {
        DefaultDistanceTargetSelector().select(searchParams.destinationData)
    }

    /**
     * Starts with only the ClosableDistanceFilter class. Once disable removes it, the closable
     * card is never offered again by this instance.
     */
    private val availableClosableCards = mutableSetOf<Class<ClosableDistanceFilter>>(
        ClosableDistanceFilter::class.java
    )

    /**
     * Example: a default city search on a phone with 12 hotels and an allowed closable card gives
     * 12 hotel items with the card inserted at index 5. AdjustFilters is appended if filters are
     * enabled. A top card at index 0 then moves the closable card to index 6. The capacity is only
     * an initial size.
     */
    fun process(hotels: List<GodHotel>): List<Any> {
        return ArrayList<Any>(hotels.size + 10).apply {
            addHotelCards(hotels)
            addClosableDistanceFilterCard(hotels)
            addToughFiltersCard(hotels)
            addTopFilterCard(hotels)
        }
    }

    /**
     * Removes by the model's runtime class, so passing any model other than ClosableDistanceFilter
     * leaves the set unchanged.
     */
    fun disable(model: ResultsItemModel) {
        availableClosableCards.remove(model::class.java)
    }

    private fun ArrayList<Any>.addHotelCards(hotels: List<GodHotel>) {
        // Branches are tried in order. A hotel destination with the sort in its initial state wins
        // over a deeplink selection.
        when {
            checkDefaultHotelSearch() -> addHotelSearchItems(hotels)
            checkDeeplinkSelection() -> addDefaultSearchHotelItemsWithCustomSelection(hotels)
            else -> addDefaultSearchHotelItems(hotels.asSequence())
        }
    }

    private fun ArrayList<Any>.addDefaultSearchHotelItems(hotels: Sequence<GodHotel>) {
        val itemModels = hotels.toItemModels()
        addAll(itemModels)
    }

    private fun ArrayList<Any>.addDefaultSearchHotelItemsWithCustomSelection(
        hotels: List<GodHotel>
    ) {
        // Reached only after checkDeeplinkSelection has seen a non-null selection; otherwise this
        // throws IllegalStateException.
        val selection = checkNotNull(searchParams.additionalData.selection)

        // Keeps the order of the selection. Ids with no matching hotel are dropped.
        val topHotelItemModels = selection.asSequence()
            .mapNotNull { hotelId -> hotels.find { it.hotel.id == hotelId } }
            .toItemModels()

        addAll(topHotelItemModels)

        // Positions continue after the selected hotels. For example, if two selected hotels are
        // found, the rest start at position 2.
        val otherHotelItemModels = hotels.asSequence()
            .filterNot { it.hotel.id in selection }
            .toItemModels(offset = size)

        addAll(otherHotelItemModels)
    }

    /**
     * Produces up to three groups: the searched hotel, its suggestions and the remaining hotels.
     * Each group gets its title only when it has items.
     */
    private fun ArrayList<Any>.addHotelSearchItems(hotels: List<GodHotel>) {
        val hotelItemModel = createHotelSearchItemModel(
            id = searchParams.destinationData.hotelId,
            hotels = hotels.asSequence()
        )

        if (hotelItemModel != null) {
            val groupTitleModel = GroupTitle(
                title = stringProvider.getString(RCore.string.hl_results_title_hotel_search)
            )

            add(groupTitleModel)
            add(hotelItemModel)
        }

        // suggestions throws if the search stream does not hold results, so this layout needs a
        // completed search.
        val hotelSuggestionItemModels = createSuggestionItemModels(
            suggestions = suggestions(searchRepository),
            hotels = hotels.asSequence()
        )

        if (hotelSuggestionItemModels != null) {
            val groupTitleModel = GroupTitle(
                title = stringProvider.getString(RCore.string.hl_results_title_hotel_search_suggestions)
            )

            add(groupTitleModel)
            addAll(hotelSuggestionItemModels)
        }

        // The offset counts group titles too. With the target hotel and two suggestions, size is
        // 5, so the remaining hotels start at position 5.
        val hotelItemModels = filterNonRelatedToTargetHotels(
            hotels = hotels.asSequence(),
            id = searchParams.destinationData.hotelId,
            suggestions = suggestions(searchRepository)
        ).toItemModels(offset = size)

        // The sequence is lazy. any maps the first element, and addAll then maps everything again
        // from the start.
        if (hotelItemModels.any()) {
            val groupTitleModel = GroupTitle(
                title = stringProvider.getString(RCore.string.hl_results_title_hotel_search_other)
            )

            add(groupTitleModel)

            // In this layout the closable card sits right after the "other" title.
            // addClosableDistanceFilterCard skips this layout, so the card is added only once.
            if (checkClosableDistanceFilterCard(hotels)) {
                add(ClosableDistanceFilter)
            }

            addAll(hotelItemModels)
        }
    }

    private fun ArrayList<Any>.addTopFilterCard(hotels: List<GodHotel>) {
        // Tablets and the default hotel search get no top card. Otherwise only the first matching
        // check among distance, rating and price adds a card.
        if (deviceInfo.isTablet || checkDefaultHotelSearch()) return

        when {
            checkTopDistanceCard() -> add(0, DistanceFilter)
            checkTopRatingCard(hotels) -> add(0, RatingFilter)
            checkTopPriceCard() -> add(0, PriceFilter)
        }
    }

    private fun ArrayList<Any>.addClosableDistanceFilterCard(hotels: List<GodHotel>) {
        if (checkDefaultHotelSearch()) return

        if (checkClosableDistanceFilterCard(hotels)) {
            // Uses a fixed index rather than a position relative to specific hotels.
            add(POSITION_CLOSABLE_DISTANCE_FILTER_CARD, ClosableDistanceFilter)
        }
    }

    private fun ArrayList<Any>.addToughFiltersCard(hotels: List<GodHotel>) {
        when {
            // add(size, …) appends. AdjustFilters needs enabled filters and at least one hotel.
            // ToughFilters appears only for an empty result.
            checkAdjustFiltersCard(hotels) -> add(size, AdjustFilters)
            checkToughFiltersCard(hotels) -> add(size, ToughFilters)
        }
    }

    private fun checkDefaultHotelSearch(): Boolean = with(filtersRepository) {
        // The elvis binds tighter than &&, so a null sort makes this false.
        searchParams.destinationData is Hotel && sort?.inInitialState() ?: false
    }

    private fun checkDeeplinkSelection(): Boolean = with(filtersRepository) {
        searchParams.destinationData !is Hotel &&
                searchParams.additionalData.selection != null &&
                sort?.inInitialState() ?: false
    }

    private fun checkTopDistanceCard(): Boolean = with(filtersRepository) {
        // Applies only to point-like destinations whose distance filter still targets the default
        // selected for the destination.
        searchParams.destinationData.type in TOP_DISTANCE_FILTER_CARD_TYPES &&
                filters?.distanceFilter?.params?.distanceTarget == defaultDistanceTarget
    }

    private fun checkTopRatingCard(hotels: List<GodHotel>): Boolean {
        // Offered only when sorting by price and at least one hotel has a positive rating.
        val isSortByPrice = filtersRepository.sort?.type == Sort.Type.ByPrice
        if (!isSortByPrice) return false

        return hotels.any { it.hotel.rating > 0 }
    }

    private fun checkTopPriceCard(): Boolean = with(filtersRepository) {
        // Null filters give a null state, which differs from NOT_AVAILABLE, so the price card is
        // still offered.
        filtersRepository.sort?.type != Sort.Type.ByPrice &&
                filters?.priceFilter?.state != Filter.State.NOT_AVAILABLE
    }

    /**
     * Needs a phone, more than ten hotels, no top distance card, a card not yet disabled, and a
     * distance filter in its initial state.
     */
    private fun checkClosableDistanceFilterCard(hotels: List<GodHotel>): Boolean {
        if (!deviceInfo.isPhone) return false

        // The check is strict, so at least 11 hotels are required.
        val isEnoughItemsForCard = hotels.size > MIN_HOTELS_FOR_CLOSABLE_DISTANCE_FILTER_CARD
        if (!isEnoughItemsForCard) return false

        if (checkTopDistanceCard()) return false

        val isCardAllowed = ClosableDistanceFilter::class.java in availableClosableCards
        if (!isCardAllowed) return false

        // Throws IllegalStateException if filters are null at this point.
        return checkNotNull(filtersRepository.filters).distanceFilter.isInitialState()
    }

    private fun checkAdjustFiltersCard(hotels: List<GodHotel>): Boolean {
        val isFiltersEnabled = filtersRepository.filters?.isEnabled == true
        if (!isFiltersEnabled) return false

        if (hotels.isEmpty()) return false

        return true
    }

    private fun checkToughFiltersCard(hotels: List<GodHotel>): Boolean {
        // True only for an empty hotel list.
        if (!hotels.isEmpty()) return false

        return true
    }

    private fun filterNonRelatedToTargetHotels(
        hotels: Sequence<GodHotel>,
        id: Int,
        suggestions: List<Int>
    ): Sequence<GodHotel> {
        // Leaves out the searched hotel and every suggested hotel, because those already have
        // their own groups.
        return hotels.filterNot { it.hotel.id == id || it.hotel.id in suggestions }
    }

    private fun createHotelSearchItemModel(id: Int, hotels: Sequence<GodHotel>): HotelListItemViewModel? {
        return hotels.find { it.hotel.id == id }?.toHotelSearchItemModel()
    }

    private fun createSuggestionItemModels(
        suggestions: List<Int>,
        hotels: Sequence<GodHotel>
    ): Sequence<HotelListItemViewModel>? {
        // Returns null, rather than an empty sequence, when there are no suggestions or none
        // appear among the hotels, so the caller adds no title.
        if (suggestions.isEmpty()) return null

        val relativeHotels = hotels.filter { it.hotel.id in suggestions }
        if (!relativeHotels.any()) return null

        // Positions start at 1. For example, two suggested hotels get positions 1 and 2.
        return relativeHotels.toItemModels(offset = 1)
    }

    /**
     * The mapping is lazy. Each item's position is its index plus offset.
     */
    private fun Sequence<GodHotel>.toItemModels(offset: Int = 0): Sequence<HotelListItemViewModel> {
        return mapIndexed { index, hotel ->
            hotel.toItemModel(index + offset)
        }
    }

    /**
     * Unlike toItemModel, this sets no list position, distance target, metro badge or
     * external-city flag, and it computes isFiltered for this hotel whatever its id.
     */
    private fun GodHotel.toHotelSearchItemModel(): HotelListItemViewModel {
        return HotelListItemViewModel(
            hotel = this,
            isFavoriteAvailable = buildInfo.appType == CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            unitSystem = profilePreferences.unitSystem.get(),
            showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = isFiltered(this)
        )
    }

    /**
     * isFiltered can only be true for the hotel whose id matches the destination's hotel id and
     * that the current filters would drop.
     */
    private fun GodHotel.toItemModel(index: Int): HotelListItemViewModel {
        return HotelListItemViewModel(
            hotel = this,
            isFavoriteAvailable = buildInfo.appType == CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget,
            unitSystem = profilePreferences.unitSystem.get(),
            showDistanceToMetroBadge = filtersRepository.shouldShowDistanceToMetroBadge(),
            positionInList = index,
            showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = hotel.id == searchParams.destinationData.hotelId && isFiltered(this),
            isExternalCityHotel = isExternalCityHotel(this)
        )
    }

    /**
     * True only for a city destination where the hotel's city id differs from the destination's
     * city id. Any other destination type gives false.
     */
    private fun isExternalCityHotel(hotel: GodHotel): Boolean {
        return (searchParams.destinationData as? DestinationData.City).let { city ->
            city != null && hotel.hotel.city.id != city.cityId
        }
    }

    /**
     * Throws IllegalStateException when the stream value is not Search.Results or its suggestions
     * are null.
     */
    private fun suggestions(repository: SearchRepository): List<Int> {
        return (repository.searchStream.value as? Search.Results)?.suggestions
            ?: throw IllegalStateException("suggestions can't be null")
    }

    /**
     * Runs the current filter items on a one-element list. The hotel counts as filtered when it
     * would not survive them. With null filters this is false.
     */
    private fun isFiltered(hotel: GodHotel): Boolean {
        val filters = filtersRepository.filters
        return filters != null && hotel !in listOf(hotel).applyFilters(filters.items)
    }

    private companion object {
        /**
         * Used as a strict lower bound on the hotel count for the closable card.
         */
        const val MIN_HOTELS_FOR_CLOSABLE_DISTANCE_FILTER_CARD = 10
        /**
         * Index in the item list where the closable distance card is inserted outside the
         * hotel-search layout.
         */
        const val POSITION_CLOSABLE_DISTANCE_FILTER_CARD = 5

        /**
         * Destination types whose distance filter can earn the top distance card.
         */
        val TOP_DISTANCE_FILTER_CARD_TYPES = listOf(
            DestinationType.MAP_POINT,
            DestinationType.USER_LOCATION,
            DestinationType.LOCATION_POI,
            DestinationType.LOCATION_AIRPORT
        )
    }
}
