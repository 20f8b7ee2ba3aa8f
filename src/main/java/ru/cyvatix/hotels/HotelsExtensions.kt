/*
 * Maps passenger counts to hotel guests: adults are capped at four, and children and infants
 * become an age list of at most four.
 */
package ru.cyvatix.hotels

import com.calbelor.sdk.model.params.GuestsData
import ru.cyvatix.core.search.params.Passengers

private const val AGE_INFANT = 2
private const val AGE_CHILD = 12

fun Passengers.toHotelsGuestData(): GuestsData {
    val adults = Math.min(adults, 4)

    val children = Math.min(children, 4).let {
        return@let (1..it).map { AGE_CHILD }
    }

    val infants = Math.min(infants, 4).let {
        return@let (1..it).map { AGE_INFANT }
    }

    // Children and infants together are limited to four
    val guestsAges = (children + infants).take(4)

    return GuestsData(
        adults = adults,
        kids = guestsAges
    )
}
