package cyvatix.common.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Single entry point for navigation commands. It works through the [navigator] of the attached
 * activity: with no activity attached, or when the navigator lacks the needed navigation, a command
 * does nothing and returns null. Every command is reported to [logger].
 */
open class AppRouter(private val logger: (String) -> Unit = {}) {

    // Null until the first attach and after the attached activity is detached; every command that
    // needs an activity then does nothing and returns null.
    private var activity: FragmentActivity? = null

    var navigator: Navigator? = null
        // The setter gets another JVM name because it would otherwise have the same signature as
        // setNavigator below.
        @JvmName("assignNavigator") set

    fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
    }

    fun attachActivity(activity: FragmentActivity) {
        log("attachActivity(${activity.javaClass.simpleName})")
        this.activity = activity
    }

    /**
     * Only detaches [activity] if it is the attached one, so a new activity attached before the
     * old one is destroyed stays attached.
     */
    fun detachActivity(activity: FragmentActivity) {
        log("detachActivity(${activity.javaClass.simpleName})")
        if (this.activity === activity) {
            this.activity = null
        }
    }

    // The navigator is read once, at this call: with none set, the stream completes at once, and a
    // navigator set later is not seen by it.
    fun observeNavigationEvents(): Observable<NavigationEvent> =
        navigator?.observeNavigationEvents() ?: Observable.empty()

    fun saveState(): Unit? = withActivity("saveState()") { activity, navigator ->
        navigator.saveSnapshots(activity)
    }

    fun restoreState(): Unit? = withActivity("restoreState()") { activity, navigator ->
        navigator.restoreSnapshots(activity)
    }

    /**
     * Brings [tab] to the front with [fragment] (the tab's root when null) as its only screen:
     * sheets, the search form and overlays are closed and the tab's back stack is cleared.
     */
    fun launch(tab: Tab, fragment: Fragment? = null): Unit? = withActivity("launch(${tab.tag}, ${fragment.name()})") { activity, navigator ->
        navigator.modalBottomSheetNavigation?.close(activity)
        // Everything shown above the tabs is closed first, so the tab opened below ends up in
        // front.
        navigator.searchFormNavigation?.close(activity, animate = false)
        navigator.overlayPersistentBottomSheetNavigation?.close(activity)
        navigator.persistentBottomSheetNavigation?.close(activity)
        navigator.overlayNavigation?.closeAll(activity)
        // Without tabs navigation, the closing above still happens but no tab is opened.
        navigator.tabsNavigation?.let { tabsNavigation ->
            tabsNavigation.tabBackStackManager.clear(tab)
            // Only a change of tab asks open to keep the current screen for back; relaunching the
            // current tab leaves its just cleared stack empty.
            tabsNavigation.open(
                activity,
                fragment ?: tab.createRootFragment(activity),
                tab = tab,
                addToBackStack = tab != tabsNavigation.currentTab
            )
        }
    }

    fun currentTab(): Tab? = navigator?.tabsNavigation?.currentTab

    fun switchTab(tab: Tab): Unit? = withActivity("switchTab(${tab.tag})") { activity, navigator ->
        navigator.tabsNavigation?.switchTab(activity, tab)
    }

    fun reselectTab(): Unit? = withActivity("reselectTab()") { activity, navigator ->
        navigator.tabsNavigation?.reselectTab(activity)
    }

    // The default is read at call time; with no current tab, the command is only logged and
    // returns null.
    fun clearTabBackStack(tab: Tab? = currentTab()): Unit? {
        log("clearTabBackStack(${tab?.tag})")
        tab ?: return null
        // Unlike the other commands, this needs a navigator but no attached activity.
        return navigator?.tabsNavigation?.tabBackStackManager?.clear(tab)
    }

    fun openScreen(screen: Fragment, addToBackStack: Boolean = true): Unit? =
        withActivity("openScreen(${screen.name()}, $addToBackStack)") { activity, navigator ->
            navigator.tabsNavigation?.open(activity, screen, addToBackStack = addToBackStack)
        }

    fun openScreen(screen: Fragment, tab: Tab, addToBackStack: Boolean = true): Unit? =
        withActivity("openScreen(${screen.name()}, ${tab.tag}, $addToBackStack)") { activity, navigator ->
            navigator.tabsNavigation?.open(activity, screen, tab, addToBackStack)
        }

    // Queries pass no command, so they are not logged; the same holds for the other current and
    // isOpen queries.
    fun currentScreen(): Fragment? = withActivity { activity, navigator ->
        navigator.tabsNavigation?.currentScreen(activity)
    }

    fun backToRoot(clearState: Boolean = false): Unit? = withActivity("backToRoot($clearState)") { activity, navigator ->
        navigator.tabsNavigation?.backToRoot(activity, hard = clearState)
    }

    /**
     * Goes back from the topmost thing shown: modal sheet, overlay sheet, overlay, search form,
     * persistent sheet, then the tab's screens. When none of them goes back, the activity finishes.
     *
     * @return false when there is no activity to go back in.
     */
    fun back(): Boolean = withActivity("back()") { activity, navigator ->
        val handled = navigator.modalBottomSheetNavigation?.close(activity) == true ||
            navigator.overlayPersistentBottomSheetNavigation?.close(activity) == true ||
            navigator.overlayNavigation?.back(activity) == true ||
            navigator.searchFormNavigation?.close(activity, onBackPress = true) == true ||
            navigator.persistentBottomSheetNavigation?.close(activity) == true ||
            navigator.tabsNavigation?.back(activity) == true
        // Nothing shown went back, so back leaves the activity.
        if (!handled) {
            activity.finish()
        }
        // True also when the activity was finished, since back was still handled.
        true
    } ?: false

    /**
     * Opens [fragment] as an overlay. With [replace] it takes the place of the current overlay,
     * which is kept to come back to when [addToBackStack]; otherwise it is added on top.
     */
    open fun openOverlay(fragment: Fragment, addToBackStack: Boolean = true, replace: Boolean = true): Unit? =
        withActivity("openOverlay(${fragment.name()}, $addToBackStack, $replace)") { activity, navigator ->
            navigator.overlayNavigation?.let { overlayNavigation ->
                if (replace) {
                    // The overlay being replaced is kept for back only when addToBackStack is
                    // true.
                    overlayNavigation.replace(activity, fragment, addToBackStack)
                } else {
                    overlayNavigation.add(activity, fragment, addToBackStack)
                }
            }
        }

    open fun addOverlay(fragment: Fragment, addToBackStack: Boolean = true): Unit? =
        withActivity("addOverlay(${fragment.name()}, $addToBackStack)") { activity, navigator ->
            navigator.overlayNavigation?.add(activity, fragment, addToBackStack)
        }

    fun currentOverlay(): Fragment? = withActivity { activity, navigator ->
        navigator.overlayNavigation?.currentOverlays(activity)?.lastOrNull()
    }

    // Null when there is no activity, navigator or overlay navigation; otherwise the result of
    // closeAll.
    fun closeAllOverlays(): Boolean? = withActivity("closeAllOverlays()") { activity, navigator ->
        navigator.overlayNavigation?.closeAll(activity)
    }

    /**
     * Like [closeAllOverlays], but the overlays are gone when this returns. With no overlay open
     * nothing is flushed, so it may be called while the fragment manager runs a transaction (a
     * screen's onResume).
     */
    fun closeAllOverlaysImmediately(): Boolean? = withActivity("closeAllOverlaysImmediately()") { activity, navigator ->
        navigator.overlayNavigation?.closeAll(activity)?.also { closed ->
            if (closed) activity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * With [skipCollapsed] false the sheet may also rest collapsed, not only expanded or hidden.
     */
    fun openModalBottomSheet(
        fragment: Fragment,
        title: String? = null,
        subtitle: String? = null,
        showHeader: Boolean = true,
        skipCollapsed: Boolean = true
    ): Unit? = withActivity("openModalBottomSheet(${fragment.name()}, $title)") { activity, navigator ->
        navigator.modalBottomSheetNavigation?.let { navigation ->
            navigation.bottomSheetView(activity).bottomSheetLayout.skipCollapsed = skipCollapsed
            // skipCollapsed is written on every open, so the value of an earlier sheet never
            // carries over to this one.
            navigation.open(activity, fragment, title, subtitle, showHeader = showHeader)
        }
    }

    fun closeModalBottomSheet(): Boolean? = withActivity("closeModalBottomSheet()") { activity, navigator ->
        navigator.modalBottomSheetNavigation?.close(activity)
    }

    fun isModalBottomSheetOpen(): Boolean? = withActivity { activity, navigator ->
        navigator.modalBottomSheetNavigation?.isOpen(activity)
    }

    // The fragment is only asked for while the sheet is open, so a closed sheet gives null.
    fun currentModalBottomSheet(): Fragment? = withActivity { activity, navigator ->
        navigator.modalBottomSheetNavigation?.takeIf { it.isOpen(activity) }?.currentFragment(activity)
    }

    // fromBackStack is passed on as onBackPress.
    fun openSearchForm(fragment: Fragment, fromBackStack: Boolean = false): Unit? =
        withActivity("openSearchForm(${fragment.name()}, $fromBackStack)") { activity, navigator ->
            navigator.searchFormNavigation?.open(activity, fragment, onBackPress = fromBackStack)
        }

    fun closeSearchForm(withTransition: Boolean = true): Boolean? =
        withActivity("closeSearchForm($withTransition)") { activity, navigator ->
            navigator.searchFormNavigation?.close(activity, animate = withTransition)
        }

    fun isSearchFormOpen(): Boolean? = withActivity { activity, navigator ->
        navigator.searchFormNavigation?.isOpen(activity)
    }

    fun openPersistentBottomSheet(fragment: Fragment, initialState: Int? = null): Unit? =
        withActivity("openPersistentBottomSheet(${fragment.name()}, $initialState)") { activity, navigator ->
            navigator.persistentBottomSheetNavigation?.open(activity, fragment, initialState)
        }

    fun closePersistentBottomSheet(): Boolean? = withActivity("closePersistentBottomSheet()") { activity, navigator ->
        navigator.persistentBottomSheetNavigation?.close(activity)
    }

    fun closeOverlayPersistentBottomSheet(): Boolean? =
        withActivity("closeOverlayPersistentBottomSheet()") { activity, navigator ->
            navigator.overlayPersistentBottomSheetNavigation?.close(activity)
        }

    fun openOverlayPersistentBottomSheet(fragment: Fragment, initialState: Int? = null): Unit? =
        withActivity("openOverlayPersistentBottomSheet(${fragment.name()}, $initialState)") { activity, navigator ->
            navigator.overlayPersistentBottomSheetNavigation?.open(activity, fragment, initialState)
        }

    // T? lets an action return null itself, so a null result does not prove the activity or
    // navigator was missing.
    private inline fun <T> withActivity(
        command: String? = null,
        action: (FragmentActivity, Navigator) -> T?
    ): T? {
        // Logged before the checks, so commands that do nothing still appear in the log.
        command?.let(::log)
        val activity = activity ?: return null
        val navigator = navigator ?: return null
        return action(activity, navigator)
    }

    private fun log(message: String) {
        logger(message)
    }

    // A null fragment gives the text "null".
    private fun Fragment?.name(): String = this?.javaClass?.simpleName.toString()
}
