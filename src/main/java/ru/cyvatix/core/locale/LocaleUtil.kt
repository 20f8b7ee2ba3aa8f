/*
 * Picks language codes from the JVM default locale, which is re-read on every call.
 * databaseLanguage accepts only languages in availableDatabaseLanguages, while
 * getServerSupportedLocale accepts any language and appends the country. Both remap codes through
 * getCompatLanguage.
 */
package ru.cyvatix.core.locale

import androidx.annotation.Keep
import java.util.Locale

@Keep
object LocaleUtil {

    @JvmField
    val availableDatabaseLanguages = listOf(
            "fr",
            "de",
            "it",
            "es",
            "th",
            "in",
            "pl",
            "pt",
            "ko",
            "ms",
            "tr",
            "tl",
            "vi",
            "ja",
            "zh",
            "ru"
    )

    /**
     * Country matters only for zh and pt: zh with TW gives "zh-Hant", zh with CN gives "zh-Hans",
     * and pt with BR gives "pt-BR".
     */
    private fun getCompatLanguage(language: String, country: String): String {
        return when (language) {
            "zh" -> if (country == "CN") "$language-Hans" else "$language-Hant"
            "in" -> "id" // Java reports Indonesian with the legacy code "in"
            "fil" -> "tl"
            "pt" -> if (country == "BR") language + "-" + country else language
            "nn" -> "no"
            "nb" -> "no"
            else -> language
        }
    }

    val databaseLanguage: String
        get() {
            val country: String
            val localeFilipino: String = "fil"

            val locale = Locale.getDefault()
            var language = locale.language
            country = Locale.getDefault().country

            if (!availableDatabaseLanguages.contains(language)) {
                // A Filipino locale reports the ISO 3 code "fil", so it becomes "tl". Any other
                // unlisted language, such as "en" or "nb", becomes "en".
                language = if (Locale.getDefault().isO3Language == localeFilipino) "tl" else "en"
            }
            language = getCompatLanguage(language, country)
            return language
        }

    fun getServerSupportedLocale(): String {
        val locale = Locale.getDefault()
        // For zh_CN this returns "zh-Hans_CN". A locale with no country gives only the mapped
        // language.
        val countryPart = if (locale.country.isEmpty()) "" else "_" + locale.country
        return getCompatLanguage(locale.language, locale.country) + countryPart
    }

}
