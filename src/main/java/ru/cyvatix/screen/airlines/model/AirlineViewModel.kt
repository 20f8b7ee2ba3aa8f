/*
 * Immutable airline record of ten string fields, each defaulting to empty; implements Serializable
 * so instances can be serialized whole.
 */
package ru.cyvatix.screen.airlines.model

import java.io.Serializable

data class AirlineViewModel(
    val iata: String = "",
    val name: String = "",
    val url: String = "",
    val phone: String = "",
    val feedback: String = "",
    val address: String = "",
    val baggage: String = "",
    val animals: String = "",
    val checkin: String = "",
    val wiki: String = ""
) : Serializable
