package ru.cyvatix.statistics.params

/**
 * Builds the parameters of a statistics event.
 */
interface StatisticsParamsBuilder {

    /**
     * Values are non-null, so absent parameters must be left out of the map.
     */
    fun toMap(): Map<String, Any>
}
