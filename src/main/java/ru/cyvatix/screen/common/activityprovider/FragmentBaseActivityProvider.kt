/*
 * Returns the fragment's host activity cast to BaseActivity, or null while the fragment has no
 * activity.
 */
package ru.cyvatix.screen.common.activityprovider

import androidx.fragment.app.Fragment
import ru.cyvatix.ui.activity.BaseActivity

class FragmentBaseActivityProvider(
    private val fragment: Fragment
) : BaseActivityProvider {

    override fun getActivity(): BaseActivity? {
        return fragment.activity as BaseActivity?
    }

}
