package ru.cyvatix.screen.auth

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.feature.auth.di.AuthFeatureModule
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork

/**
 * One SocialNetwork per code (the codes ProfileStorage.socialNetwork and the login screen use),
 * created on first use and kept, so a login started with a network is finished by the same
 * instance. Google, Mail.Ru, OK and Twitter are made by the hotels side's AuthFeatureModule, with the
 * keys of the app's BuildInfo. Facebook initialises itself from the host app's manifest (its app id);
 * VK is not initialised here (VKSdk.customInitialize refuses the app id 0 that BuildInfo carries),
 * and its sign-in screen opens without it.
 */
class SocialNetworksLocator {

    private val networks = mutableMapOf<String, SocialNetwork>()

    /**
     * getOrPut on a plain map is not atomic. Without the lock, two threads could each create and
     * keep a different instance for one code.
     */
    @Synchronized
    fun getNetworkByCode(code: String): SocialNetwork = networks.getOrPut(code) {
        // The application graph and the module are touched only inside getOrPut, so only on the
        // first request for a code.
        val app = ApplicationComponent.get()
        val module = AuthFeatureModule()
        // An unsupported code throws and nothing is stored, so a later call with it throws again.
        when (code) {
            GoogleNetwork.CODE -> module.provideGoogleNetwork(app.buildInfo())
            FacebookNetwork.CODE -> FacebookNetwork(listOf("email", "public_profile"))
            VkNetwork.CODE -> VkNetwork(listOf("email", "offline"))
            MailRuNetwork.CODE -> module.provideMailRuNetwork(app.buildInfo())
            OkNetwork.CODE -> module.provideOkNetwork(app.buildInfo())
            TwitterNetwork.CODE -> module.provideTwitterNetwork(app.application(), app.buildInfo())
            else -> throw IllegalArgumentException("unsupported social network $code")
        }
    }
}
