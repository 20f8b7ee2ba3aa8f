package ru.cyvatix.api

/**
 * The hosts the flights side talks to: the flight search engine.
 */
data class HostsConfig(
    val flightEngineHost: String
)
