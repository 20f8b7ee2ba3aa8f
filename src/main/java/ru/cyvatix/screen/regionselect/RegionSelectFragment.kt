/*
 * Shows a searchable list of countries built from the locales the JVM reports as available, and
 * hands the chosen Locale back to whoever built the screen through create. onViewCreated connects
 * the RecyclerView to a RegionsAdapter and fills it with the unfiltered list. After that, every
 * change of the search text rebuilds the list with that text as the filter. A row click goes
 * through the adapter's lambda, which calls the stored callback and then closes the screen. The
 * keyboard is hidden both on back and on destroy.
 */
package ru.cyvatix.screen.regionselect

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.hideKeyboard
import io.reactivex.disposables.Disposable
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.AutocompletePhoneView
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.LeftMarginDividerItemDecoration

class RegionSelectFragment : BaseFragment() {
    /**
     * Defaults to a no-op, so a selection does nothing until create replaces it with the caller's
     * callback.
     */
    private var onLocaleSelect: (Locale) -> Unit = {}
    /**
     * The callback runs before the back press, so the caller receives the locale while this screen
     * is still open.
     */
    private val regionsAdapter: RegionsAdapter = RegionsAdapter {
        onLocaleSelect(it)
        baseActivity.onBackPressed()
    }

    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
        activity?.currentFocus?.hideKeyboard()
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        requireView().findViewById<AutocompletePhoneView>(
            R.id.searchView
        )!!.hideKeyboard()
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_region_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvItemsRecycler).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LeftMarginDividerItemDecoration(
                    context,
                    dividerColor = R.color.profile_region_select_divider
                )
            )
            adapter = regionsAdapter
        }
        // An empty filter makes matchName accept every locale, so the first fill shows all
        // countries.
        regionsAdapter.items = makeLocalesList()
        requireView().findViewById<AutocompletePhoneView>(R.id.searchView).apply {
            // Each text change rebuilds the list from every available locale, not from the rows
            // currently shown.
            onSearchTextChanged = { searchString ->
                regionsAdapter.items = makeLocalesList(searchString)
            }
            setHintText(resources.getString(R.string.country_dialog_title))
            focusOnEditText()
        }
    }

    /**
     * Filtering happens before distinctBy, so only the first matching locale for each country code
     * survives. For example, several locales that share the code "CA" collapse into one row. Rows
     * are then ordered by the display name in the default locale.
     */
    private fun makeLocalesList(filter: String = ""): List<Locale> = Locale
        .getAvailableLocales()
        .asSequence()
        .filter { it.hasValidCountry() && it.matchName(filter) }
        .distinctBy(Locale::getCountry)
        .sortedBy(Locale::getDisplayCountry)
        .toList()

    // Accepts only short, non-numeric country codes that have a real display name
    private fun Locale.hasValidCountry(): Boolean = country?.run {
        // A locale whose country is "US" passes only if its display name is not also the literal
        // "US".
        !isBlank() && !TextUtils.isDigitsOnly(this) && length <= 2 && this != displayCountry
    } ?: false

    /**
     * A non-blank filter matches case-insensitively on either the display name or the code, so
     * "us" matches the code "US" and any name containing "us".
     */
    private fun Locale.matchName(name: String): Boolean = name.isBlank()
        || displayCountry.contains(name, true)
        || country.contains(name, true)

    companion object {
        fun create(callback: (Locale) -> Unit): RegionSelectFragment =
            RegionSelectFragment()
                .apply {
                    onLocaleSelect = callback
                }
    }
}
