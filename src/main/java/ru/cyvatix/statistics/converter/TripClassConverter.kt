/*
 * Maps trip class codes Y, C and W to class names; other codes or null return null.
 */
package ru.cyvatix.statistics.converter

object TripClassConverter : Converter<String, String> {
    override fun convert(value: String?): String? = when (value) {
        "Y" -> "Economy"
        "C" -> "Business"
        "W" -> "Premium"
        else -> null
    }
}
