/*
 * Before handing off to AppRouter, both overlay paths mark any BaseFragment as an overlay.
 */
package ru.cyvatix.ui

import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import ru.cyvatix.ui.fragment.BaseFragment

class AsAppRouter(logger: (String) -> Unit = {}) : AppRouter(logger) {

    override fun openOverlay(fragment: Fragment, addToBackStack: Boolean, replace: Boolean): Unit? {
        // Other fragment types pass through unmarked. The flag is set before the superclass call,
        // so it is already in place when the fragment is handed on.
        if (fragment is BaseFragment) {
            fragment.isOverlay = true
        }
        return super.openOverlay(fragment, addToBackStack, replace)
    }

    override fun addOverlay(fragment: Fragment, addToBackStack: Boolean): Unit? {
        if (fragment is BaseFragment) {
            fragment.isOverlay = true
        }
        return super.addOverlay(fragment, addToBackStack)
    }
}
