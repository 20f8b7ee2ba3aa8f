/*
 * Dialog that lists support contacts and launches the chosen one. Instances must come from create,
 * which stores the contacts in the arguments. The lazy contacts property reads them back on first
 * use in onViewCreated, where one row per contact is inflated into the container beside a button
 * that only dismisses. Tapping a row starts that contact's intent and closes the dialog.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.ui.BaseDialogFragment

class SupportContactsDialogFragment : BaseDialogFragment() {

    /**
     * Lazy so the arguments are read only once they are needed, and requireArguments throws if no
     * arguments were set.
     */
    private val contacts: ArrayList<PresentationSupportContact> by lazy { resolveContacts(requireArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog_WrapContent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_app_rate_support_contacts, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.laterButton).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    dismiss()
                }
            }
        )

        contacts
            .map { contact -> createContactView(contact) }
            .forEach { contactView -> requireView().findViewById<LinearLayout>(R.id.contactsContainer).addView(contactView) }
    }

    private fun createContactView(contact: PresentationSupportContact): View {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.item_support_contact, requireView().findViewById(R.id.contactsContainer), false)
            .apply {
                findViewById<ImageView>(R.id.icon).setImageResource(contact.icon)
                // Tints the icon background with the contact's color resource, resolved against
                // the current context.
                findViewById<ImageView>(R.id.icon).backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, contact.backgroundColor)
                )
                findViewById<TextView>(R.id.title).text = context.getString(contact.title)

                setOnClickListener(
                    object : MonkeySafeClickListener() {
                        override fun onSafeClick(v: View) {
                            // If the fragment is no longer attached, activity is null and nothing
                            // starts, but the dialog still dismisses.
                            activity?.startActivity(contact.intent)
                            dismiss()
                        }
                    }
                )
            }
    }

    companion object {

        private const val CONTACTS_EXTRA = "contacts_extra"

        fun create(contacts: List<PresentationSupportContact>): SupportContactsDialogFragment {
            return SupportContactsDialogFragment().apply {
                // The list is copied into an ArrayList and stored under CONTACTS_EXTRA, the same
                // key resolveContacts reads.
                arguments = bundleOf(
                    CONTACTS_EXTRA to ArrayList(contacts)
                )
            }
        }

        private fun resolveContacts(bundle: Bundle): ArrayList<PresentationSupportContact> {
            return bundle.getParcelableArrayList(CONTACTS_EXTRA)
                ?: error("Can't resolve contacts list")
        }
    }
}
