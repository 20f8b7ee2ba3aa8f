package ru.cyvatix.api.places.params

/**
 * A places autocomplete query: the typed [term] in [locale], among the place [types].
 */
class SearchByNameParams(
    val term: String,
    val locale: String,
    val types: Array<String>
)
