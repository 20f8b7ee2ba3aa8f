/*
 * Keeps an in-memory map of currency rates and stores it in SharedPreferences as one
 * comma-separated string. On construction it loads the saved string first, and if that yields no
 * entries it reads a bundled JSON asset instead. updateCurrencyRates merges lower-cased codes into
 * the map, overwriting existing ones, then rewrites the whole saved string. getRateForCurrency
 * lower-cases its argument, so lookups ignore case.
 */
package ru.cyvatix.repositories.currencies

import android.content.SharedPreferences
import androidx.core.content.edit
import cyvatix.common.ui.util.getNotNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

@Singleton
class CurrencyRatesRepository @Inject constructor(
        private val deviceDataProvider: DeviceDataProvider,
        private val sp: SharedPreferences
) {
    private var currencyRates: MutableMap<String, Double>

    init {
        currencyRates = retrieveSavedCurrencyRates()
        if (currencyRates.isEmpty()) {
            currencyRates = retrievePreSavedCurrencyRates()
        }
    }

    fun updateCurrencyRates(currencyRates: Map<String, Double>) {
        // Keys are lower-cased before merging, so "USD" and "usd" update the same entry.
        this.currencyRates.putAll(currencyRates.map { (key, value) -> key.toLowerCase() to value })
        saveCurrencyRates(this.currencyRates)
    }

    /**
     * Returns null for a code with no known rate.
     */
    fun getRateForCurrency(code: String) = currencyRates[code.toLowerCase()]

    private fun saveCurrencyRates(currencyRates: Map<String, Double>) {
        val sb = StringBuilder()
        currencyRates.toList().forEachIndexed { pos, pair ->
            sb.apply {
                append(pair.first)
                append(SEPARATOR)
                append(pair.second.toString())
                // Leaves out the separator after the last pair, so {usd=1.0, eur=0.9} is saved as
                // "usd,1.0,eur,0.9".
                if (pos < currencyRates.size - 1) {
                    append(SEPARATOR)
                }
            }
        }
        sp.edit {
            putString(PREF_CURRENCY_RATES, sb.toString())
        }
    }

    private fun retrievePreSavedCurrencyRates(): MutableMap<String, Double> {
        Timber.tag(javaClass.simpleName).d("using pre-saved currencies")
        return deviceDataProvider.assets.open(ASSERT_CURRENCY_CURRENCIES_JSON).use {
            val reader = JsonReader(InputStreamReader(it))
            Gson().fromJson<MutableMap<String, Double>>(
                    reader, object : TypeToken<Map<String, Double>>() {}.type
            )
        }
    }

    // Saved value is a flat "code,rate,code,rate" list
    private fun retrieveSavedCurrencyRates(): MutableMap<String, Double> {
        Timber.tag(javaClass.simpleName).d("using saved currencies")
        val currencyRates = mutableMapOf<String, Double>()
        sp.getNotNullString(PREF_CURRENCY_RATES, "")
                .split(SEPARATOR)
                .map { it.toLowerCase() }
                .let { values ->
                    var i = 0
                    // An empty saved string splits into one empty element, so no entries are read
                    // and init falls back to the asset. A trailing value without a partner is also
                    // skipped.
                    while (i < values.size - 1) {
                        currencyRates[values[i++]] = values[i++].toDouble()
                    }
                }
        return currencyRates
    }

    companion object {
        private const val PREF_CURRENCY_RATES = "currency_rates"

        private const val SEPARATOR = ","

        const val ASSERT_CURRENCY_CURRENCIES_JSON = "currency/currencies.json"
    }
}
