/*
 * Builds the room amenity filter list over offer–hotel pairs in a fixed order. The private
 * bathroom filter's enabled flag and whether the two bed type filters appear both come from
 * preferences or remote config, read once per call.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.RoomAmenityFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.GodHotel

object RoomAmenityFiltersInitializer {
    fun init(
        filter: RoomAmenityFilters,
        profilePreferences: ProfilePreferences,
        developerPreferences: DeveloperPreferences,
        remoteConfigRepository: HlRemoteConfigRepository,
        items: List<Pair<Proposal, GodHotel>>
    ) {
        // Either the remote config or the developer override alone is enough to show the bed type
        // filters.
        val showBedTypes = remoteConfigRepository.showBedTypes() || developerPreferences.forceShowBedTypes.get()
        // listOfNotNull drops the null placeholders, so with bed types hidden the list has nine
        // filters instead of eleven, and the later filters move up.
        filter.items = listOfNotNull<RoomAmenityFilter>(
            AirConditioningFilter(items),
            HairdryerFilter(items),
            PrivateBathroomFilter(items).apply {
                // Private bathroom starts enabled only when the profile hides dormitory rooms and
                // shared bathrooms.
                isEnabled = !profilePreferences.showDormitoryRoomsAndSharedBathrooms.get()
            },
            if (showBedTypes) DoubleBedFilter(items) else null,
            if (showBedTypes) TwinBedsFilter(items) else null,
            PrivatePoolFilter(items),
            SafeFilter(items),
            SmokingAllowedFilter(items),
            TvFilter(items),
            ViewFilter(items),
            WiFiFilter(items)
        )
    }
}
