package cyvatix.common.ads.api

/**
 * One advertisement delivered for a placement: the template's params as sent by the ad server,
 * and the calls that report what the user saw and did with it.
 */
interface Advertisement {

    /**
     * The keys depend on the template the ad was requested with.
     */
    val params: Map<String, String>

    fun trackImpression()

    fun trackClick()
}
