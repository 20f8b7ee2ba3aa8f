package cyvatix.common.statistics.appsflyer

/**
 * Attribution service as the app uses it: install conversion data, the uninstall-tracking push
 * token and the device id of the service. The host app hands in the implementation.
 */
interface AppsFlyer {

    /**
     * Calls [onSuccess] with the install conversion data once it is known.
     */
    fun getConversionData(onSuccess: (Map<String, String>) -> Unit)

    /**
     * token is the push token the service uses for uninstall tracking.
     */
    fun updateServerUninstallToken(token: String)

    fun getAppsFlyerUID(): String
}
