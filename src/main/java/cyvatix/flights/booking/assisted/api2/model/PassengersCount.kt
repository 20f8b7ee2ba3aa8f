/*
 * Serializable passenger counts, with adults, children and infants as separate integer fields.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

@Serializable
data class PassengersCount(
  val adults: Int,
  val children: Int,
  val infants: Int
)
