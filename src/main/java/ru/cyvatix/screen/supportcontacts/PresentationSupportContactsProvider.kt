/*
 * Builds the list of support contacts the dialog shows. The final list emitted by the interactor
 * is turned into presentation items, each carrying a ready-to-launch intent, and the items are
 * sorted by their order. Email contacts get a composed feedback email with the log attached.
 * Linkable contacts get a view intent for their URL.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.net.Uri
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Maybe
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor
import ru.cyvatix.repositories.support_contacts.model.SupportContact

class PresentationSupportContactsProvider @Inject constructor(
    private val contactsInteractor: SupportContactsInteractor,
    private val mailComposer: FeedbackEmailComposer,
    private val stringProvider: StringProvider
) {

    /**
     * Only the last emitted list is used, and if the source completes without emitting, the Maybe
     * completes empty. sortedBy is stable, so items with equal order keep the interactor's order.
     */
    fun getContacts(): Maybe<List<PresentationSupportContact>> =
        contactsInteractor
            .getSupportSocialContacts()
            .lastElement()
            .map { contacts ->
                mapToPresentation(contacts)
                    .sortedBy(PresentationSupportContact::order)
            }

    private fun mapToPresentation(contacts: List<SupportContact>): List<PresentationSupportContact> =
        contacts.map { contact ->
            val intent: Intent = prepareIntent(contact)
            when (contact) {
                is SupportContact.EMAIL -> PresentationSupportContact.Email(intent = intent)
                is SupportContact.FACEBOOK -> PresentationSupportContact.Facebook(intent = intent)
                is SupportContact.VK -> PresentationSupportContact.VK(intent = intent)
            }
        }

    /**
     * A contact that is neither EMAIL nor Linkable throws here, and because this runs inside map
     * in getContacts, it surfaces as an error of the Maybe.
     */
    private fun prepareIntent(contact: SupportContact): Intent =
        when (contact) {
            is SupportContact.EMAIL -> mailComposer.prepareEmailIntent(
                chooserTitle = stringProvider.getString(R.string.app_rate_choose_email_client),
                subject = stringProvider.getString(R.string.app_rate_support_mail_subject),
                message = stringProvider.getString(R.string.app_rate_tell_what_wrong),
                attachLog = true
            )
            is SupportContact.Linkable -> Intent(Intent.ACTION_VIEW, Uri.parse(contact.url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            else -> throw IllegalArgumentException("Unknown type of support contact: $contact")
        }
}
