/*
 * Shows one fragment at a time in a modal bottom sheet view, which is looked up in the activity by
 * the given id, with the fragment hosted in the bottomSheetViewContainer layout. open adds the
 * fragment, shows the view and installs an onClosed callback that later removes the fragment. If a
 * sheet is already open, open closes it first and reopens from that callback. Open and close
 * events go out through navigationEvents, and every call finds its views through the activity it
 * is given.
 */
package cyvatix.common.navigation

import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.view.BottomSheetView
import com.jakewharton.rxrelay2.PublishRelay

open class ModalBottomSheetNavigation(
    @IdRes private val bottomSheetViewId: Int
) {

    /**
     * A PublishRelay has no replay, so subscribers only see events emitted after they subscribe.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create<NavigationEvent>()

    fun isOpen(activity: FragmentActivity): Boolean = bottomSheetView(activity).isBottomSheetOpened

    open fun open(
        activity: FragmentActivity,
        fragment: Fragment,
        title: String?,
        subtitle: String?,
        onBackPress: Boolean = false,
        showHeader: Boolean = true
    ) {

        // Setting onClosed here replaces the callback from the earlier open, so for this switch
        // the fragment is removed and open runs again without that callback's close event.
        if (isOpen(activity)) {
            // Reopen with the new fragment once the current sheet has closed
            bottomSheetView(activity).onClosed = {
                removeFragment(activity)
                open(activity, fragment, title, subtitle, onBackPress, showHeader)
            }
            close(activity)
        } else {
            val bottomSheetView = bottomSheetView(activity)
            // commitAllowingStateLoss schedules the add instead of running it at once, and does
            // not throw if the activity state is already saved.
            addFragment(activity, fragment)

            bottomSheetView.showHeader(showHeader)
            bottomSheetView.show()

            bottomSheetView.setTitle(title, subtitle)

            bottomSheetView.onClosed = {
                removeFragment(activity)
                navigationEvents.accept(CloseBottomSheetEvent(fragment.javaClass))
            }

            navigationEvents.accept(OpenBottomSheetEvent(fragment.javaClass))
        }
    }

    fun updateBottomSheetState(activity: FragmentActivity) {
        bottomSheetView(activity).updateBottomSheetState()
    }

    /**
     * Returns true only when a sheet was open and is dismissed here; on a closed sheet it returns
     * false and emits nothing.
     */
    open fun close(activity: FragmentActivity): Boolean {
        return if (isOpen(activity)) {
            val bottomSheet = bottomSheetView(activity)
            bottomSheet.dismiss()
            navigationEvents.accept(CloseBottomSheetEvent(bottomSheet.javaClass))
            true
        } else {
            false
        }
    }

    /**
     * The key is the fragment's class name, so another fragment of the same class written into
     * this map replaces the entry or is replaced by it.
     */
    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        currentFragment(activity)?.let {
            if (it is SavableFragment) {
                snapshots[it.javaClass.name] = it.takeSnapshot()
            }
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        currentFragment(activity)?.let {
            if (it is SavableFragment) {
                it.setInitialSnapshot(savedSnapshots[it.javaClass.name])
            }
        }

        // Unlike the callback from open, this one only removes the fragment and emits no
        // CloseBottomSheetEvent.
        bottomSheetView(activity)
            .onClosed = {
                removeFragment(activity)
            }
    }

    /**
     * checkNotNull throws IllegalStateException when the activity has no view with this id.
     */
    fun bottomSheetView(activity: FragmentActivity): BottomSheetView {
        return checkNotNull(
            activity.findViewById<BottomSheetView>(bottomSheetViewId)
        )
    }

    fun viewContainer(activity: FragmentActivity): FrameLayout {
        return checkNotNull(
            activity.findViewById<FrameLayout>(R.id.bottomSheetViewContainer)
        )
    }

    /**
     * Null when the container holds nothing or the fragment found there is not added.
     */
    fun currentFragment(activity: FragmentActivity): Fragment? {
        with(activity) {
            val fragment = supportFragmentManager.findFragmentById(R.id.bottomSheetViewContainer)
            if (fragment != null && fragment.isAdded) {
                return fragment
            }
        }

        return null
    }

    private fun addFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.bottomSheetViewContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun removeFragment(activity: FragmentActivity) {
        with(activity) {
            val fragmentManager = supportFragmentManager
            fragmentManager.findFragmentById(R.id.bottomSheetViewContainer)
                ?.let {
                    fragmentManager.beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
        }
    }
}
