package ru.cyvatix.screen.documents.util

/**
 * Cyrillic to Latin letters by the ICAO Doc 9303 table that Russian international passports use
 * (Ж ZH, Х KH, Ц TS, Щ SHCH, Ъ IE, Ь dropped, Ю IU, Я IA). Other characters are kept as they are.
 * The case of each letter is kept; a multi-letter replacement of a capital is written in capitals.
 */
object TransliterationTextConverter {

    private val table = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'е' to "e", 'ё' to "e",
        'ж' to "zh", 'з' to "z", 'и' to "i", 'й' to "i", 'к' to "k", 'л' to "l", 'м' to "m",
        'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t", 'у' to "u",
        'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch", 'ш' to "sh", 'щ' to "shch",
        'ъ' to "ie", 'ы' to "y", 'ь' to "", 'э' to "e", 'ю' to "iu", 'я' to "ia"
    )

    fun convert(text: String): String {
        // Only a starting size. The output can be longer, since щ alone gives four letters.
        val result = StringBuilder(text.length)
        text.forEach { char ->
            val latin = table[char.toLowerCase()]
            when {
                latin == null -> result.append(char)
                // The whole replacement goes to capitals: "Щука" gives "SHCHuka", "Юрий" gives
                // "IUrii". A lower-case letter mapped to "" leaves nothing.
                char.isUpperCase() -> result.append(latin.toUpperCase())
                else -> result.append(latin)
            }
        }
        return result.toString()
    }
}

fun String.transliterate(): String = TransliterationTextConverter.convert(this)
