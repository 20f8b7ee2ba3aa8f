/*
 * Builds a RateUsConfig from the build type and remote config values. Instant builds get fixed
 * defaults with rating off, and remote config is not read for them. Other builds read four remote
 * values. Each string is mapped to its enum by an exact, case-sensitive match against the enum's
 * value. An unmatched string logs a warning and falls back to a default.
 */
package com.calbelor.core.rateus.config

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo
import timber.log.Timber

object RateUsConfigFactory {
    fun create(
        buildInfo: BuildInfo,
        remoteConfigRepository: HlRemoteConfigRepository
    ): RateUsConfig {
        return when {
            // Instant builds skip remote config entirely, so an instant build still gets OFF even
            // when the remote rate mode is "smart".
            buildInfo.isInstant -> RateUsConfig(
                rateMode = RateMode.OFF,
                controlType = ControlType.BUTTONS,
                emojiType = EmojiType.STARS,
                confirmAfterRate = false
            )
            else -> RateUsConfig(
                rateMode = parseRateMode(remoteConfigRepository.rateMode()),
                controlType = parseControlType(remoteConfigRepository.rateControl()),
                emojiType = parseEmojiType(remoteConfigRepository.rateEmoji()),
                confirmAfterRate = remoteConfigRepository.rateConfirm()
            )
        }
    }

    /**
     * A value that differs only in case, such as "Smart", matches nothing and yields OFF, so a
     * malformed remote value disables rating.
     */
    private fun parseRateMode(value: String): RateMode = when (value) {
        RateMode.OFF.value -> RateMode.OFF
        RateMode.DIRECT.value -> RateMode.DIRECT
        RateMode.SMART.value -> RateMode.SMART
        else -> {
            Timber.tag("RateUsConfig").w("Rate mode $value not found")
            RateMode.OFF
        }
    }

    /**
     * An unmatched value falls back to BUTTONS, the same control used for instant builds.
     */
    private fun parseControlType(value: String): ControlType = when (value) {
        ControlType.BUTTONS.value -> ControlType.BUTTONS
        ControlType.SLIDER.value -> ControlType.SLIDER
        else -> {
            Timber.tag("RateUsConfig").w("ControlType $value not found")
            ControlType.BUTTONS
        }
    }

    /**
     * An unmatched value falls back to STARS, matching the instant-build default.
     */
    private fun parseEmojiType(value: String): EmojiType = when (value) {
        EmojiType.STARS.value -> EmojiType.STARS
        EmojiType.FACES.value -> EmojiType.FACES
        else -> {
            Timber.tag("RateUsConfig").w("EmojiType $value not found")
            EmojiType.STARS
        }
    }
}
