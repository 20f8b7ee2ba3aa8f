package ru.cyvatix.utils

/**
 * A screen that handles the back button itself.
 */
interface BackPressable {

    /**
     * @return true when the press was handled, false to let the activity handle it
     */
    fun onBackPressed(): Boolean
}
