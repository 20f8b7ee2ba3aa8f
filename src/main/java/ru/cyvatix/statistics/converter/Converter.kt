package ru.cyvatix.statistics.converter

/**
 * Turns a value into the form a statistics parameter takes; null when it has none.
 */
interface Converter<T, R> {

    /**
     * Accepts a null input, so callers need no null check first.
     */
    fun convert(value: T?): R?
}
