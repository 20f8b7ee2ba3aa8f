/*
 * Enumerates the two unit systems, each paired with its string key.
 */
package com.calbelor.api.model

enum class UnitSystem(val key: String) {
    METRIC("metric"),
    NON_METRIC("nonmetric")
}
