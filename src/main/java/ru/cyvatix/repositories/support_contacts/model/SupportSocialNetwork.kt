/*
 * Pairs the url from the API with fixed metadata for each network. The metadata holds the code
 * matched against API data and the package ids that decide whether the network's app counts as
 * installed.
 */
package ru.cyvatix.repositories.support_contacts.model

import ru.cyvatix.constants.ExternalApplication

data class SupportSocialNetwork(
    val metadata: SupportSocialNetwork.Metadata,
    val url: String
) {
    enum class Metadata(
        val code: String,
        val appPackages: Set<String>
    ) {
        VK(
            "vk",
            setOf(ExternalApplication.VKONTAKTE.packageId)
        ),
        /**
         * Either of the two messenger packages is enough for Facebook to be shown.
         */
        FACEBOOK(
            "facebook",
            setOf(
                ExternalApplication.FACEBOOK_MESSENGER.packageId,
                ExternalApplication.FACEBOOK_MESSENGER_LITE.packageId
            )
        )
    }
}
