/*
 * Groups string constants for region, currency and language codes, plus a Zone type that bundles
 * region codes into a read-only sorted set. Callers compare raw country or language strings
 * against these constants and test membership with Zone.CIS.contains(code). All values are plain
 * case-sensitive strings: region codes are uppercase, while currency and language codes are
 * lowercase, so input must be in the same case to match.
 */
package cyvatix.common.util

object LocaleConstants {

    object Region {
        const val RUSSIA = "RU"
        const val UKRAINE = "UA"
        const val KAZAKHSTAN = "KZ"
        const val BELARUS = "BY"
        const val KYRGYZSTAN = "KG"
        const val TAJIKISTAN = "TJ"
        const val TURKMENISTAN = "TM"
        const val UZBEKISTAN = "UZ"
        const val ARMENIA = "AM"
        const val AZERBAIJAN = "AZ"
        const val GEORGIA = "GE"
        const val MOLDOVA = "MD"
        const val CRIMEA = "KX"
        const val GREAT_BRITAIN = "GB"
        const val GERMANY = "DE"
        const val FRANCE = "FR"
        const val SPAIN = "ES"
        const val ITALIA = "IT"
        const val PORTUGAL = "PT"
        const val GREECE = "GR"
        const val FINLAND = "FI"
        const val BRAZIL = "BR"
        const val UNITED_STATES = "US"
        const val JAPAN = "JP"
        /**
         * Same value as JAPAN, so a code that matches one name also matches the other.
         */
        const val JAPANESE = "JP"
        const val CHINA = "CN"
        const val INDONESIA = "ID"
        const val THAILAND = "TH"
        const val TURKEY = "TR"
        const val VIETNAMESE = "VN"
        const val POLAND = "PL"
        const val NETHERLANDS = "NL"
        const val CANADA = "CA"
        const val AUSTRALIA = "AU"
        const val NEW_ZEALAND = "NZ"
        const val KOREAN = "KR"
        /**
         * Duplicates KOREAN, so both names test for the same code.
         */
        const val SOUTH_KOREA = "KR"
        const val MALAYSIAN = "MY"
        const val SINGAPORE = "SG"
        const val PHILIPPINES = "PH"
        const val INDIA = "IN"
        const val ISRAEL = "IL"
        const val MACAU = "MO"
        const val TAIWAN = "TW"
        const val HONG_KONG = "HK"
        const val LIBERIA = "LR"
        const val BURMA = "MM"
        const val IRELAND = "IE"
        const val SWEDEN = "SE"
        const val DENMARK = "DK"
        const val NORWAY = "NO"
    }

    /**
     * Lowercase currency codes; BYR and BYN are both Belarusian rubles, so a check for Belarus may
     * need to accept either one.
     */
    object Currency {
        const val USD = "usd"
        const val BYR = "byr"
        const val BYN = "byn"
    }

    object Language {
        /**
         * java.util.Locale on older JDKs reports Indonesian as "in", while INDONESIA_ISO_639_1
         * holds the ISO form, so matching either kind of locale needs both constants.
         */
        const val INDONESIA = "in"
        const val INDONESIA_ISO_639_1 = "id"
        const val SPANISH = "es"
        const val JAPANESE = "ja"
        const val KOREAN = "ko"
        const val CHINESE = "zh"
        /**
         * These are script subtags, in the form used by tags such as zh-Hans, not language codes.
         */
        const val CN_SIMPLIFIED = "Hans"
        const val CN_TRADITIONAL = "Hant"
        const val MALAYSIAN = "ms"
        const val PORTUGAL = "pt"
        const val PORTUGUESE = PORTUGAL
        const val RUSSIAN = "ru"
        const val TURKISH = "tr"
        const val THAI = "th"
        const val ENGLISH = "en"
        const val VIETNAMESE = "vi"
        const val PHILIPPINES = "tl"
        /**
         * Three-letter form; a locale may carry either this code or PHILIPPINES.
         */
        const val PHILIPPINES_ISO3 = "fil"
        const val GERMAN = "de"
        const val FRENCH = "fr"
        const val ITALIAN = "it"
        /**
         * "no" is the general Norwegian code, and the next two constants are its Nynorsk and
         * Bokmål variants.
         */
        const val NORWEGIAN = "no"
        const val NORWEGIAN_NYNORSK = "nn"
        const val NORWEGIAN_BOKML = "nb"
        const val SWEDISH = "sv"
        const val FINNISH = "fi"
        const val DUTCH = "nl"
        const val GREEK = "el"
        const val DANISH = "da"
        const val POLISH = "pl"
    }

    /** Read-only, sorted set of region codes. */
    sealed class Zone(vararg countries: String) : Set<String> by countries.toSortedSet() {
        /**
         * The members are sorted when the set is built, and contains is case-sensitive, so "RU" is
         * a member and "ru" is not.
         */
        object CIS : Zone(
            Region.ARMENIA,
            Region.AZERBAIJAN,
            Region.BELARUS,
            Region.KAZAKHSTAN,
            Region.KYRGYZSTAN,
            Region.CRIMEA,
            Region.MOLDOVA,
            Region.RUSSIA,
            Region.TAJIKISTAN,
            Region.TURKMENISTAN,
            Region.UZBEKISTAN,
            Region.UKRAINE
        )
    }

}
