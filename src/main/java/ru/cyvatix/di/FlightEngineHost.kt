package ru.cyvatix.di

import javax.inject.Qualifier

/**
 * Marks the flight engine host the host app passes in (null for the default host).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FlightEngineHost
