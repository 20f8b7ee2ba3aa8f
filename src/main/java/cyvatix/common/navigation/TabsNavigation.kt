/*
 * Drives per-tab fragment navigation inside one container view: screens are swapped with replace
 * transactions, and the screen being left is kept as a BackStackEntry under its tab in
 * tabBackStackManager. Changes of currentTab emit SwitchTabEvent through the property observer,
 * while open and back also emit OpenScreenEvent or CloseScreenEvent on navigationEvents. Back
 * walks a fallback chain that can move between tabs. A tab must be set, via open or switchTab,
 * before backToRoot or open without a tab argument, since they call checkNotNull on currentTab.
 */
package cyvatix.common.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.backstack.BackStackEntry
import cyvatix.common.navigation.backstack.TabBackStackManager
import com.jakewharton.rxrelay2.PublishRelay
import kotlin.properties.Delegates.observable

class TabsNavigation(
    private val mainTab: Tab? = null,
    @IdRes private val containerViewId: Int
) {
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create<NavigationEvent>()
    val tabBackStackManager: TabBackStackManager = TabBackStackManager()

    /**
     * The observer fires only for a non-null tab different from the old one, so staying in the
     * same tab emits no SwitchTabEvent.
     */
    var currentTab: Tab? by observable<Tab?>(null) { _, oldTab, newTab ->
        if (newTab != null && newTab != oldTab) {
            navigationEvents.accept(SwitchTabEvent(newTab))
        }
    }
        private set

    /**
     * The default tab is read at call time, so calling with no tab before any tab is set throws
     * IllegalStateException.
     */
    fun open(activity: FragmentActivity, fragment: Fragment, tab: Tab = checkNotNull(currentTab), addToBackStack: Boolean = true) {
        val oldTab = currentTab
        // Read before the transaction so it refers to the screen being left.
        val oldFragment = currentScreen(activity)
        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.fragment_open_enter,
                R.animator.fragment_open_exit
            )
            replace(containerViewId, fragment)
        }.commitAllowingStateLoss()
        // The leaving screen is pushed under the old tab, so after a tab switch it waits in the
        // old tab's stack; the first open has no old fragment and pushes nothing.
        if (addToBackStack && oldFragment != null && oldTab != null) {
            tabBackStackManager.push(oldTab, BackStackEntry.create(oldFragment, activity.supportFragmentManager))
        }
        // Set after the push, so any SwitchTabEvent is emitted before the OpenScreenEvent.
        currentTab = tab
        navigationEvents.accept(OpenScreenEvent(fragment.javaClass, tab))
    }

    fun switchTab(activity: FragmentActivity, tab: Tab) {
        if (tab == currentTab) return

        // Popping removes the entry while it is shown; a tab with no saved entry starts from a new
        // root fragment.
        val tabBackStack = tabBackStackManager.pop(tab)
        val fragment = tabBackStack?.recreateFragment(activity) ?: tab.createRootFragment(activity)
        open(activity, fragment, tab = tab)
    }

    fun reselectTab(activity: FragmentActivity) {
        currentScreen(activity)?.let { currentScreen ->
            if (!currentScreen.isRoot(currentTab)) {
                backToRoot(activity)
            } else if (currentScreen is OnRootReselectHandler) {
                currentScreen.onReselect()
            }
        }
    }

    /**
     * Returns false when no step applies, so nothing changed.
     */
    fun back(activity: FragmentActivity): Boolean {
        val currentTab = currentTab ?: return false
        val currentScreen = currentScreen(activity) ?: return false
        if (currentScreen is OnBackPressHandler) {
            if (currentScreen.onBackPressedHandled()) {
                return true
            }
        }
        // Fallback order: this tab's back stack, this tab's root, other tabs' back stacks, the main tab.
        val newScreen = when {
            // Goes through backTo rather than open, so the screen being closed is not pushed
            // again.
            !tabBackStackManager.empty(currentTab) -> checkNotNull(tabBackStackManager.pop(currentTab)).recreateFragment(activity).also {
                backTo(activity, it)
            }
            !currentScreen.isRoot(currentTab) -> currentTab.createRootFragment(activity).also {
                backTo(activity, it)
            }
            // The no-argument pop yields a tab and its entry, and backTo switches to that tab.
            !tabBackStackManager.empty() -> checkNotNull(tabBackStackManager.pop()).let { (tab, entry) ->
                entry.recreateFragment(activity).also {
                    backTo(activity, it, tab)
                }
            }
            mainTab != null && currentTab != mainTab -> mainTab.createRootFragment(activity).also {
                backTo(activity, it, mainTab)
            }
            else -> return false
        }
        // The event names the tab that was current before the back step.
        navigationEvents.accept(CloseScreenEvent(currentScreen.javaClass, newScreen.javaClass, currentTab))
        return true
    }

    fun backToRoot(activity: FragmentActivity, hard: Boolean = false) {
        val currentTab = checkNotNull(currentTab)
        val currentScreen = checkNotNull(currentScreen(activity))
        if (!hard && currentScreen.isRoot(currentTab)) return

        // resetToRoot runs only when the stack holds more than one entry; the pop below then takes
        // what remains.
        if (tabBackStackManager.size(currentTab) > 1) {
            tabBackStackManager.resetToRoot(currentTab)
        }

        val tab = tabBackStackManager.pop(currentTab)
        // A soft reset reuses the saved entry only when its class is a root of this tab; a hard
        // reset always builds a new root fragment.
        val root = tab?.takeIf { !hard && it.fragmentClass.name in currentTab.rootFragments }
        val rootFragment = root?.recreateFragment(activity)
            ?: currentTab.createRootFragment(activity)

        backTo(activity, rootFragment)
    }

    /**
     * Without toTab the tab stays the same.
     */
    private fun backTo(activity: FragmentActivity, fragment: Fragment, toTab: Tab = checkNotNull(currentTab)) {
        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.fragment_close_enter,
                R.animator.fragment_close_exit
            )
            replace(containerViewId, fragment)
        }.commitAllowingStateLoss()
        currentTab = toTab
    }

    /**
     * Save snapshots.
     *
     * Stores the snapshot of the current screen under its class name.
     */
    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val currentScreen = currentScreen(activity)
        if (currentScreen is SavableFragment) {
            snapshots[currentScreen.javaClass.name] = currentScreen.takeSnapshot()
        }
    }

    /**
     * Restore snapshot.
     *
     * Hands the current screen the snapshot saved under its class name.
     */
    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        val currentScreen = currentScreen(activity)
        if (currentScreen is SavableFragment) {
            currentScreen.setInitialSnapshot(savedSnapshots[currentScreen.javaClass.name])
        }
    }

    fun currentScreen(activity: FragmentActivity): Fragment? {
        val fm = activity.supportFragmentManager
        return fm.findFragmentById(containerViewId)
    }

    /**
     * A null tab counts as not root.
     */
    private fun Fragment.isRoot(tab: Tab?): Boolean {
        return tab?.rootFragments?.contains(javaClass.name) == true
    }
}
