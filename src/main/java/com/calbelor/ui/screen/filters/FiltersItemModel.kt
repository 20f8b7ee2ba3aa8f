/*
 * Defines the closed set of item kinds that the filters screen can hold, so a `when` over them can
 * be exhaustive. Only GroupTitle carries data; each other kind is a singleton object, so every
 * such item of one kind is the same instance.
 */
package com.calbelor.ui.screen.filters

sealed class FiltersItemModel {

    /**
     * Only item kind that carries data. Being a data class, two titles with equal text compare
     * equal.
     */
    data class GroupTitle(val title: String) : FiltersItemModel()

    /**
     * The sort entry sits alongside the filter kinds, since the reset actions below treat sort and
     * filters separately.
     */
    object SortItem : FiltersItemModel()

    object PriceFilter : FiltersItemModel()

    object RestoreFilters : FiltersItemModel()

    object RatingFilter : FiltersItemModel()

    object DistanceFilter : FiltersItemModel()

    object MealsPaymentFilter : FiltersItemModel()

    object PropertyTypesFilter : FiltersItemModel()

    object StarRatingFilter : FiltersItemModel()

    object VibeFilter : FiltersItemModel()

    object RoomAmenitiesFilter : FiltersItemModel()

    object HotelAmenitiesFilter : FiltersItemModel()

    object HotelNameFilter : FiltersItemModel()

    object ChainsFilter : FiltersItemModel()

    object ReviewsCountFilter : FiltersItemModel()

    object UserLanguageFilter : FiltersItemModel()

    object DistrictsFilter : FiltersItemModel()

    object AgenciesFilter : FiltersItemModel()
}
