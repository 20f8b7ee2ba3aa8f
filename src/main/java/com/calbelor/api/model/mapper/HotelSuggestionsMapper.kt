/*
 * Maps each suggestion in the response to a HotelSuggestion carrying only its id and price,
 * keeping response order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelSuggestion
import com.calbelor.api.proto.HotelSuggestResponse

object HotelSuggestionsMapper {

    fun map(proto: HotelSuggestResponse): List<HotelSuggestion> {
        return proto.suggestsList.map { suggests ->
            HotelSuggestion(
                id = suggests.id,
                price = suggests.price
            )
        }
    }

}
