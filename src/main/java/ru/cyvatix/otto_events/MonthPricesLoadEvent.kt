package ru.cyvatix.otto_events

import java.util.Date

/**
 * A calendar month was shown whose prices are not loaded yet; [date] is in that month.
 */
class MonthPricesLoadEvent(@JvmField val date: Date)
