package cyvatix.common.util.currency

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Holds one shared formatter taken from the default locale when the object is first used, so
 * grouping, decimal separator and symbol position follow that locale, not the currency.
 */
object SimplePriceFormatter {
    /**
     * The cast holds only while the platform returns a DecimalFormat for currency instances;
     * otherwise loading this object throws ClassCastException.
     */
    private val defaultFormat = NumberFormat.getCurrencyInstance() as DecimalFormat

    /**
     * Every call changes the shared format before using it, so calls on different threads can mix
     * one call's symbol or digits with another's.
     */
    fun format(price: Double, currency: String, fractionDigits: Int = 0): String {
        // decimalFormatSymbols returns a copy, so the changed copy has to be set back
        val decimalFormatSymbols = defaultFormat.decimalFormatSymbols
        // Falls back to the raw code, so "xyz" is printed as "xyz", not upper-cased.
        decimalFormatSymbols.currencySymbol = CurrencySymbols.getSymbol(currency) ?: currency
        defaultFormat.decimalFormatSymbols = decimalFormatSymbols
        // Minimum and maximum are both set; with 0, 12.6 is rounded to 13 using the format's rounding mode.
        defaultFormat.maximumFractionDigits = fractionDigits
        defaultFormat.minimumFractionDigits = fractionDigits
        return defaultFormat.format(price)
    }
}
