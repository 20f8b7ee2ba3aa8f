/*
 * Pairs an id with a price as an immutable value whose equality compares both fields.
 */
package com.calbelor.api.model

data class HotelSuggestion(
    val id: Int,
    val price: Double
)
