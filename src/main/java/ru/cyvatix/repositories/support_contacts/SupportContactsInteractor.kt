/*
 * Builds the list of support contacts offered to the user. Social networks come from the
 * repository for the server-supported locale, and a network is kept only if at least one of its
 * app packages is installed on the device. Kept networks are mapped to contacts, and the email
 * contact is always appended last.
 */
package ru.cyvatix.repositories.support_contacts

import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import ru.cyvatix.repositories.support_contacts.model.SupportSocialNetwork
import ru.cyvatix.repositories.support_contacts.model.toContact
import ru.cyvatix.source.DeviceDataProvider

class SupportContactsInteractor @Inject constructor(
    private val repository: SupportSocialNetworksRepository,
    private val deviceDataProvider: DeviceDataProvider
) {
    /**
     * Equal consecutive lists are skipped by element equality, so a fresh fetch matching the
     * cached list emits nothing new. An empty list still yields [EMAIL].
     */
    fun getSupportSocialContacts(): Observable<List<SupportContact>> = repository
        .getSocialNetworks(LocaleUtil.getServerSupportedLocale())
        .distinctUntilChanged()
        .map { socialNetworks ->
            socialNetworks
                .filter { socialNetwork -> socialNetwork.isSocialAppInstalled() }
                .toContacts()
                .addEmailContact()
        }

    private fun List<SupportSocialNetwork>.toContacts(): List<SupportContact> = map { it.toContact() }

    private fun List<SupportContact>.addEmailContact(): List<SupportContact> = plus(SupportContact.EMAIL)

    /**
     * True if any package in the set is installed, so Facebook counts with either messenger app.
     */
    private fun SupportSocialNetwork.isSocialAppInstalled(): Boolean = metadata.appPackages
        .any { packageId -> deviceDataProvider.isAppInstalled(packageId) }
}
