package ru.cyvatix.constants

/**
 * Currency constants (codes lower case, as the preferences and currency rates keep them).
 */
object Currencies {

    /**
     * Must stay lower case to match the codes the preferences and rates keep.
     */
    private const val DEFAULT_CURRENCY = "usd"

    /**
     * The currency used when the user has chosen none and for searches started without one.
     */
    @JvmStatic
    fun getDefaultCurrency(): String = DEFAULT_CURRENCY
}
