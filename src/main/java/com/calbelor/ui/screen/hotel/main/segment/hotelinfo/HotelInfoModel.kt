package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import com.calbelor.api.model.Badge
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.Model

/**
 * The "about the hotel" segment: its badges and one text per known fact, in [HotelInfoData] order.
 */
sealed class HotelInfoModel : Model() {

    /**
     * A single object, so all empty states compare equal.
     */
    object Empty : HotelInfoModel()

    /**
     * Keyed by HotelInfoData; a fact missing from info gets no row.
     */
    data class LoadedData(
        val type: PropertyType.Simple,
        val badges: List<Badge>,
        val info: Map<HotelInfoData, CharSequence>
    ) : HotelInfoModel()
}
