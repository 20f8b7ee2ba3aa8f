/*
 * Builds a shareable ticket purchase URL: SecureUrlGenerator produces a base URL for the search
 * and proposal, then locale, fixed UTM tracking, a caller-given utm_content and user marker and
 * token parameters are appended, each beginning with "&".
 */
package ru.cyvatix.utils.url_generator

import javax.inject.Inject

import ru.cyvatix.constants.SharingUrl
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.utils.AppBuildInfo

class TicketUrlGenerator @Inject
constructor(private val buildInfo: AppBuildInfo,
            private val localeRepository: LocaleRepository,
            private val userIdentification: UserIdentificationPrefs) {

    // The base template depends on the app type, and the suffix getters are read again on every
    // call, so current language, region, marker and token are used.
    fun getBuyUrl(searchParams: SearchParams, proposal: Proposal, searchTimestamp: Long, sharingSource: String): String {
        return SecureUrlGenerator.from(SharingUrl.ticketUrlTemplate(buildInfo.appType), searchParams, proposal, searchTimestamp).url() +
                regionParams + utmParams + utmContent(sharingSource) + markerParams
    }

    private fun utmContent(sharingSource: String): String {
        // sharingSource is inserted exactly as passed.
        return "&utm_content=$sharingSource"
    }

    private val regionParams: String
        get() = "&lang=" + localeRepository.getCurrentLanguage() + "&region=" + localeRepository.getCurrentRegion()

    private val markerParams: String
        get() = "&marker=" + userIdentification.marker + "&mobileToken=" + userIdentification.token

    private val utmParams: String
        get() = "&utm_campaign=$UTM_CAMPAIGN&utm_medium=$UTM_MEDIUM&utm_source=$UTM_SOURCE"

    private companion object {
        const val UTM_CAMPAIGN = "mobilesharing"
        const val UTM_SOURCE = "mobileapp"
        const val UTM_MEDIUM = "android"
    }
}
