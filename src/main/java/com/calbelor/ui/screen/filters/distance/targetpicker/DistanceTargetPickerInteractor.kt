/*
 * Builds the grouped item list for a picker that chooses the point distances are measured from,
 * and applies the user's pick. viewModel turns each search result from the repository stream into
 * a ViewModel with a general section, then airport, train station, per-city season and sight
 * sections, in that order. handleViewAction turns a click into a DistanceTarget, writes it into
 * the shared Filters and, when needed, into the shared Sort, then tells the view to go back. The
 * map point item is the one exception: it only asks the view to open a location chooser.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.City
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Season
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.GroupTitle
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.UserLocation
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewActionResult
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewModel
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The constructor values are injected; openSource is read only in applyDistanceTarget, where it
 * decides whether a pick also changes the sort.
 */
@FeatureScope
class DistanceTargetPickerInteractor @Inject constructor(
    private val openSource: DistanceTargetPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val filters: Filters,
    private val sort: Sort,
    private val stringProvider: StringProvider
) {

    /**
     * ofType drops every Search state that is not Results, so nothing is emitted until results
     * arrive, and each later Results emission rebuilds the whole list.
     */
    fun viewModel(): Observable<ViewModel> =
        searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .map(::createViewModel)

    /**
     * Every branch except the map point goes through applyDistanceTarget, so it changes the
     * filters and returns BackToPreviousScreen.
     */
    fun handleViewAction(viewAction: ViewAction): ViewActionResult =
        when (viewAction) {
            is ViewAction.OnUserLocationClick ->
                applyDistanceTarget(DistanceTarget.SingleLocation.UserLocation(viewAction.location))
            is ViewAction.OnPoiClick ->
                applyDistanceTarget(viewAction.item.target)
            is ViewAction.OnSearchPointClick -> {
                // A map point item does not apply its own target. The filter stays as it was until
                // the location chooser supplies a location.
                when (viewAction.item) {
                    is DestinationPoint.MapPoint -> ViewActionResult.OpenLocationChooser
                    is DestinationPoint.SearchPoint -> applyDistanceTarget(viewAction.item.target)
                }
            }
        }

    private fun createViewModel(results: Search.Results): ViewModel {
        // The keys are City objects. The lazy sequence is walked twice in createCityCentersItems,
        // once to count and once to map, which works because it is backed by the map's key set.
        val resultsCityIds = results.poisInCities.asSequence().map { it.key }
        // A POI listed under several cities is kept once, by id, so the airport, train station and
        // sight sections show it only once.
        val resultsPois = results.poisInCities.values.flatten().distinctBy { it.id }
        // Seasons are merged by category, so beach seasons in two cities produce a single beach
        // item in the general section.
        val resultsSeasons = results.seasonsInCities.values.flatten().asSequence().distinctBy { it.category }
        val firstSearchParams = results.initialData.searchParams

        // Sections are chained lazily and only materialised by toList, so the order written here
        // is the order on screen.
        val items = sequenceOf<DistanceTargetPickerItemModel>()
            .plus(createGeneralSection(resultsPois, resultsCityIds, resultsSeasons, firstSearchParams))
            .plus(createAirportsPoisSection(resultsPois))
            .plus(createTrainStationsPoisSection(resultsPois))
            .plus(createSeasonsPoisSections(results.poisInCities, results.seasonsInCities))
            .plus(createSightsPoisSection(resultsPois))
            .toList()

        return ViewModel(items)
    }

    private fun createGeneralSection(
        resultsPois: List<Poi>,
        resultsCityIds: Sequence<City>,
        resultsSeasons: Sequence<Season>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel> {
        // The title and the user location item are always present. The other parts may be empty,
        // for example when no metro station is found.
        return sequenceOf<DistanceTargetPickerItemModel>()
            .plus(GroupTitle(stringProvider.getString(R.string.hl_general)))
            .plus(createDestinationPointItems(searchParams))
            .plus(UserLocation)
            .plus(createCityCentersItems(resultsCityIds, searchParams))
            .plus(createSeasonsPoisItems(resultsSeasons))
            .plus(createMetroStationsItem(resultsPois, searchParams))
    }

    private fun createDestinationPointItems(
        searchParams: SearchParams
    ): Sequence<DestinationPoint> {
        // A city destination gets only a map point. The other destination kinds first get a named
        // search point, then a map point, both at the destination's location.
        return when (val dd = searchParams.destinationData) {
            is DestinationData.City -> sequenceOf(createMapPointItem(dd))
            is DestinationData.Hotel -> sequenceOf(createSearchPointItem(dd), createMapPointItem(dd))
            is DestinationData.Poi -> sequenceOf(createSearchPointItem(dd), createMapPointItem(dd))
            is DestinationData.MapPoint -> sequenceOf(createSearchPointItem(dd), createMapPointItem(dd))
        }
    }

    private fun createMapPointItem(destinationData: DestinationData) =
        DestinationPoint.MapPoint(
            SingleLocation.MapPoint(
                location = destinationData.location
            )
        )

    private fun createSearchPointItem(destinationData: DestinationData) =
        DestinationPoint.SearchPoint(
            SingleLocation.SearchPoint(
                location = destinationData.location,
                locationName = destinationData.destinationName
            )
        )

    private fun createCityCentersItems(
        resultsCityIds: Sequence<City>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel.Poi> {
        // City names are shown for point-based searches or when results span several cities
        val showCityName = when (searchParams.destinationData.type) {
            // For other destination types the keys are counted. One city leaves every city center
            // item without a name; two or more cities show a name on each.
            DestinationType.USER_LOCATION, DestinationType.LOCATION_POI, DestinationType.MAP_POINT -> true
            else -> resultsCityIds.toList().size > 1
        }

        return resultsCityIds.map { createCityCenterItem(it, showCityName) }
    }

    /**
     * locationName is null when showCityName is false.
     */
    private fun createCityCenterItem(city: City, showCityName: Boolean) =
        DistanceTargetPickerItemModel.Poi(
            target = SingleLocation.CityCenter(
                location = city.centerCoordinates,
                locationName = city.name.takeIf { showCityName }
            )
        )

    private fun createSeasonsPoisItems(resultSeasons: Sequence<Season>) = resultSeasons.map(::createSeasonPoisItem)

    /**
     * getValue throws NoSuchElementException if the season category has no entry in
     * SEASON_TO_POIS.
     */
    private fun createSeasonPoisItem(season: Season) =
        DistanceTargetPickerItemModel.Poi(
            target = MultipleLocations(
                category = Season.Category.SEASON_TO_POIS.getValue(season.category)
            )
        )

    private fun createMetroStationsItem(
        resultPois: List<Poi>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel> {
        // One metro item is added however many stations match. It carries the destination's cityId
        // rather than any station's location.
        return if (resultPois.any { it.category == "metro_station" })
            sequenceOf(createMetroStationItem(searchParams.destinationData.cityId))
        else
            emptySequence()
    }

    private fun createMetroStationItem(locationId: Int) =
        DistanceTargetPickerItemModel.Poi(
            target = MultipleLocations(
                category = "metro_station"
            ),
            locationId = locationId
        )

    private fun createAirportsPoisSection(pois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val categoryTitle = stringProvider.getString(R.string.hl_airports)
        // Airports are chosen by the isAirport extension, not by a category string like the other
        // sections.
        val categoryPois = pois.filter(Poi::isAirport)
        return createCategoryPoisSection(categoryTitle, categoryPois)
    }

    private fun createTrainStationsPoisSection(pois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val categoryTitle = stringProvider.getString(R.string.hl_train_stations)
        val categoryPois = pois.filter { it.category == "train_station" }
        return createCategoryPoisSection(categoryTitle, categoryPois)
    }

    private fun createSightsPoisSection(pois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val categoryTitle = stringProvider.getString(R.string.hl_pois)
        val categoryPois = pois.filter { it.category == "sight" }
        return createCategoryPoisSection(categoryTitle, categoryPois)
    }

    private fun createCategoryPoisSection(
        categoryTitle: String,
        categoryPois: List<Poi>
    ): Sequence<DistanceTargetPickerItemModel> {
        // An empty category gives no title at all, so the list never shows an empty header.
        return if (categoryPois.isNotEmpty()) {
            sequenceOf<DistanceTargetPickerItemModel>(GroupTitle(categoryTitle))
                .plus(categoryPois.map(::createPoiItem))
        } else emptySequence()
    }

    private fun createSeasonsPoisSections(
        poisInCities: Map<City, List<Poi>>,
        seasonsInCities: Map<City, List<Season>>
    ): List<DistanceTargetPickerItemModel> {
        // Iteration follows seasonsInCities. A city with seasons but no POI entry gets an empty
        // list, and city names are shown only when poisInCities holds more than one city.
        return seasonsInCities.flatMap { (city, citySeasons) ->
            val cityPois = poisInCities[city] ?: emptyList()
            createCitySeasonsSection(city, citySeasons, cityPois, poisInCities.size > 1)
        }
    }

    /**
     * The filter runs first, so the when below only sees categories contained in
     * seasonCategoriesWithSeparateSection.
     */
    private fun createCitySeasonsSection(
        city: City,
        citySeasons: List<Season>,
        cityPois: List<Poi>,
        showCityName: Boolean
    ): List<DistanceTargetPickerItemModel> = citySeasons
        .filter { it.category in seasonCategoriesWithSeparateSection }
        .flatMap { season ->
            val title = when (season.category) {
                "beach" -> stringProvider.getString(R.string.hl_beaches)
                "ski" -> stringProvider.getString(R.string.hl_ski_lifts)
                else -> throw IllegalArgumentException("Unsupported season ${season.category}")
            }

            val cityName = city.name.takeIf { showCityName }
            // With a city name C the title becomes "title (C)". Without one, orEmpty appends
            // nothing.
            val categoryTitle = title + cityName?.let { " ($it)" }.orEmpty()
            // POIs are matched through the season-to-POI category mapping, not by the season
            // category itself.
            val categoryPois = cityPois.filter { it.category == Season.Category.SEASON_TO_POIS.getValue(season.category) }

            // The title is added even when no POI matched, so a season section can be a header
            // with no items.
            listOf(GroupTitle(categoryTitle)) + categoryPois.map(::createPoiItem)
        }

    private fun createPoiItem(poi: Poi) =
        DistanceTargetPickerItemModel.Poi(
            target = SingleLocation.Poi(poi = poi)
        )

    private fun applyDistanceTarget(distanceTarget: DistanceTarget): ViewActionResult {
        // The distance filter always takes the new target, whatever the sort state.
        filters.distanceFilter.setParams(distanceTarget = distanceTarget)
        // The sort follows the target only when the picker was opened from sorting or the sort is
        // already by distance. Otherwise the sort type is left as it is.
        val shouldUpdateSort =
            openSource == DistanceTargetPickerOpenSource.SORT ||
                sort.type is Sort.Type.ByDistance
        if (shouldUpdateSort) {
            sort.type = Sort.Type.ByDistance(distanceTarget = distanceTarget)
        }

        return ViewActionResult.BackToPreviousScreen
    }

    companion object {
        private const val SEASON_CATEGORY_BEACH = "beach"

        /**
         * Only categories in this set get their own per-city section after the train stations.
         */
        private val seasonCategoriesWithSeparateSection = setOf(SEASON_CATEGORY_BEACH)
    }
}
