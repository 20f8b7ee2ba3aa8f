package ru.cyvatix.api.places

/**
 * The times a reference data answer carries in its headers (milliseconds, 0 when absent): when
 * the data last changed and the server's time.
 */
data class PlacesInfoHeaderData(
    val lastModifiedTimestamp: Long,
    val serverTime: Long
)
