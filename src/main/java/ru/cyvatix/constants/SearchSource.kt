/*
 * Closed set of search origins, each carrying a params-source string, a referring-screen string
 * and a direction referrer that defaults to empty. Most origins are singleton objects with fixed
 * strings; the three Anywhere data classes take their params source at construction and fix their
 * direction referrer, so a `when` over SearchSource can be exhaustive.
 */
package ru.cyvatix.constants

sealed class SearchSource(val searchParamsSource: String,
                          val referringScreen: String,
                          val directionReferrer: String = "") {
    object SearchForm : SearchSource(".search", "search")
    object Voice : SearchSource(".voice", "search") {
        /**
         * Only Voice overrides toString, returning the companion's "voice"; every other subtype
         * keeps the inherited toString.
         */
        override fun toString(): String {
            return SEARCH_SOURCE_VOICE_NAME
        }
    }

    object PriceMap : SearchSource(".pricemap", "discover")
    /**
     * Being a data class, two instances with the same source compare equal.
     */
    data class AnywhereAllPrices(val source: String) :
        SearchSource(source, "discover", "all_prices")

    data class AnywhereBestOffer(val source: String) :
        SearchSource(source, "discover", "best_offer")

    data class AnywhereDirectionCalendar(val source: String) :
        SearchSource(source, "discover", "calendar")

    /**
     * Its params source has no leading dot, unlike every other fixed one.
     */
    object Vsepoka : SearchSource("vsepoka", "vsepoka")
    object Weekend : SearchSource(".weekend", "weekend")
    object Events : SearchSource(".events", "events")
    object Eurotrip : SearchSource(".eurotrip", "eurotrip")
    object ExploreSubscription : SearchSource(".subscription", "discover")
    object Subscriptions : SearchSource(".favorites", "favourites")
    object History : SearchSource(".history", "history")
    object Widget : SearchSource(".widget", "widget")
    object PriceCalendar : SearchSource(".calendar", "price calendar")
    object URL : SearchSource(".url", "search")
    object DirectFlightsCard : SearchSource(".direct_flights_card", "results")
    object CheaperRouteCard : SearchSource(".cheaper_route_card", "results")
    object NearestDatesCard : SearchSource(".nearest_dates_card", "results")
    object Shortcut : SearchSource(".shortcut", "shortcut")
    /**
     * Shares ".search" with SearchForm but reports a different referring screen.
     */
    object SettingsCurrency : SearchSource(".search", "settings_currency")

    companion object {
        const val SEARCH_SOURCE_VOICE_NAME = "voice"
    }
}
