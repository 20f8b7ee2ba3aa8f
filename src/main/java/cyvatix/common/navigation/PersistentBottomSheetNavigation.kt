/*
 * Shows at most one fragment in a bottom-sheet container and drives the sheet's
 * BottomSheetBehavior to open, move and hide it. open() makes the container visible, swaps in the
 * fragment and optionally sets a state. close() only hides the sheet. The fragment is removed, and
 * the close event published, by the hidden-state callback that restoreSnapshots() installs. So
 * restoreSnapshots() must be called before close() can fully tear the sheet down.
 */
package cyvatix.common.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Handles navigation for a persistent bottom sheet placed in the container view with the given id.
 *
 * There can be only one bottom sheet at the moment.
 *
 * Create instance
 * ```
 * private val navigation = PersistentBottomSheetNavigation(R.id.container)
 * ```
 *
 * To navigate use the following methods:
 * ```
 * navigation.open()
 * navigation.close()
 * ```
 */
class PersistentBottomSheetNavigation(
    @IdRes private val containerViewId: Int
) {
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

    /**
     * Last state requested through setState(). It is compared only while the sheet is settling.
     */
    private var targetState: Int? = null

    fun open(activity: FragmentActivity, fragment: Fragment, initialState: Int?) {
        activity.supportFragmentManager.beginTransaction().apply {
            val bottomSheet = bottomSheetContainer(activity)
            // The container is shown before the fragment is attached, because removeBottomSheet()
            // leaves it gone.
            bottomSheet.isVisible = true

            replace(containerViewId, fragment)

            commitAllowingStateLoss()
        }

        // A null initialState leaves the sheet in whatever state the behavior already has.
        if (initialState != null) setState(activity, initialState)

        navigationEvents.accept(OpenPersistentBottomSheetEvent(fragment::class.java))
    }

    /**
     * Should be called from host activity on back press.
     *
     * @return false if there is no bottom sheet fragment, otherwise whether the bottom sheet was hideable before closing
     */
    fun close(activity: FragmentActivity): Boolean {
        val fragment = currentBottomSheet(activity)
        if (fragment == null) return false

        val wasHideable = bottomSheetBehavior(activity).isHideable
        // The sheet is forced hideable so that STATE_HIDDEN can be reached. The earlier flag is
        // reported back to the caller but is not restored here.
        bottomSheetBehavior(activity).isHideable = true
        setState(activity, BottomSheetBehavior.STATE_HIDDEN)

        return wasHideable
    }

    private fun setState(activity: FragmentActivity, state: Int) {
        val bottomSheetBehavior = bottomSheetBehavior(activity)
        // Skips a repeated request for the state the sheet is already settling toward, so an
        // animation in progress is not restarted.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING && targetState == state) return
        bottomSheetBehavior.state = state
        targetState = state
    }

    private fun removeBottomSheet(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().apply {
            currentBottomSheet(activity)?.let { remove(it) }

            commitAllowingStateLoss()
        }
        // The container is made gone after the fragment is removed, matching open(), which makes
        // it visible again.
        bottomSheetContainer(activity).isGone = true
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val fragment = currentBottomSheet(activity)
        // Only a SavableFragment is saved, under its class name.
        if (fragment != null && fragment is SavableFragment) {
            snapshots[fragment::class.java.name] = fragment.takeSnapshot()
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        // Set snapshot before close callback is called.
        currentBottomSheet(activity)?.let {
            if (it is SavableFragment) {
                it.setInitialSnapshot(savedSnapshots[it::class.java.name])
            }
        }

        // setBottomSheetCallback keeps a single callback, so each call replaces the previously
        // installed close handler.
        bottomSheetBehavior(activity).onClose {
            // The null check means that a second hidden transition with the fragment already
            // removed publishes no duplicate event.
            currentBottomSheet(activity)?.let {
                navigationEvents.accept(CloseBottomSheetEvent(it::class.java))
                removeBottomSheet(activity)
            }
        }
    }

    fun currentBottomSheet(activity: FragmentActivity): Fragment? {
        // Returns whichever fragment currently occupies the container, or null if it is empty.
        return activity.supportFragmentManager.findFragmentById(containerViewId)
    }

    private fun bottomSheetBehavior(activity: FragmentActivity): BottomSheetBehavior<View> {
        // BottomSheetBehavior.from throws if the container's layout params do not carry a
        // BottomSheetBehavior.
        return BottomSheetBehavior.from(bottomSheetContainer(activity))
    }

    private fun bottomSheetContainer(activity: FragmentActivity): View {
        return activity.findViewById(containerViewId)
    }

    private fun BottomSheetBehavior<*>.onClose(action: (Int) -> Unit) {
        setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the transition to STATE_HIDDEN triggers the action, which receives that
                // state. Sliding and other states are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) action(newState)
            }
        })
    }
}
