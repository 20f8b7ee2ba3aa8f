/*
 * Describes one onboarding picture. tintColor is used only when isPhoto is false, and showNewBadge
 * reveals the badge.
 */
package ru.cyvatix.screen.onboarding

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.cyvatix.base.R

data class OnboardingPictureViewModel(
    @DrawableRes val drawableResource: Int,
    @ColorRes val tintColor: Int = R.color.brand_primary_500,
    val isPhoto: Boolean = false,
    val showNewBadge: Boolean = false
)
