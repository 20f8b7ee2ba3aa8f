/*
 * Removes itself after the view's first global layout, then marks the NoInternetView ready and
 * asks the fragment's presenter to check internet availability.
 */
package ru.cyvatix.screen.results

import android.view.View
import android.view.ViewTreeObserver
import ru.cyvatix.ui.views.NoInternetView

internal class AfterLayoutListener(private val view: View, private val fragment: ResultsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (view as NoInternetView).setReadyForAction()
        fragment.getPresenter().checkInternetAvaliability()
    }
}
