package com.ixdelia.utils

/**
 * Build-time configuration of the hotels side: which app the code runs in, how hotels are searched,
 * the keys of the social networks and the values the network layer sends along.
 */
data class BuildInfo(
    val affiliateMarker: String?,
    val appName: String,
    val appType: AppType,
    val hotelsSearchMode: HotelsSearchMode,
    val packageName: String,
    val isInstant: Boolean,
    val debug: Boolean,
    val store: String,
    val referrer: String?,
    val marker: String,
    val fileProviderAuthority: String,
    val iosAppId: String,
    val iosAppPackage: String,
    val keys: Keys,
    val shortenerServiceUrl: String?,
    val sharingHotelsEnabled: Boolean
) {

    /**
     * Which app build the shared code runs in. A when over it with no else must handle every
     * value.
     */
    enum class AppType {
        IXDELIA,
        CYVATIX,
        CALBELOR,
        SDK
    }

    /**
     * META searches the meta-search results; BOOKING_EXCLUSIVE searches booking offers only.
     * [engine] is the value the hotels API takes as its engine parameter.
     */
    enum class HotelsSearchMode(val engine: String) {
        /**
         * The engine strings go to the hotels API as they are. The constant names can change, but
         * changing a string changes the requests.
         */
        META("meta"),
        BOOKING_EXCLUSIVE("booking_exclusive")
    }

    /**
     * Application keys of the social networks used for sign-in.
     */
    data class Keys(
        val facebookKey: String,
        val googleClientId: String,
        val twitterKey: String,
        val twitterSecretKey: String,
        val mailRuKey: String,
        val mailRuSecretKey: String,
        val vkAppId: Int,
        val okAppId: String,
        val okAppKeyPublic: String,
        val okAppKeySecret: String,
        val lineChannelId: String,
        val weChatAppId: String,
        val weChatAppSecret: String,
        val amplitudeKey: String
    )
}
