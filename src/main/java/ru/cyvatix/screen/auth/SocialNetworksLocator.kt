package ru.cyvatix.screen.auth

import android.util.Log
import com.calbelor.app.di.ApplicationComponent
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig

/**
 * One SocialNetwork per code (the codes ProfileStorage.socialNetwork and the login screen use),
 * created on first use and kept, so a login started with a network is finished by the same
 * instance. The networks are made as the hotels side's AuthFeatureModule makes them, with the keys
 * of the app's BuildInfo. Facebook initialises itself from the host app's manifest (its app id);
 * VK is not initialised here (VKSdk.customInitialize refuses the app id 0 that BuildInfo carries),
 * and its sign-in screen opens without it.
 */
class SocialNetworksLocator {

    private val networks = mutableMapOf<String, SocialNetwork>()

    @Synchronized
    fun getNetworkByCode(code: String): SocialNetwork = networks.getOrPut(code) {
        val buildInfo = ApplicationComponent.get().buildInfo()
        val keys = buildInfo.keys
        when (code) {
            GoogleNetwork.CODE -> GoogleNetwork(keys.googleClientId)
            FacebookNetwork.CODE -> FacebookNetwork(listOf("email", "public_profile"))
            VkNetwork.CODE -> VkNetwork(listOf("email", "offline"))
            MailRuNetwork.CODE -> MailRuNetwork(keys.mailRuKey, keys.mailRuSecretKey)
            OkNetwork.CODE -> OkNetwork(
                keys.okAppId,
                keys.okAppKeyPublic,
                "okauth://ok${keys.okAppId}",
                listOf("VALUABLE_ACCESS", "LONG_ACCESS_TOKEN")
            )
            TwitterNetwork.CODE -> TwitterNetwork().also {
                Twitter.initialize(
                    TwitterConfig.Builder(ApplicationComponent.get().application())
                        .logger(DefaultLogger(Log.DEBUG))
                        .debug(buildInfo.debug)
                        .twitterAuthConfig(TwitterAuthConfig(keys.twitterKey, keys.twitterSecretKey))
                        .build()
                )
            }
            else -> throw IllegalArgumentException("unsupported social network $code")
        }
    }
}
