package ru.cyvatix.statistics.base

/**
 * An event of one of the flights statistics ([Statistics]); each statistics has its own sealed
 * family of events.
 */
abstract class StatisticsEvent
