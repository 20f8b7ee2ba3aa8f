package ru.cyvatix.repositories.searching.metrics

/**
 * A figure computed over the search results: each result is passed to [record], then [get]
 * gives the figure.
 */
interface Metrics<in T, out R> {

    /**
     * With this variance, a Metrics<Any, Int> can be used where a Metrics<String, Number> is
     * expected.
     */
    fun record(data: T)

    fun get(): R
}
