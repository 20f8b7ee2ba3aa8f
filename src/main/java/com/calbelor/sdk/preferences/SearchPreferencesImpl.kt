/*
 * Exposes two stored SearchParams values, the current search form and the last search, both backed
 * by the app's default shared preferences through one shared delegate. Each uses its own key
 * prefix, so their field entries stay apart. Each falls back to its own default form, built by the
 * factory when this object is constructed, until something is stored.
 */
package com.calbelor.sdk.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParamsFactory
import com.ixdelia.utils.resources.StringProvider
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class SearchPreferencesImpl(
    app: Application,
    stringProvider: StringProvider
) : SearchPreferences {

    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val searchParams: SearchParamsValue = SearchParamsValue(
        delegate = delegate,
        key = SEARCH_FORM,
        defaultData = SearchParamsFactory.createDefaultSearchFormData(stringProvider)
    )
    override val lastSearchSearchParams: SearchParamsValue = SearchParamsValue(
        delegate = delegate,
        key = LAST_SEARCH_SEARCH_PARAMS,
        defaultData = SearchParamsFactory.createDefaultSearchFormData(stringProvider)
    )

    companion object {
        private const val SEARCH_FORM = "search_form_1"
        private const val LAST_SEARCH_SEARCH_PARAMS = "LAST_SEARCH_SEARCH_PARAMS"
    }

}
