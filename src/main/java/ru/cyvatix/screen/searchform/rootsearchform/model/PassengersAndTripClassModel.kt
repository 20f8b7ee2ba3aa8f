/*
 * Parcelable bundle of passengers and trip class, passed to the passengers-and-class bottom sheet.
 */
package ru.cyvatix.screen.searchform.rootsearchform.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.cyvatix.core.search.params.Passengers

@Parcelize
data class PassengersAndTripClassModel(
  val passengers: Passengers,
  val tripClass: String
) : Parcelable
