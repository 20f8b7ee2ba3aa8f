package cyvatix.common.navigation.backstack

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cyvatix.common.navigation.SavableFragment

/**
 * What is kept of a screen that left the container: its class, arguments, saved instance state
 * and, for a [SavableFragment], its snapshot. [recreateFragment] builds an equal new instance.
 */
class BackStackEntry private constructor(
    val fragmentClass: Class<out Fragment>,
    private val arguments: Bundle?,
    private val savedState: Fragment.SavedState?,
    private val snapshot: Any?
) {

    fun recreateFragment(context: Context): Fragment {
        // Instantiated by class name through reflection, so the fragment class needs a public
        // no-argument constructor.
        @Suppress("DEPRECATION")
        val fragment = Fragment.instantiate(context, fragmentClass.name, arguments)
        // Set on the new instance before it is added, which the fragment requires.
        savedState?.let(fragment::setInitialSavedState)
        if (fragment is SavableFragment) {
            // Handed over even when null, so the fragment always gets its snapshot call.
            fragment.setInitialSnapshot(snapshot)
        }
        return fragment
    }

    companion object {

        /**
         * The fragment must still be added to [fragmentManager], which saves its state.
         */
        fun create(fragment: Fragment, fragmentManager: FragmentManager): BackStackEntry {
            // A fragment no longer added gives no saved state; only its class, arguments and
            // snapshot are kept.
            val savedState = if (fragment.isAdded) fragmentManager.saveFragmentInstanceState(fragment) else null
            return BackStackEntry(
                fragmentClass = fragment.javaClass,
                arguments = fragment.arguments,
                savedState = savedState,
                snapshot = (fragment as? SavableFragment)?.takeSnapshot()
            )
        }
    }
}
