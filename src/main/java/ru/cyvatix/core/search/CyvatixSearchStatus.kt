package ru.cyvatix.core.search

/**
 * The state of the ticket search.
 */
enum class CyvatixSearchStatus {
    IDLE,
    SEARCHING,
    FINISHED,
    CANCELED,
    ERROR
}
