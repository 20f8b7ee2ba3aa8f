/*
 * Maps one booking row for OrmLite: the plain values have their own columns, while the segments
 * and the ticket are stored as Gson JSON strings. The full constructor fills both the JSON columns
 * and the in-memory copies. Rows loaded through the no-arg constructor hold only the strings, so
 * the segments and ticket getters parse them on first access and keep the result.
 */
package ru.cyvatix.db.bookings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date
import ru.cyvatix.api.bookings.entity.BookingApiModel

@DatabaseTable(tableName = "booking")
class BookingDbModel {

    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = COLUMN_SERVER_ID)
    lateinit var serverId: String
        private set

    @DatabaseField(columnName = COLUMN_BOOKED_AT)
    lateinit var bookingDate: Date
        private set

    @DatabaseField(columnName = "trip_class")
    lateinit var tripClass: String
        private set

    @DatabaseField(columnName = "adults")
    var adults: Int = 0
        private set

    @DatabaseField(columnName = "children")
    var children: Int = 0
        private set

    @DatabaseField(columnName = "infants")
    var infants: Int = 0
        private set

    @DatabaseField(columnName = "segments")
    private lateinit var segmentsString: String

    @DatabaseField(columnName = "ticket")
    private lateinit var ticketString: String

    /**
     * This is not a DatabaseField, so it is never stored and only holds the parsed ticket.
     */
    private var ticketCache: BookingApiModel.Ticket? = null

    private var segmentList: List<BookingApiModel.Segment> = emptyList()

    private val gson = Gson()

    constructor()

    constructor(serverId: String, bookingDate: Date, tripClass: String, adults: Int, children: Int, infants: Int,
                segments: List<BookingApiModel.Segment>, ticket: BookingApiModel.Ticket) : this() {
        this.serverId = serverId
        this.bookingDate = bookingDate
        this.tripClass = tripClass
        this.adults = adults
        this.children = children
        this.infants = infants
        this.segmentList = segments
        this.segmentsString = gson.toJson(segments)
        this.ticketCache = ticket
        this.ticketString = gson.toJson(ticket)
    }

    // Parsed lazily from the stored JSON column
    val segments: List<BookingApiModel.Segment>
        get() {
            // An empty list also serves as the not-yet-parsed marker, so a booking stored with no
            // segments is parsed again on every call.
            if (segmentList.isEmpty()) {
                val type = object : TypeToken<List<BookingApiModel.Segment>>() {}.type
                segmentList = gson.fromJson(segmentsString, type)
            }
            return segmentList
        }

    val ticket: BookingApiModel.Ticket
        get() {
            if (ticketCache == null) {
                ticketCache = gson.fromJson(ticketString, BookingApiModel.Ticket::class.java)
            }
            return ticketCache as BookingApiModel.Ticket
        }

    val isSearchComplex: Boolean
        get() = segments.size > 2 || segments.size > 1 && (segments[0].origin != segments[1].destination || segments[0].destination != segments[1].origin)

    companion object {
        const val COLUMN_SERVER_ID = "server_id"
        const val COLUMN_BOOKED_AT = "booked_at"
    }
}
