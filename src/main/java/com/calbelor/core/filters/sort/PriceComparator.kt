/*
 * Orders hotels by ascending minPriceOffer price, placing hotels with no offer or price last.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class PriceComparator : Comparator<GodHotel> {

    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return nullsLast<Double>().compare(hotel1.minPriceOffer?.price, hotel2.minPriceOffer?.price)
    }
}
