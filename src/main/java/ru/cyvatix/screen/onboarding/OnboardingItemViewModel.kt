/*
 * Holds the text, pictures and badge flag for one onboarding page.
 */
package ru.cyvatix.screen.onboarding

import android.text.SpannableString

data class OnboardingItemViewModel(
    val header: SpannableString,
    val message: SpannableString,
    val pictures: List<OnboardingPictureViewModel>,
    val showNewBadge: Boolean = false
)
