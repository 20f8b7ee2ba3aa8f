/*
 * Holds the resolved rate-us settings that RateUsConfigFactory builds from remote config or
 * instant-build defaults.
 */
package com.calbelor.core.rateus.config

data class RateUsConfig(
    val rateMode: RateMode,
    val controlType: ControlType,
    val emojiType: EmojiType,
    val confirmAfterRate: Boolean
)
