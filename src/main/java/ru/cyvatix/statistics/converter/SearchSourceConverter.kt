/*
 * Translates a search-params source marker into the source name sent to statistics; most markers
 * just lose their leading dot, and several are renamed.
 */
package ru.cyvatix.statistics.converter

object SearchSourceConverter : Converter<String, String> {
    /**
     * Both ".favorites" and ".subscription" become "favourites", "vsepoka" matches without a dot,
     * and anything unmatched, including null, counts as a plain "search".
     */
    override fun convert(value: String?): String = when (value) {
        ".events" -> "events"
        ".favorites" -> "favourites"
        ".history" -> "history"
        ".weekend" -> "weekend"
        ".bookings" -> "bookings"
        ".shortcut" -> "shortcut"
        ".widget" -> "widget"
        ".url" -> "url"
        ".subscription" -> "favourites"
        ".calendar" -> "calendar"
        ".anywhere" -> "anywhere"
        ".voice" -> "voice"
        ".direct_flights_card" -> "direct-dates"
        ".pricemap" -> "pricemap"
        ".nearest_dates_card" -> "alternative-dates"
        ".cheaper_route_card" -> "alternative-route"
        ".discover" -> "discovery"
        ".promo" -> "collections"
        "vsepoka" -> "vsepoka"
        else -> "search"
    }
}
