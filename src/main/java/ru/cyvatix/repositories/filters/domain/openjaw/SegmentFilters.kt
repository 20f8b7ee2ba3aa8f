/*
 * Builds the per-segment group of filters for an open-jaw search, where each segment index gets
 * its own group. A Creator receives lists of segments through record and passes each list on to
 * its eight sub-creators. Calling create then builds a SegmentFilters, whose property initializers
 * ask each sub-creator for its filter, so record calls must come before create. The Wi-Fi,
 * multimedia and USB filters are built once in the Creator from flight info, and every
 * SegmentFilters made by that Creator holds these same three instances.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.repositories.filters.domain.base.SegmentsFilterGroup
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter

class SegmentFilters(
    val segmentIndex: Int,
    tag: String,
    creator: Creator
) : SegmentsFilterGroup(tag) {

    /**
     * These filters are made while the constructor runs, so they only reflect the data recorded
     * into the creator before create was called.
     */
    val airportsFilterGroup: AirportsFilterGroup = creator.airportsFilterCreator.create()
    val durationFilter: DurationFilter = creator.durationFilterCreator.create()
    val stopOversCountFilter: StopOversCountFilter = creator.stopOverSizeFilterCreator.create()
    val stopOversDelayFilter: StopOversDelayFilter = creator.stopOverDelayFilterCreator.create()
    val overnightFilter: OvernightFilter = creator.overnightFilterCreator.create()
    val sameAirportsFilter: SameAirportsFilter = creator.sameAirportsFilterCreator.create()
    val departureTimeFilter: DepartureTimeFilter = creator.takeoffTimeFilterCreator.create()
    val arrivalTimeFilter: ArrivalTimeFilter = creator.landingTimeFilterCreator.create()
    /**
     * This is a property read, not a create call, so groups built by one Creator share this filter
     * object.
     */
    val wifiFilter: WifiFilter = creator.wifiFilter
    val multimediaFilter: MultimediaFilter = creator.multimediaFilter
    val usbFilter: UsbFilter = creator.usbFilter

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the properties it lists, or the list would hold nulls.
     */
    init {
        items = listOf(
            airportsFilterGroup,
            durationFilter,
            stopOversCountFilter,
            stopOversDelayFilter,
            departureTimeFilter,
            arrivalTimeFilter,
            overnightFilter,
            wifiFilter,
            multimediaFilter,
            usbFilter,
            sameAirportsFilter
        )
    }

    class Creator(
        private val segmentIndex: Int,
        airports: Map<String, AirportData>,
        flightInfos: Map<String, FlightInfo>
    ) : FilterCreator<List<ProposalSegment>> {

        /**
         * The airports map goes only to the airports creator, and flightInfos only to the three
         * amenity filters below.
         */
        val airportsFilterCreator = AirportsFilterGroup.Creator(airports)
        val durationFilterCreator = DurationFilter.Creator()
        val stopOverSizeFilterCreator = StopOversCountFilter.Creator()
        val stopOverDelayFilterCreator = StopOversDelayFilter.Creator()
        val overnightFilterCreator = OvernightFilter.Creator()
        val sameAirportsFilterCreator = SameAirportsFilter.Creator()
        val takeoffTimeFilterCreator = DepartureTimeFilter.Creator()
        val landingTimeFilterCreator = ArrivalTimeFilter.Creator()

        /**
         * These three filters take no part in record, so their setup depends only on the
         * flightInfos map given here.
         */
        val wifiFilter = WifiFilter(flightInfos)
        val multimediaFilter = MultimediaFilter(flightInfos)
        val usbFilter = UsbFilter(flightInfos)

        /**
         * Every recorded segment list goes to all eight sub-creators. The amenity filters get
         * nothing from here.
         */
        override fun record(data: List<ProposalSegment>) {
            airportsFilterCreator.record(data)
            durationFilterCreator.record(data)
            stopOverSizeFilterCreator.record(data)
            stopOverDelayFilterCreator.record(data)
            sameAirportsFilterCreator.record(data)
            takeoffTimeFilterCreator.record(data)
            landingTimeFilterCreator.record(data)
            overnightFilterCreator.record(data)
        }

        /**
         * The preset is ignored. The tag carries the segment index, so index 1 gives
         * "SegmentFilters_1". Each call builds a new group from the same accumulated sub-creators.
         */
        override fun create(preset: Map<String, String>?): SegmentFilters {
            return SegmentFilters(segmentIndex, "SegmentFilters_$segmentIndex", this)
        }

    }
}
