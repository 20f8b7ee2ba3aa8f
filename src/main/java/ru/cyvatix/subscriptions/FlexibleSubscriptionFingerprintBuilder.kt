/*
 * Combines a flexible subscription's origin, destination, month list, one-way flag and optional
 * duration range into one Int fingerprint, folding each hash with multiplier 31.
 */
package ru.cyvatix.subscriptions

import ru.cyvatix.api.subscriptions.flexible.`object`.DurationRange

object FlexibleSubscriptionFingerprintBuilder {

    fun withParams(origin: String, destination: String, months: List<String>, oneWay: Boolean, range: DurationRange?) = 31.let { prime ->
        var result = origin.hashCode()
        result = prime * result + destination.hashCode()
        result = prime * result + months.hashCode()
        result = prime * result + oneWay.hashCode()
        // A missing range contributes 0.
        result = prime * result + (range?.hashCode() ?: 0)
        return@let result
    }
}
