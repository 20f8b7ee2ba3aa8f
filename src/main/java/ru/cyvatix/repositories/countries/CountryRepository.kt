/*
 * Loads the country list from a JSON asset for the current database language, sorts it by name and
 * caches it in memory. countries() returns the cached list if present and otherwise reads the
 * asset, all when the Single is subscribed. invalidateCache() clears the cache so the next
 * subscription reads the asset again.
 */
package ru.cyvatix.repositories.countries

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.locale.LocaleUtil

@Singleton
class CountryRepository @Inject constructor(private val assetManager: AssetManager) {

    private var countryCache: List<Country>? = null

    fun countries(): Single<List<Country>> {
        return Single.fromCallable {
            countryCache ?: readFromAssets()
        }
    }

    fun invalidateCache() {
        countryCache = null
    }

    private fun readFromAssets(): List<Country> {
        // Falls back to the English list when the localized one can't be opened
        val localizedReader = runCatching {
            getInputStreamReader(LocaleUtil.databaseLanguage)
        }.getOrDefault(getInputStreamReader("en"))

        val countries: List<Country> = Gson().fromJson<List<Country>>(localizedReader.readText(),
                object : TypeToken<List<Country>>() {}.type)

        // Sorting happens before caching, so the cached list is already ordered by name.
        return countries.sortedBy {
            it.name
        }.also {
            countryCache = it
        }
    }

    private fun getInputStreamReader(countryCode: String): InputStreamReader {
        // For example, language code "de" opens "countries/countries_de.json".
        return InputStreamReader(assetManager.open("countries/countries_$countryCode.json"))
    }
}
