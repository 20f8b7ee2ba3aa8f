/*
 * Shows overlay fragments in one container and publishes an open or close event on
 * navigationEvents for each navigation. Two back stacks work together. add() records history in
 * the activity's FragmentManager back stack. replace() records it in overlayBackStack as entries
 * that rebuild the previous fragment. back() unwinds the FragmentManager stack first, then
 * overlayBackStack, and only then removes the last overlay. Which fragments count as overlays is
 * decided each time by currentOverlays(), so this class holds no fragment references of its own.
 */
package cyvatix.common.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.backstack.BackStack
import cyvatix.common.navigation.backstack.BackStackEntry
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Handles navigation for overlay fragments placed in the container view with the given id.
 *
 * Overlays keep their own backstack ([overlayBackStack]), which is independent from the backstacks
 * of other fragments.
 *
 * Create instance
 * private val router = OverlayNavigation(R.id.container)
 *
 * To navigate in an activity or fragment, use the following methods:
 * router.add()
 * router.replace()
 * router.back()
 * router.closeAll()
 *
 * To handle back press in activity call [cyvatix.common.navigation.OverlayNavigation.back] method.
 */
class OverlayNavigation(
    @IdRes
    private val containerViewId: Int
) {
    /**
     * Subscribers receive each open and close event. A PublishRelay does not replay past events to
     * late subscribers.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

    /**
     * Holds only entries pushed by replace(). back() pops them one at a time, and closeAll()
     * drains them.
     */
    val overlayBackStack = BackStack()

    fun add(activity: FragmentActivity, fragment: Fragment, addToBackStack: Boolean) {
        val fragmentManager = activity.supportFragmentManager
        // Null means the container holds no overlay. This choice picks the overlay-style animation
        // and keeps the first overlay out of the back stack.
        val navigatedFrom = currentOverlays(activity).lastOrNull()

        fragmentManager.beginTransaction().apply {
            if (navigatedFrom != null) {
                setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
            } else {
                setCustomAnimations(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
            add(containerViewId, fragment)
            // The first overlay is never put on the back stack, so back() has to remove it
            // explicitly instead of popping.
            if (addToBackStack && navigatedFrom != null) {
                addToBackStack(null)
            }
            commitAllowingStateLoss()
        }

        navigationEvents.accept(OpenOverlayEvent(fragment::class.java))
    }

    fun replace(activity: FragmentActivity, fragment: Fragment, addToBackStack: Boolean) {
        val fragmentManager = activity.supportFragmentManager

        val previousFragments = currentOverlays(activity)
        // With two or more overlays the error is caught and navigatedFrom becomes null. The
        // replace still runs, but it uses the first-overlay animation and records no history.
        val navigatedFrom = runCatching {
            if (previousFragments.size > 1) error("Failed to replace overlay, because container contains more than one overlays")
            previousFragments.lastOrNull()
        }.getOrNull()

        fragmentManager.beginTransaction().apply {
            if (navigatedFrom != null) {
                setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
            } else {
                setCustomAnimations(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
            replace(containerViewId, fragment)
            commitAllowingStateLoss()
        }

        // History goes into overlayBackStack rather than the FragmentManager, because replace()
        // removes the old fragment and back() must recreate it from the saved entry.
        if (addToBackStack && navigatedFrom != null) {
            overlayBackStack.push(BackStackEntry.create(navigatedFrom, fragmentManager))
        }

        navigationEvents.accept(OpenOverlayEvent(fragment::class.java))
    }

    /**
     * Should be called from host activity [android.app.Activity.onBackPressed].
     *
     * @return true if back press has been handled, false if not and should be passed to host activity.
     */
    fun back(activity: FragmentActivity): Boolean {
        val fragment = currentOverlays(activity).lastOrNull()

        if (fragment == null) return false

        // The top overlay gets the first chance to consume the press; if it does, nothing is
        // popped or removed.
        if (fragment is OnBackPressHandler && fragment.onBackPressedHandled()) return true

        val fragmentManager = activity.supportFragmentManager

        // Any exception inside this block is swallowed, and back() still reports the press as
        // handled.
        runCatching {
            // Pop back stack if it has entries
            if (fragmentManager.popBackStackImmediate()) return true

            val transaction = fragmentManager.beginTransaction()

            if (overlayBackStack.isNotEmpty()) {
                transaction.setCustomAnimations(
                    R.animator.fragment_close_enter,
                    R.animator.fragment_close_exit
                )

                // Pops the most recent replace() history and rebuilds that fragment for this
                // activity.
                val previousFragment = overlayBackStack.pop().recreateFragment(activity)
                transaction.replace(containerViewId, previousFragment)

                navigationEvents.accept(CloseOverlayEvent(fragment::class.java, previousFragment::class.java))
            } else {
                transaction.setCustomAnimations(
                    R.anim.overlay_close_enter,
                    R.anim.overlay_close_exit
                )
                // With no history left, the last overlay is removed and the container is left
                // without it.
                transaction.remove(fragment)

                navigationEvents.accept(CloseOverlayEvent(fragment::class.java))
            }
            transaction.commitAllowingStateLoss()
        }
        return true
    }

    fun closeAll(activity: FragmentActivity): Boolean {
        val fragments = currentOverlays(activity)
        if (fragments.isEmpty()) return false

        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
            fragments.forEach { fragment ->
                remove(fragment)
            }
            commitAllowingStateLoss()
        }
        fragments.forEach { fragment ->
            navigationEvents.accept(CloseOverlayEvent(fragment::class.java))
        }

        // Each fragment saved only as history also gets a close event, so a listener sees every
        // overlay closed, not just the visible ones.
        while (overlayBackStack.isNotEmpty()) {
            navigationEvents.accept(CloseOverlayEvent(overlayBackStack.pop().fragmentClass))
        }

        return true
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val fragments = currentOverlays(activity)

        fragments.forEach { fragment ->
            if (fragment is SavableFragment) {
                // Snapshots are keyed by class name, so if two overlays share a class the later
                // one in the list overwrites the earlier.
                snapshots[fragment::class.java.name] = fragment.takeSnapshot()
            }
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        val fragments = currentOverlays(activity)

        fragments.forEach { fragment ->
            if (fragment is SavableFragment) {
                // A fragment with no saved entry receives null.
                fragment.setInitialSnapshot(savedSnapshots[fragment::class.java.name])
            }
        }
    }

    fun currentOverlays(activity: FragmentActivity): List<Fragment> {
        // Only fragments that are added and sit in this container count. The last element is
        // treated as the topmost overlay.
        return activity.supportFragmentManager.fragments.filter { it.id == containerViewId && it.isAdded }
    }
}
