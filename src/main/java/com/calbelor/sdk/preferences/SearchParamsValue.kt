/*
 * Saves a SearchParams in a key-value store as one entry per field and rebuilds it on read. set
 * writes every field entry and then flips the boolean at the bare key. get returns the default
 * when that bare key is absent, and also logs and returns the default if any entry fails to parse.
 * Destination data is stored as Gson JSON, and a separately stored type name picks which class it
 * decodes to.
 */
package com.calbelor.sdk.preferences

import com.google.gson.Gson
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

// Each field is stored under "<key>:<field suffix>"; the key itself holds a toggled change marker.
class SearchParamsValue(
    delegate: KeyValueDelegate,
    key: String,
    private val defaultData: SearchParams
) : TypedValue<SearchParams>(delegate, key, defaultData) {

    override fun get(): SearchParams {
        // set writes the bare key last, so its absence means nothing has been saved yet.
        if (!delegate.contains(key)) {
            return defaultData
        }
        return try {
            // A missing type entry reads as CITY, while an unknown name makes valueOf throw, which
            // the catch turns into the default. USER_LOCATION and MAP_POINT share the MapPoint
            // class, and the two location types share Poi.
            val destinationData = when (DestinationType.valueOf(delegate.getString("$key:$KEY_DESTINATION_TYPE", DestinationType.CITY.name))) {
                DestinationType.CITY -> gson.fromJson(delegate.getString("$key:$KEY_DESTINATION", ""), DestinationData.City::class.java)
                DestinationType.HOTEL -> gson.fromJson(delegate.getString("$key:$KEY_DESTINATION", ""), DestinationData.Hotel::class.java)
                DestinationType.USER_LOCATION, DestinationType.MAP_POINT -> gson.fromJson(delegate.getString("$key:$KEY_DESTINATION", ""), DestinationData.MapPoint::class.java)
                DestinationType.LOCATION_AIRPORT, DestinationType.LOCATION_POI -> gson.fromJson(delegate.getString("$key:$KEY_DESTINATION", ""), DestinationData.Poi::class.java)
            }
            // A missing timestamp reads as 0, and the same value goes into both CalendarData and
            // SearchParams.
            val lastUpdateTimestamp = delegate.getLong("$key:$KEY_UPDATE_TIMESTAMP", 0)
            val calendarData = CalendarData(
                checkIn = if (delegate.contains("$key:$KEY_CHECK_IN_STRING")) {
                    LocalDate.parse(delegate.getString("$key:$KEY_CHECK_IN_STRING", ""), DateTimeFormatter.ISO_LOCAL_DATE)
                } else {
                    Instant.ofEpochMilli(delegate.getLong("$key:$KEY_CHECK_IN", 0)).atZone(ZoneId.systemDefault()).toLocalDate()
                },
                checkOut = if (delegate.contains("$key:$KEY_CHECK_OUT_STRING")) {
                    LocalDate.parse(delegate.getString("$key:$KEY_CHECK_OUT_STRING", ""), DateTimeFormatter.ISO_LOCAL_DATE)
                } else {
                    Instant.ofEpochMilli(delegate.getLong("$key:$KEY_CHECK_OUT", 0)).atZone(ZoneId.systemDefault()).toLocalDate()
                },
                lastUpdateTimestamp = lastUpdateTimestamp
            )
            // GuestsData checks the values again, so a stored out-of-range value comes back as a
            // default instead of failing.
            val guestsData = GuestsData(
                delegate.getInt("$key:$KEY_ADULTS", GuestsData.DEFAULT_ADULTS),
                KidsSerializer.parse(delegate.getString("$key:$KEY_CHILDREN", ""))
            )
            val additionalData = AdditionalData(
                delegate.getString("$key:$KEY_CURRENCY", ""),
                delegate.getString("$key:$KEY_SELECTION", "").let {
                    // An empty string gives null, so a saved empty selection reads back as null.
                    // Non-numeric pieces are dropped, so "3,x,5" gives [3, 5].
                    if (it.isNotEmpty()) {
                        it.split(",").mapNotNull(String::toIntOrNull)
                    } else null
                }
            )
            SearchParams(destinationData, calendarData, guestsData, additionalData, lastUpdateTimestamp)
        } catch (e: Exception) {
            Timber.i(e)
            defaultData
        }
    }

    override fun set(value: SearchParams) {
        delegate.putString("$key:$KEY_DESTINATION_TYPE", value.destinationData.type.name)
        // Passing the runtime class makes Gson write the subclass's own fields, not just those of
        // the declared type.
        delegate.putString("$key:$KEY_DESTINATION", gson.toJson(value.destinationData, value.destinationData.javaClass))
        delegate.putLong("$key:$KEY_UPDATE_TIMESTAMP", value.lastUpdateTimestamp)
        delegate.putString("$key:$KEY_CHECK_IN_STRING", value.calendarData.checkIn.format(DateTimeFormatter.ISO_LOCAL_DATE))
        delegate.putString("$key:$KEY_CHECK_OUT_STRING", value.calendarData.checkOut.format(DateTimeFormatter.ISO_LOCAL_DATE))
        delegate.putInt("$key:$KEY_ADULTS", value.guestsData.adults)
        delegate.putString("$key:$KEY_CHILDREN", KidsSerializer.toString(value.guestsData.kids))
        delegate.putString("$key:$KEY_CURRENCY", value.additionalData.currency)
        delegate.putString("$key:$KEY_SELECTION", value.additionalData.selection?.joinToString(separator = ",") ?: "")
        // Flipping the flag means the bare key's value changes on every call, even when no field
        // changed.
        delegate.putBoolean(key, !delegate.getBoolean(key, false))
    }

    private companion object {
        const val KEY_DESTINATION_TYPE = ".KEY_DESTINATION_TYPE"
        const val KEY_DESTINATION = ".KEY_DESTINATION"
        const val KEY_CHECK_IN = ".KEY_CHECK_IN"
        const val KEY_CHECK_IN_STRING = ".KEY_CHECK_IN_STRING"
        const val KEY_CHECK_OUT = ".KEY_CHECK_OUT"
        const val KEY_CHECK_OUT_STRING = ".KEY_CHECK_OUT_STRING"
        const val KEY_ADULTS = ".KEY_ADULTS"
        const val KEY_CHILDREN = ".KEY_CHILDREN"
        const val KEY_CURRENCY = ".KEY_CURRENCY"
        const val KEY_SELECTION = ".KEY_SELECTION"
        const val KEY_UPDATE_TIMESTAMP = ".KEY_UPDATE_TIMESTAMP"

        /**
         * One Gson instance is shared by every SearchParamsValue.
         */
        val gson = Gson()
    }

}
