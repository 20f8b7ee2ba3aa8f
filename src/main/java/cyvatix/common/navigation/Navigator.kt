/*
 * Treats up to six optional navigations of one screen as one unit. Their event relays merge into a
 * single stream. Snapshots from all of them are saved into one map kept here and handed back to
 * each on restore, in a fixed order from tabs to the overlay persistent sheet. saveSnapshots must
 * run before restoreSnapshots for any state to come back.
 */
package cyvatix.common.navigation

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Abstraction of navigation
 */
class Navigator(
    val tabsNavigation: TabsNavigation? = null,
    val overlayNavigation: OverlayNavigation? = null,
    val searchFormNavigation: SearchFormNavigation? = null,
    val modalBottomSheetNavigation: ModalBottomSheetNavigation? = null,
    val persistentBottomSheetNavigation: PersistentBottomSheetNavigation? = null,
    val overlayPersistentBottomSheetNavigation: PersistentBottomSheetNavigation? = null
) {
    private var savedSnapshots: Map<String, Any?> = emptyMap()

    /**
     * Only the non-null navigations are merged; with none set, the merged stream completes at once
     * with no events.
     */
    fun observeNavigationEvents(): Observable<NavigationEvent> = Observable.merge(
        mutableListOf<Observable<NavigationEvent>>().apply {
            tabsNavigation?.let { add(it.navigationEvents) }
            overlayNavigation?.let { add(it.navigationEvents) }
            searchFormNavigation?.let { add(it.navigationEvents) }
            modalBottomSheetNavigation?.let { add(it.navigationEvents) }
            persistentBottomSheetNavigation?.let { add(it.navigationEvents) }
            overlayPersistentBottomSheetNavigation?.let { add(it.navigationEvents) }
        }
    )

    fun saveSnapshots(activity: FragmentActivity) {
        // Each call replaces the whole map, and since all six write into the same map, a key
        // written twice keeps the later navigation's value.
        savedSnapshots = mutableMapOf<String, Any?>().apply {
            tabsNavigation?.saveSnapshots(activity, this)
            overlayNavigation?.saveSnapshots(activity, this)
            searchFormNavigation?.saveSnapshots(activity, this)
            modalBottomSheetNavigation?.saveSnapshots(activity, this)
            persistentBottomSheetNavigation?.saveSnapshots(activity, this)
            overlayPersistentBottomSheetNavigation?.saveSnapshots(activity, this)
        }
    }

    /**
     * The map is not cleared, so a second restore hands out the same snapshots again; before any
     * save it is empty.
     */
    fun restoreSnapshots(activity: FragmentActivity) {
        tabsNavigation?.restoreSnapshots(activity, savedSnapshots)
        overlayNavigation?.restoreSnapshots(activity, savedSnapshots)
        searchFormNavigation?.restoreSnapshots(activity, savedSnapshots)
        modalBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
        persistentBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
        overlayPersistentBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
    }
}
