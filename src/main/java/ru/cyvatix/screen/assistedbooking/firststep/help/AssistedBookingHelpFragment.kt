/*
 * Shows airline help: the airline name, an explanatory text and a phone number with a call button.
 * The view model arrives through create, which stores it with FragmentArgumentDelegate, and
 * onViewCreated binds it to the views. Tapping call builds a dial intent and shows a toast when no
 * app can handle it.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cyvatix.common.android.FragmentArgumentDelegate
import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.fragment_assisted_help.*

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.toast.Toasts

class AssistedBookingHelpFragment : BaseFragment() {

    /**
     * create must set this before the fragment's view is built, because onViewCreated reads it.
     */
    private var viewModel: AssistedBookingHelpViewModel by FragmentArgumentDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assisted_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(viewModel)
    }

    private fun bind(viewModel: AssistedBookingHelpViewModel) = with(viewModel) {
        tvAirline.text = airlineName
        // The format string takes the airline name twice, and the app label read from the package
        // manager rather than the appName field.
        tvText.text = getString(
            R.string.assisted_help_text,
            airlineName,
            requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString(),
            airlineName
        )
        tvPhoneNumber.text = phone
        btnCall.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                openDialer(phone)
            }
        })
    }

    private fun openDialer(phone: String) {
        // When activity is null (the fragment is detached), the tap does nothing.
        activity?.let { context ->
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phone")
            }
            // resolveActivity returns null when no installed app handles ACTION_DIAL; the toast
            // then replaces a startActivity call that would throw.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toasts.showNoCallApp(context)
            }
        }
    }

    companion object {

        /**
         * Sets the view model right after construction, so it is in place before onViewCreated
         * reads it.
         */
        fun create(viewModel: AssistedBookingHelpViewModel): AssistedBookingHelpFragment =
            AssistedBookingHelpFragment().also { it.viewModel = viewModel }
    }
}
