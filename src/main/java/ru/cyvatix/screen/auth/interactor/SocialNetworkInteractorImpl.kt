/*
 * Works out which social sign-in networks to offer, as ordered lists of network ids. Each
 * candidate comes from the device locale (language or region) or from whether a matching app is
 * installed. The build type then removes ids that build never shows. Google and facebook pass
 * every condition and both filters, so both lists always contain them.
 */
package ru.cyvatix.screen.auth.interactor

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.constants.ExternalApplication
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class SocialNetworkInteractorImpl @Inject constructor(
    private val buildInfo: AppBuildInfo,
    private val deviceDataProvider: DeviceDataProvider,
    private val localeRepository: LocaleRepository
) : SocialNetworkInteractor {

    /**
     * The result keeps this listing order, and entries whose condition fails drop out as nulls.
     * Example: region CN with WeChat installed on a non-IXDELIA build adds wechat, which the
     * filter then removes.
     */
    override fun getAuthNetworks(): List<String> {
        return excludeInvalidNetworks(listOfNotNull(
            "google",
            if (isRussian() || isInstalled(ExternalApplication.VKONTAKTE)) "vk" else null,
            "facebook",
            if (isRussian()) "mail_ru" else null,
            if (isRussian() || isInstalled(ExternalApplication.ODNOKLASSNIKI)) "ok" else null,
            if (isChinese() && isInstalled(ExternalApplication.WECHAT)) "wechat" else null,
            if (isJapanese() || isInstalled(ExternalApplication.LINE)) "line" else null,
            if (isInstalled(ExternalApplication.TWITTER)) "twitter" else null
        ))
    }

    /**
     * Installation is checked by the enum entry's packageId.
     */
    private fun isInstalled(app: ExternalApplication) = deviceDataProvider.isAppInstalled(app.packageId)

    /**
     * The same first three candidates and filter as getAuthNetworks, so an IXDELIA build gets only
     * google and facebook.
     */
    override fun getAuthNetworkShortList(): List<String> {
        return excludeInvalidNetworks(listOfNotNull(
            "google",
            if (isRussian() || isInstalled(ExternalApplication.VKONTAKTE)) "vk" else null,
            "facebook"
        ))
    }

    /**
     * Either test is enough: language "en" with region "RU" still counts.
     */
    private fun isRussian() = localeRepository.isLanguageEquals("ru") ||
        localeRepository.isRegionEquals("RU")

    /**
     * Only the region is checked here, not the language.
     */
    private fun isChinese() = localeRepository.isRegionEquals("CN")

    private fun isJapanese() = localeRepository.isRegionEquals("JP")

    /**
     * IXDELIA builds never offer vk, ok or mail_ru; every other build never offers wechat or
     * line, even when the locale or installed app would add them.
     */
    private fun excludeInvalidNetworks(networks: List<String>) =
        if (buildInfo.appType === BuildInfo.AppType.IXDELIA) {
            networks.filter {
                it != "vk" && it != "ok" && it != "mail_ru"
            }
        } else {
            networks.filter {
                it != "wechat" && it != "line"
            }
        }
}
