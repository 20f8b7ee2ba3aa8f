package ru.cyvatix.repositories.locale.provider

/**
 * Picks the region (ISO 3166 code, upper case) the app uses when the user chose none.
 */
interface DefaultRegionProvider {

    /**
     * Implementations return an upper-case ISO 3166 code, such as "DE".
     */
    fun defaultRegion(): String
}
