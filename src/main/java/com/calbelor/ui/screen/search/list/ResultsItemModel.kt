/*
 * Row models for the results list besides hotels: titles carry text, and the rest are single
 * objects whose ids ResultsAdapter fixes per type.
 */
package com.calbelor.ui.screen.search.list

sealed class ResultsItemModel {
    data class GroupTitle(val title: String) : ResultsItemModel()
    object RatingFilter : ResultsItemModel()
    object DistanceFilter : ResultsItemModel()
    object PriceFilter : ResultsItemModel()
    object PriceFilterPlaceholder: ResultsItemModel()
    object ClosableDistanceFilter : ResultsItemModel()
    object AdjustFilters : ResultsItemModel()
    object ToughFilters : ResultsItemModel()
}
