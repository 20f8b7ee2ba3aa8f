/*
 * Persists one search-history entry as an ORMLite row holding passenger counts, trip class, price,
 * timestamp and the segments flattened into a JSON string column. The secondary constructor keeps
 * the given segments in memory. When the list starts empty, as after a load through the no-arg
 * constructor, getSegments and calculateIsComplex rebuild it from segmentsDBString. Parsing fills
 * any missing point types through SegmentTypeConverter. Passengers are rebuilt from the three
 * count columns and cached the same way. Equality and hashing look only at trip class, segment
 * JSON and passenger counts, so rows that differ only in id, price or timestamp compare equal.
 */
package ru.cyvatix.db.objects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.cyvatix.api.history.converters.SegmentTypeConverter
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

@DatabaseTable
class HistoryDbModel() {
    companion object {

        /**
         * 15 * 60 * 1000 = 900000 ms, the default for cacheLifeTimeInMls.
         */
        const val LIMIT_TIME_IN_MLS = 15 * 60 * 1000  //15 min
        const val SERVER_ID = "server_id"
    }

    @DatabaseField(generatedId = true)
    var id: Long = 0
    private val gson = Gson()

    @DatabaseField
    var cacheLifeTimeInMls: Int = LIMIT_TIME_IN_MLS

    /**
     * Not a column. An empty list means the segments have not yet been parsed from
     * segmentsDBString.
     */
    private var segmentList: List<HistorySegmentDbModel> = listOf()

    @DatabaseField
    lateinit var tripClass: String

    @DatabaseField
    private var adults: Int = 0

    @DatabaseField
    private var children: Int = 0

    @DatabaseField
    private var infants: Int = 0

    @DatabaseField(columnName = SERVER_ID)
    var serverId: Long = 0

    @DatabaseField
    var price: Long = 0

    @DatabaseField
    var timestamp: Long = 0

    @DatabaseField
    var isComplex: Boolean = false

    @DatabaseField
    var segmentsDBString: String? = null

    /**
     * Not a column; null until set by the constructor or first built by getPassengers.
     */
    private var cachedPassengers: Passengers? = null

    constructor(segments: List<HistorySegmentDbModel>,
                isComplex: Boolean? = null,
                passengers: Passengers,
                tripClass: String,
                serverId: Long = 0,
                price: Long,
                timestamp: Long) : this() {

        this.tripClass = tripClass
        adults = passengers.adults
        children = passengers.children
        infants = passengers.infants
        cachedPassengers = passengers
        this.serverId = serverId
        this.price = price
        this.timestamp = timestamp

        segmentList = segments
        // An empty segment list leaves segmentsDBString null.
        if (segments.isNotEmpty()) {
            segmentsDBString = gson.toJson(segments)
        }
        // Must follow the segmentList assignment, since calculateIsComplex reads that list.
        this.isComplex = isComplex ?: calculateIsComplex()
    }

    /**
     * Three or more segments always count as complex and one never does. Two are complex unless
     * the second exactly reverses the first.
     */
    private fun calculateIsComplex(): Boolean {
        if (segmentList.isEmpty()) segmentList = parseSegments()
        when {
            segmentList.size > 2 -> return true
            segmentList.size == 1 -> return false
        }
        val departSegment = segmentList[0]
        val returnSegment = segmentList[1]
        // MOW→LED then LED→MOW is a plain round trip and gives false; MOW→LED then LED→KZN gives
        // true.
        return !(departSegment.origin == returnSegment.destination && departSegment.destination == returnSegment.origin)
    }

    fun getSegments(): List<HistorySegmentDbModel> {
        if (segmentList.isEmpty()) {
            segmentList = parseSegments()
        }
        return segmentList
    }


    /**
     * Reads through the nullable model so JSON saved without origin_type or destination_type still
     * parses. A missing type is derived from its point code.
     */
    private fun parseSegments(): List<HistorySegmentDbModel> {
        val type = object : TypeToken<List<NullableHistorySegmentDbModel>>() {}.type
        // Stored segments may lack their types; derive them from origin/destination
        return gson.fromJson<List<NullableHistorySegmentDbModel>>(segmentsDBString, type).map {
            val originType = it.originType ?: SegmentTypeConverter.tryToGetSegmentType(it.origin)
            val destinationType = it.destinationType ?: SegmentTypeConverter.tryToGetSegmentType(it.destination)
            HistorySegmentDbModel(it.origin, it.destination, it.date, originType, destinationType)
        }
    }

    fun getPassengers(): Passengers {
        if (cachedPassengers == null) {
            cachedPassengers = Passengers(adults, children, infants)
        }
        // Safe to force-unwrap because the branch above fills the field whenever it is null.
        return cachedPassengers!!
    }

    /**
     * Parses the first segment's date as yyyy-MM-dd and asks DateUtils whether it lies before its
     * shift line. A parse failure is logged and returns false.
     */
    fun isDepartDateActual(): Boolean {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()

        val format = SimpleDateFormat("yyyy-MM-dd")
        val departDateCalendar = Calendar.getInstance()
        try {
            departDateCalendar.time = format.parse(getSegments()[0].date)
        } catch (e: ParseException) {
            Timber.e(e)
            return false
        }

        return !DateUtils.isDateBeforeDateShiftLine(departDateCalendar)
    }

    /**
     * Compares the same fields that hashCode combines, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as HistoryDbModel?

        if (tripClass != that!!.tripClass) return false
        if (segmentsDBString != that.segmentsDBString) return false
        if (adults != that.adults) return false
        if (children != that.children) return false
        return infants == that.infants
    }

    override fun hashCode(): Int {
        var result = tripClass.hashCode()
        result = 31 * result + (segmentsDBString?.hashCode() ?: 0)
        result = 31 * result + adults
        result = 31 * result + children
        result = 31 * result + infants
        return result
    }
}
