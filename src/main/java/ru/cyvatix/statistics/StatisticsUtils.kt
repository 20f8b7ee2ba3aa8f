package ru.cyvatix.statistics

/**
 * Helpers of the statistics parameters.
 */
object StatisticsUtils {

    /**
     * Key of the parameter; the map leaves it out entirely when the screen is null.
     */
    private const val REFERRING_SCREEN = "Referring Screen"

    /**
     * A new parameters map holding the screen the user came from.
     */
    @JvmStatic
    fun newHashMapWithReferringScreen(referringScreen: String?): HashMap<String, Any> =
        hashMapOf<String, Any>().apply { referringScreen?.let { put(REFERRING_SCREEN, it) } }
}
