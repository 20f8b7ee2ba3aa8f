/*
 * Converts a city's saved search to and from a Room row. create flattens a SearchParams into plain
 * columns, and toSearchParams rebuilds it for a City the caller passes back in. Dates go through
 * ServerDateFormatter both ways and kids through KidsSerializer, so both directions must use the
 * same formats or a stored search will not read back the same. Because city_id is the primary key,
 * the table can hold at most one search per city.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.City
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData

/**
 * The search a city's favorite hotels were found in: one row per city (the favorites screen opens
 * each city with it).
 */
@Entity(tableName = "favorite_search_params")
data class SearchParamsEntity(
    @PrimaryKey
    @ColumnInfo(name = "city_id")
    val cityId: Int,
    @ColumnInfo(name = "check_in")
    val checkIn: String,
    @ColumnInfo(name = "check_out")
    val checkOut: String,
    @ColumnInfo(name = "adults")
    val adults: Int,
    @ColumnInfo(name = "kids")
    val kids: String,
    @ColumnInfo(name = "currency")
    val currency: String
) {

    /**
     * The search in [city]; dates already past fall back to today and tomorrow (CalendarData).
     */
    fun toSearchParams(city: City): SearchParams =
        SearchParams(
            destinationData = DestinationData.City(city),
            calendarData = CalendarData(
                ServerDateFormatter.fromServerFormat(checkIn),
                ServerDateFormatter.fromServerFormat(checkOut)
            ),
            guestsData = GuestsData(adults, KidsSerializer.parse(kids)),
            additionalData = AdditionalData(currency),
            lastUpdateTimestamp = System.currentTimeMillis()
        )

    /**
     * The reverse mapping lives here so a row can be built straight from a SearchParams without an
     * existing entity.
     */
    companion object {

        // Only destinationData.cityId is kept of the destination, and lastUpdateTimestamp is
        // dropped; toSearchParams needs the City again and stamps the current time instead. Kids
        // are packed into one string with KidsSerializer.toString, which KidsSerializer.parse
        // reads back.
        fun create(params: SearchParams): SearchParamsEntity =
            SearchParamsEntity(
                cityId = params.destinationData.cityId,
                checkIn = ServerDateFormatter.toServerFormat(params.calendarData.checkIn),
                checkOut = ServerDateFormatter.toServerFormat(params.calendarData.checkOut),
                adults = params.guestsData.adults,
                kids = KidsSerializer.toString(params.guestsData.kids),
                currency = params.additionalData.currency
            )
    }
}
