/*
 * Separates checked baggage from hand baggage, choosing each tariff row's icon and price text.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

enum class BaggageType {
    BAGGAGE,
    HAND_BAGGAGE
}
