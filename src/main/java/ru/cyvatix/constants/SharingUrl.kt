package ru.cyvatix.constants

import com.ixdelia.utils.BuildInfo

object SharingUrl {

    private const val AS_BASE_URL = "https://cyvatix.com/search"
    private const val JR_BASE_URL = "https://ixdelia.com/search"

    /**
     * The angle-bracket placeholders stay in the result for the caller to substitute. Any app type
     * other than IXDELIA gets the cyvatix base.
     */
    fun ticketUrlTemplate(appType: BuildInfo.AppType): String {
        return if (appType == BuildInfo.AppType.IXDELIA) {
            JR_BASE_URL
        } else {
            AS_BASE_URL
        } + "/<SEARCH_INFO>?t=<SIGNATURE>&search_date=<SEARCH_DATE>"
    }
}
