/*
 * Chooses between metric and non-metric distance formatting.
 */
package com.ixdelia.utils.distance

enum class UnitSystem {
    METRIC,
    NON_METRIC
}
