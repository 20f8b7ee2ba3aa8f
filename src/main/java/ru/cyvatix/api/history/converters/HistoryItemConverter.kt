/*
 * A history item exists in three forms: HistoryDbModel in the local table, HistoryApiModel for the
 * server, and SearchParams for repeating the search. The database and server forms copy their
 * fields one to one. Passengers are split into three counts or rebuilt from them, so a round trip
 * keeps serverId, price and timestamp. A finished search becomes a database item in which null
 * segment fields are empty strings, and isComplex is true only for open-jaw searches.
 */
package ru.cyvatix.api.history.converters

import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.HistorySegmentDbModel

/**
 * Converts history items between the local table, the server model and search params.
 */
object HistoryItemConverter {

    /**
     * The server model has no Passengers object, so its adults, children and infants are filled
     * from the item's single Passengers value.
     */
    @JvmStatic
    fun toHistoryApiModel(item: HistoryDbModel): HistoryApiModel {
        // Read once, so all three counts come from the same value.
        val passengers = item.getPassengers()
        return HistoryApiModel(
            serverId = item.serverId,
            segments = item.getSegments(),
            adults = passengers.adults,
            children = passengers.children,
            infants = passengers.infants,
            tripClass = item.tripClass,
            price = item.price,
            timestamp = item.timestamp,
            isComplex = item.isComplex
        )
    }

    /**
     * The reverse of toHistoryApiModel: the three counts are regrouped into Passengers and
     * serverId is kept. The local copy thus still refers to its server record.
     */
    @JvmStatic
    fun toDbHistoryObject(item: HistoryApiModel): HistoryDbModel =
        HistoryDbModel(
            segments = item.segments,
            isComplex = item.isComplex,
            passengers = Passengers(item.adults, item.children, item.infants),
            tripClass = item.tripClass,
            serverId = item.serverId,
            price = item.price,
            timestamp = item.timestamp
        )

    /**
     * A finished search as a new history item: its segments with place types, the cheapest price
     * found and the current time. The server id is assigned later.
     */
    @JvmStatic
    fun toDbHistoryObject(searchParams: SearchParams, searchData: SearchData): HistoryDbModel =
        HistoryDbModel(
            segments = searchParams.segments.map { segment ->
                HistorySegmentDbModel(
                    segment.origin.orEmpty(),
                    segment.destination.orEmpty(),
                    segment.date.orEmpty(),
                    Segment.typeToString(segment.originType),
                    Segment.typeToString(segment.destinationType)
                )
            },
            isComplex = searchParams.type == SearchParams.TYPE_OPEN_JAW,
            passengers = Passengers(searchParams.passengers),
            tripClass = searchParams.tripClass,
            price = searchData.minPrice,
            timestamp = System.currentTimeMillis()
        )

    /** Search params that repeat the history item's search in the given currency. */
    @JvmStatic
    fun toSearchParams(item: HistoryDbModel, currency: String?): SearchParams =
        SearchParams.Builder()
            .segments(item.getSegments().map { historySegment ->
                Segment(historySegment.date, historySegment.origin, historySegment.destination).apply {
                    // The place type strings are turned back into types here, undoing the
                    // Segment.typeToString step of the search overload, so the search repeats with
                    // the same kinds of places.
                    originType = SegmentTypeConverter.toType(historySegment.originType)
                    destinationType = SegmentTypeConverter.toType(historySegment.destinationType)
                }
            })
            .passengers(Passengers(item.getPassengers()))
            .tripClass(item.tripClass)
            .currency(currency)
            .build()
}
