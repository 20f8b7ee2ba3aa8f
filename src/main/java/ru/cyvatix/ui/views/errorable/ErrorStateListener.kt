package ru.cyvatix.ui.views.errorable

/**
 * Told each time an ErrorableView's error is shown or cleared.
 */
interface ErrorStateListener {

    /**
     * error is true when the error is shown and false when it is cleared.
     */
    fun stateChanged(error: Boolean)
}
