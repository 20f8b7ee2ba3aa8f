package ru.cyvatix.screen.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork

/**
 * One SocialNetwork per code (the codes ProfileStorage.socialNetwork and the login screen use),
 * created on first use and kept, so a login started with a network is finished by the same
 * instance. Only the networks that need no application keys can be made here: the flights build
 * info carries none.
 */
class SocialNetworksLocator {

    private val networks = mutableMapOf<String, SocialNetwork>()

    @Synchronized
    fun getNetworkByCode(code: String): SocialNetwork = networks.getOrPut(code) {
        when (code) {
            "facebook" -> FacebookNetwork(listOf("email", "public_profile"))
            "vk" -> VkNetwork(listOf("email", "offline"))
            "twitter" -> TwitterNetwork()
            else -> throw IllegalArgumentException("unsupported social network $code")
        }
    }
}
