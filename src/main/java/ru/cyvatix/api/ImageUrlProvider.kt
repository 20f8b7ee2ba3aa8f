package ru.cyvatix.api

import java.util.Locale

/**
 * Addresses of the images the flights screens show: airline and gate logos (sized, aligned, light
 * or dark) and city photos.
 */
object ImageUrlProvider {

    private const val LOGOS_HOST = "https://logos.example"
    private const val PHOTOS_HOST = "https://photos.example"

    /**
     * The logo of an airline; with the flight number [operatingAirlineIata] the server can show the
     * airline that operates a codeshare flight.
     */
    @JvmStatic
    @JvmOverloads
    fun airlineLogoImage(
        airlineIata: String,
        operatingAirlineIata: Int?,
        width: Int,
        height: Int,
        isDarkTheme: Boolean,
        gravity: Gravity = Gravity.EAST
    ): String =
        "$LOGOS_HOST/airlines/$width/$height/${logoName(airlineIata, operatingAirlineIata)}" +
            "--${gravity.fileName()}${themeSuffix(isDarkTheme)}.png"

    /**
     * The square logo (the airline's sign) of an airline.
     */
    @JvmStatic
    fun airlineLogoSquareImage(
        airlineIata: String,
        operatingAirlineIata: Int?,
        height: Int,
        isDarkTheme: Boolean
    ): String =
        "$LOGOS_HOST/airlines/squares/$height/$height/${logoName(airlineIata, operatingAirlineIata)}" +
            "${themeSuffix(isDarkTheme)}.png"

    /**
     * Example: gateLogoImage("abc", 100, 40) gives ".../gates/100/40/abc--east.png"; the gravity
     * is east unless given.
     */
    @JvmStatic
    @JvmOverloads
    fun gateLogoImage(gateId: String, width: Int, height: Int, gravity: Gravity = Gravity.EAST): String =
        "$LOGOS_HOST/gates/$width/$height/$gateId--${gravity.fileName()}.png"

    /**
     * A null city code gives an empty name, ".../cities/200x100/.jpg", not "null.jpg".
     */
    @JvmStatic
    fun cityImage(cityCode: String?, width: Int, height: Int): String =
        "$PHOTOS_HOST/static/cities/${width}x$height/${cityCode.orEmpty()}.jpg"

    /**
     * Example: ("SU", 1234) gives "SU_1234"; with no flight number the name is just "SU".
     */
    private fun logoName(airlineIata: String, flightNumber: Int?): String =
        if (flightNumber != null) "${airlineIata}_$flightNumber" else airlineIata

    /**
     * A light theme adds no suffix: "SU--east.png", against "SU--east_dark.png" for dark.
     */
    private fun themeSuffix(isDarkTheme: Boolean) = if (isDarkTheme) "_dark" else ""

    /**
     * Locale.US keeps file names the same under any device locale; CENTER becomes "center".
     */
    private fun Gravity.fileName() = name.toLowerCase(Locale.US)

    /**
     * The constant names become part of the image URLs, so renaming one changes the address.
     */
    enum class Gravity {
        WEST, EAST, CENTER
    }
}
