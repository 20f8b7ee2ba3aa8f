/*
 * Holds the support contacts and the code of the recently used method, which is empty when there
 * is none.
 */
package ru.cyvatix.screen.profile.support

import ru.cyvatix.repositories.support_contacts.model.SupportContact

class ProfileSupportModel(
    val recentUsedContactMethod: String = "",
    val supportContacts: List<SupportContact> = emptyList()
)
