/*
 * A LinearLayout base that keeps an error flag and pushes each showError or clearError change to a
 * single listener set through setErrorStateListener.
 */
package ru.cyvatix.ui.views.errorable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.Observable

abstract class LinearLayoutErrorable(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
        ErrorableView {
    private var hasError = false
    private var errorStateListener: ErrorStateListener? = null

    /**
     * Each call builds a new Observable. Subscribing to it swaps in its own listener and first
     * emits the current hasError value.
     */
    override fun observeErrorState(): Observable<Boolean> {
        return ErrorStateObservable(this)
    }

    override fun showError() {
        hasError = true
        errorStateListener?.stateChanged(hasError)
    }

    override fun clearError() {
        hasError = false
        // There is no check for an unchanged state, so clearing an already clear view still emits
        // false.
        errorStateListener?.stateChanged(hasError)
    }

    override fun setErrorStateListener(listener: ErrorStateListener?) {
        errorStateListener = listener
    }

    override fun hasError() = hasError

}
