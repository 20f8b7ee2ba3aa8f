/*
 * Holds the mutable parameters of an explore search for statistics, each starting from a fixed
 * default and assigned field by field.
 */
package ru.cyvatix.statistics

import ru.cyvatix.constants.DatesType
import ru.cyvatix.constants.Direction
import ru.cyvatix.constants.VisaSettings

class ExploreStatisticsData {
    var city = ""
    var cities = emptyList<String>()
    var countries = emptyList<String>()
    var departureCity: String? = null
    var departureWeekDays = emptyList<String>()
    var minPrice = 0
    var datesValue: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var country = ""
    var datesChange: Boolean = false
    var departureCityChange: Boolean = false
    var directFlightsOnly: Boolean = false
    var withoutVisa: Boolean = false
    var schengenVisa: Boolean = false
    var withoutCIS: Boolean =false
    var durationStart: Int? = null
    var durationEnd: Int? = null
    /**
     * Stays 200 until a caller assigns another code.
     */
    var errorCode: Int = 200
    var datesType: DatesType = DatesType.ANYTIME
    var numDaysMin: Int = 1
    var numDaysMax: Int = 10
    /**
     * The setter turns null into "any", so although the type is nullable, reading budget after
     * assigning null gives "any".
     */
    var budget: String? = "any"
        set(value) {
            field = value ?: "any"
        }
    var direction: Direction = Direction.ONE_WAY
    var visaSettings: List<VisaSettings> = emptyList()
}
