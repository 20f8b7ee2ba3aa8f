/*
 * Explains that the filters are invalid by listing the current search route twice: once built from
 * each segment's originalOrigin and originalDestination, and once from origin and destination.
 * onCreate builds a Dagger component and injects the repository. onViewCreated, which runs later,
 * reads the search data through it, so the repository is set before use. onDestroy drops the
 * component reference.
 */
package ru.cyvatix.ui.dialogs.results

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.results.di.DaggerResultsDialogsComponent
import ru.cyvatix.ui.dialogs.results.di.ResultsDialogsComponent

class InvalidFiltersDialog : AsAlertDialog() {

    private var component: ResultsDialogsComponent? = null

    @Inject
    lateinit var searchDataRepository: SearchDataRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = createComponent()
        component?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.dialog_invalid_filters_title)
        setNegativeBtnText(R.string.dialog_invalid_filters_btn_ok)
        setMessage(createMessage())
    }

    private fun createComponent(): ResultsDialogsComponent {
        return DaggerResultsDialogsComponent.factory()
            .create(AppComponent.get())
    }

    private fun createMessage(): String {
        val searchData = searchDataRepository.getSearchData()
        val placeholder = getString(R.string.symbol_ellipsis_dots)
        // With no stored search data, both slots in the message show the ellipsis string.
        val cities = searchData?.makeRouteString(isMetropolis = false) ?: placeholder
        val metropoles = searchData?.makeRouteString(isMetropolis = true) ?: placeholder

        return getString(R.string.dialog_invalid_filters_content, cities, metropoles)
    }

    private fun SearchData.makeRouteString(isMetropolis: Boolean): SpannedString {
        val spannedBuilder = SpannableStringBuilder()
        val dash = getString(R.string.symbol_dash)
        // The fold passes the separator on: the first segment gets an empty one and every later
        // segment gets ", ". So segments A→B and B→C give "A<dash>B, B<dash>C".
        segments.fold("") { separator, segment ->
            spannedBuilder.append(separator)
            spannedBuilder.append(if (isMetropolis) segment.origin else segment.originalOrigin)
            spannedBuilder.append(dash)
            spannedBuilder.append(if (isMetropolis) segment.destination else segment.originalDestination)
            ", "
        }
        return SpannedString(spannedBuilder)
    }
}
