/*
 * String constants written as capitalized, space-separated labels, grouped by topic with blank
 * lines; several texts reappear in other objects, so changing one here does not change those
 * copies.
 */
package ru.cyvatix.constants

object ExploreParams {
    const val DIRECTION = "Direction"
    const val DIRECTION_SOURCE = "Direction Source"

    const val DATES_TYPE = "Dates Type"
    const val DATES_VALUE = "Dates Value"
    const val DATES_CHANGE = "Dates Change"

    /**
     * CITY has the same text as VsepokaFormChangeParams.CITY.
     */
    const val CITY = "City"
    const val COUNTRY = "Country"
    const val BUDGET = "Budget"
    const val MIN_PRICE = "Minimal price"
    const val ERROR_CODE = "Error code"
    const val EVENT_DETAILS_REFERRER = "Event Details Referrer"
    const val DIRECTION_CALENDAR_REFERRER = "Direction Calendar Referrer"

    /**
     * These two texts equal WeekendsParams.DEPARTURE_CITY_CHANGE and
     * WeekendsParams.DEPARTURE_CITY.
     */
    const val DEPARTURE_CITY_CHANGE = "Departure City Change"
    const val DEPARTURE_CITY = "Departure City"

    const val WEEKENDS_REFERRER = "Weekends Referrer"
    const val WEEKENDS_BUTTON = "Weekends Button"

    const val DEPARTURE_WEEK_DAYS = "Departure Week Days"
    const val PRICE_MAP_FILTERS_REFERRER = "Pricemap Filters Referrer"
    const val ANYWHERE_REFERRER = "Anywhere Referrer"
    /**
     * The constant's name says Eurotours but its text says Eurotrip, so search by the text when
     * tracing it.
     */
    const val EUROTOURS_REFERRER = "Eurotrip Referrer"
    const val WITHOUT_CIS = "Without CIS"
    const val SCHENGEN_VISA = "Schengen"
    const val WITHOUT_VISA = "Without Visa"
    /**
     * DIRECT_FLIGHTS_ONLY and WITHOUT_VISA here match VsepokaSortParam's texts.
     */
    const val DIRECT_FLIGHTS_ONLY = "Direct Flights Only"
    const val DURATION_START_VALUE = "Duration Start Value"
    const val DURATION_END_VALUE = "Duration End Value"
}
