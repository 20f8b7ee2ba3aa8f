/*
 * Logs the user out of a single social network, chosen by a string code, and then records a logout
 * analytics event. One feature-scoped instance receives every supported network client by
 * injection. `logout` picks one client, calls its `logout` with the activity, and only then sends
 * the event.
 */
package com.calbelor.feature.auth.logout

import android.app.Activity
import cyvatix.common.di.scope.FeatureScope
import com.calbelor.feature.auth.analytics.AuthAnalytics
import com.calbelor.feature.auth.analytics.AuthAnalyticsEvent
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import javax.inject.Inject

@FeatureScope
class LogoutProcessor @Inject constructor(
    private val authAnalytics: AuthAnalytics,
    private val vkNetwork: VkNetwork,
    private val googleNetwork: GoogleNetwork,
    private val facebookNetwork: FacebookNetwork,
    private val twitterNetwork: TwitterNetwork,
    private val mailRuNetwork: MailRuNetwork,
    private val okNetwork: OkNetwork,
    private val lineNetwork: LineNetwork,
    private val weChatNetwork: WeChatNetwork
) {

    /**
     * Maps the code to its client, for example "mail_ru" to `mailRuNetwork`. Any code outside the
     * eight listed throws `IllegalArgumentException` before any network is touched or any event is
     * sent.
     */
    fun logout(activity: Activity, networkCode: String) {
        when (networkCode) {
            "google" -> googleNetwork
            "twitter" -> twitterNetwork
            "wechat" -> weChatNetwork
            "ok" -> okNetwork
            "vk" -> vkNetwork
            "line" -> lineNetwork
            "facebook" -> facebookNetwork
            "mail_ru" -> mailRuNetwork
            else -> throw IllegalArgumentException("unsupported social network $networkCode")
        }.logout(activity)
        // The event is sent only after the network's `logout` returns without throwing.
        authAnalytics.sendEvent(AuthAnalyticsEvent.Logout)
    }
}
