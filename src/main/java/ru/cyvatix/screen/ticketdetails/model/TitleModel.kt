/*
 * Immutable value holding origin and destination strings plus an isComplex flag.
 */
package ru.cyvatix.screen.ticketdetails.model

data class TitleModel(
    val origin: String,
    val destination: String,
    val isComplex: Boolean
)
