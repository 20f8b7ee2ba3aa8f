package ru.cyvatix.api

import javax.inject.Inject

import ru.cyvatix.core.locale.LocaleUtil

/**
 * The address of the license agreement of this app, in the app's language.
 */
class LicenseUrlProvider @Inject constructor(private val apiPathProvider: ApiPathProvider) {

    /**
     * Example: for the app type SDK this asks for app=sdk, in the locale the server supports.
     */
    fun url(): String =
        "https://mobile-info.service.example/v1/license?app=${apiPathProvider.applicationPath}" +
            "&locale=${LocaleUtil.getServerSupportedLocale()}"
}
