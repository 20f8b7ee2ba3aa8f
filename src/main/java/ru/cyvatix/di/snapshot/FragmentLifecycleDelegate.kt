/*
 * Listens to fragment lifecycle callbacks to decide when a fragment's snapshot is dropped from the
 * shared SnapshotsStore. Only HasSnapshot fragments are handled, keyed by snapshotKey. Start,
 * resume and save-state callbacks record whether state was saved since the fragment was last
 * started or resumed. The destroy callback reads that flag: a saved fragment is expected to come
 * back, so its snapshot stays.
 */
package ru.cyvatix.di.snapshot

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentLifecycleDelegate(
    private val snapshotsStore: SnapshotsStore
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * True from onFragmentSaveInstanceState until the next start, resume or destroy; a missing key
     * counts as not saved.
     */
    private val fragmentSaveStates = mutableMapOf<String, Boolean>()

    /**
     * A null saved state means a fresh creation, so any leftover snapshot under this key is
     * dropped and initSnapshot runs again.
     */
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (savedInstanceState == null && f is HasSnapshot) {
            snapshotsStore.remove(f.snapshotKey)
        }
        super.onFragmentCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        if (f !is HasSnapshot) return

        fragmentSaveStates[f.snapshotKey] = false
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (f !is HasSnapshot) return

        fragmentSaveStates[f.snapshotKey] = false
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        super.onFragmentSaveInstanceState(fm, f, outState)
        if (f !is HasSnapshot) return

        fragmentSaveStates[f.snapshotKey] = true
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        if (f !is HasSnapshot) return

        // A finishing activity does not recreate its fragments, so the snapshot is dropped
        // whatever the flag says.
        if (f.requireActivity().isFinishing) {
            snapshotsStore.remove(f.snapshotKey)
            return
        }

        val wasSaved = fragmentSaveStates[f.snapshotKey] == true
        if (wasSaved) {
            fragmentSaveStates[f.snapshotKey] = false
        } else {
            // Walks up the parent chain and stops at the first ancestor that is removing.
            var parentRemoving = false
            var parentFragment: Fragment? = f.parentFragment
            while (parentRemoving.not() && parentFragment != null) {
                parentRemoving = parentFragment.isRemoving
                parentFragment = parentFragment.parentFragment
            }

            // Not saved and removed, directly or through an ancestor, means the snapshot is
            // dropped; a fragment destroyed unsaved but not removed keeps it.
            if (f.isRemoving || parentRemoving) {
                snapshotsStore.remove(f.snapshotKey)
            }
        }

    }
}
