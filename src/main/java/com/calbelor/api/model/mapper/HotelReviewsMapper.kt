/*
 * Builds a gate lookup from the response's gates and links, then attaches each review to its gate.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelReview
import com.calbelor.api.proto.ReviewHotelResponse
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber

object HotelReviewsMapper {

    fun map(proto: ReviewHotelResponse): List<HotelReview> {
        // A gate's url is taken from the first link with the same gate id, or stays null when no
        // link matches.
        val gates = proto.gatesMap
            .map { (gateId, gate) ->
                val url = proto.linksList.firstOrNull { it.gateId == gateId }?.url
                gateId to HotelReview.Gate(gateId, gate.beautyName, url)
            }
            .toMap()
        // Reviews whose gate id has no entry in the gate lookup are logged as a warning and
        // dropped.
        return proto.reviewsList.mapNotNull { review ->
            gates[review.gateId]
                ?.let { gate -> map(review, gate = gate) }
                ?: Timber.w("Unknown gate with id=${review.gateId}")
                    .let { null }
        }
    }

    private fun map(proto: com.calbelor.api.proto.HotelReview, gate: HotelReview.Gate): HotelReview {
        // createdAt is read as epoch seconds and converted to a date in the device's default time
        // zone.
        return HotelReview(
            gate = gate,
            rating = proto.rating.`val`,
            authorName = proto.authorName,
            text = proto.text,
            textPositive = proto.textPlus,
            textNegative = proto.textMinus,
            date = Instant.ofEpochSecond(proto.createdAt).atZone(ZoneId.systemDefault()).toLocalDate(),
            url = proto.url
        )
    }

}
