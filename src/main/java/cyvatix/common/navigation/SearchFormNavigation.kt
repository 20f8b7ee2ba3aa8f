/*
 * Hosts one search-form fragment at a time inside a bottom sheet view that is looked up by id in
 * the given activity. open adds the fragment and shows the sheet, and close either dismisses the
 * sheet or finishes the activity. Both publish open or close events on navigationEvents. The
 * sheet's onClosed callback removes the hosted fragment, and the snapshot methods save and restore
 * that fragment's state, keyed by its class name.
 */
package cyvatix.common.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.view.SearchFormBottomSheetView
import com.jakewharton.rxrelay2.PublishRelay

class SearchFormNavigation(@IdRes private val bottomSheetViewId: Int) {

    /**
     * PublishRelay delivers events only to current subscribers and never terminates, so late
     * subscribers miss earlier events.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

    fun isOpen(activity: FragmentActivity): Boolean {
        return bottomSheetView(activity).isShowing
    }

    fun open(activity: FragmentActivity, fragment: Fragment, onBackPress: Boolean = false) {
        // Guard keeps a second fragment from being added into the container while the sheet is
        // already showing.
        if (isOpen(activity)) return

        val bottomSheetView = bottomSheetView(activity)

        addFragment(activity, fragment)
        bottomSheetView.show(onBackPress)
        // Runs when the sheet reports closing: it removes the hosted fragment and reports that
        // fragment's class in a close event.
        bottomSheetView.onClosed = {
            removeFragment(activity)
            navigationEvents.accept(CloseBottomSheetEvent(fragment.javaClass))
        }
        navigationEvents.accept(OpenBottomSheetEvent(fragment.javaClass))
    }

    /**
     * Closes the bottom sheet, or finishes the activity when [onBackPress] is set and the bottom sheet
     * was shown on back press.
     * @return true if the bottom sheet was open.
     */
    fun close(activity: FragmentActivity, animate: Boolean = true, onBackPress: Boolean = false): Boolean {
        if (!isOpen(activity)) return false

        // A sheet shown on back press is left by finishing the whole activity, and no close event
        // is published on that path.
        if (onBackPress && bottomSheetView(activity).showedOnBackPress) {
            activity.finish()
        } else {
            bottomSheetView(activity).dismiss(animate)
            navigationEvents.accept(CloseBottomSheetEvent(this.javaClass))
        }

        return true
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val currentFragment = currentFragment(activity) ?: return

        if (currentFragment is SavableFragment) {
            // Keyed by fully qualified class name, so restoreSnapshots finds the entry only for a
            // fragment of the same class.
            snapshots[currentFragment.javaClass.name] = currentFragment.takeSnapshot()
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        val currentFragment = currentFragment(activity)

        if (currentFragment is SavableFragment) {
            currentFragment.setInitialSnapshot(savedSnapshots[currentFragment.javaClass.name])
        }

        // Rebinds the close handler after restore, and unlike the handler set in open it publishes
        // no close event.
        bottomSheetView(activity).onClosed = { removeFragment(activity) }
    }

    fun bottomSheetView(activity: FragmentActivity): SearchFormBottomSheetView {
        // Throws IllegalArgumentException if no view has the id, and ClassCastException if the
        // view is of another type.
        return requireNotNull(activity.findViewById<View>(bottomSheetViewId)) as SearchFormBottomSheetView
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, though the change may then not be restored.
     */
    private fun addFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.searchFormContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun removeFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(R.id.searchFormContainer)

        if (currentFragment != null) {
            fragmentManager
                .beginTransaction()
                .remove(currentFragment)
                .commitAllowingStateLoss()
        }
    }

    fun currentFragment(activity: FragmentActivity): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.searchFormContainer)

        // A fragment found by id but not added counts as absent.
        return if (fragment != null && fragment.isAdded) fragment else null
    }
}
