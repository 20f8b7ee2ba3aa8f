/*
 * Converts Direction records into OffersDirection values, one for one, in the same order. The
 * origin city name is looked up synchronously through PlacesRepository, and both date strings are
 * parsed into LocalDate.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.subscriptionsall.domain.Direction

fun List<Direction>.toOffers(
    placesRepository: PlacesRepository
): List<OffersDirection> {

    // Does one blocking lookup per element, and only for the origin, because destinationName is
    // copied as is. A departDate or returnDate that is not in yyyy-MM-dd form throws
    // DateTimeParseException.
    return this.map { direction ->
        OffersDirection(
            origin = direction.origin,
            originName =
                placesRepository.getCityNameForIataSync(
                    direction.origin
                ),
            destination = direction.destination,
            destinationName = direction.destinationName,
            departDate = LocalDate.parse(
                direction.departDate,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ),
            returnDate = LocalDate.parse(
                direction.returnDate,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ),
            price = direction.price,
            isDirect = direction.isDirect,
            tripClass = direction.tripClass
        )
    }
}
