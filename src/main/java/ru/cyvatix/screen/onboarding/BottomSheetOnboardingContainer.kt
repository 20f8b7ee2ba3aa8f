package ru.cyvatix.screen.onboarding

import androidx.fragment.app.Fragment

/**
 * The activity hosting the onboarding, which can show a screen (the login) in a bottom sheet
 * over it.
 */
interface BottomSheetOnboardingContainer {

    fun openBottomSheet(fragment: Fragment)

    /**
     * Closes the sheet that openBottomSheet showed.
     */
    fun closeBottomSheet()
}
