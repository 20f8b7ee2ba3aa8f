/*
 * Converts API models to domain models, and domain models to contacts. An API entry whose code
 * matches no known Metadata is logged and turned into null, which the repository's mapNotNull
 * removes.
 */
package ru.cyvatix.repositories.support_contacts.model

import ru.cyvatix.api.mobileinfo.model.SocialNetworkApiModel
import timber.log.Timber

fun SocialNetworkApiModel.toSupportSocialNetwork(): SupportSocialNetwork? {
    // Matches on Metadata codes, "vk" or "facebook", not on SupportContact codes.
    val metadata: SupportSocialNetwork.Metadata = when (code) {
        SupportSocialNetwork.Metadata.VK.code -> SupportSocialNetwork.Metadata.VK
        SupportSocialNetwork.Metadata.FACEBOOK.code -> SupportSocialNetwork.Metadata.FACEBOOK
        else -> {
            Timber.e("Unknown network metadata: metadata")
            return null
        }
    }
    return SupportSocialNetwork(metadata, url)
}

/**
 * Has no else branch, so every new Metadata constant needs a branch here.
 */
fun SupportSocialNetwork.toContact(): SupportContact = when (metadata) {
    SupportSocialNetwork.Metadata.VK -> SupportContact.VK(url)
    SupportSocialNetwork.Metadata.FACEBOOK -> SupportContact.FACEBOOK(url)
}
