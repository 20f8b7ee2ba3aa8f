/*
 * Renders the blocking screen that is opened as an overlay. It inflates its layout, fills the
 * title with the installed app's label read through the package manager, and turns a back press
 * into finishing the host activity.
 */
package ru.cyvatix.screen.restriction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cyvatix.common.navigation.OnBackPressHandler
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

class AppRestrictedFragment : BaseFragment(), OnBackPressHandler {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_app_restricted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label is passed as the format argument of the title string, so the text follows
        // whatever name the package manager reports for this application.
        requireView().findViewById<TextView>(R.id.tvRestrictedTitle).text = getString(
            R.string.application_restricted_title,
            requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString()
        )
    }

    // Back press leaves the app instead of returning to a restricted screen
    override fun onBackPressedHandled(): Boolean {
        requireActivity().finish()
        return true
    }
}
