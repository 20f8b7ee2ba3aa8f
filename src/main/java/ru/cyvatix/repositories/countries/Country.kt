/*
 * Holds one country's code and its display name.
 */
package ru.cyvatix.repositories.countries

data class Country(
        val code: String,
        val name: String
)
