/*
 * Immutable value with four strings: type, text, city name and IATA code.
 */
package ru.cyvatix.screen.ticketdetails.model

data class TransferHintModel(
    val type: String,
    val text: String,
    val cityName: String,
    val iata: String
)
