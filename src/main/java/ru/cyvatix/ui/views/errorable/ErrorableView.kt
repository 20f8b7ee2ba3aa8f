package ru.cyvatix.ui.views.errorable

import io.reactivex.Observable

/**
 * A form field that can show an input error, and tells about its error state as it changes.
 */
interface ErrorableView {

    /** Emits the current error state on subscribe, then each change. */
    fun observeErrorState(): Observable<Boolean>

    fun showError()

    fun clearError()

    fun setErrorStateListener(listener: ErrorStateListener?)

    /**
     * This reads the same state that observeErrorState emits and the listener is told about.
     */
    fun hasError(): Boolean
}
