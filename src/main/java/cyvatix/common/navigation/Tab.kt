/*
 * Describes a tab by id, tag and fragment class names, and instantiates its main root fragment.
 */
package cyvatix.common.navigation

import android.content.Context
import androidx.fragment.app.Fragment

abstract class Tab(
    val id: Int,
    val tag: String,
    val mainRootFragment: String,
    val additionalRootFragments: Array<String> = emptyArray()
) {

    /**
     * The main root goes last, so [A, B] plus M gives [A, B, M].
     */
    val rootFragments: Array<String> = additionalRootFragments + mainRootFragment

    open fun createRootFragment(context: Context): Fragment {
        return Fragment.instantiate(context, mainRootFragment)
    }

}
