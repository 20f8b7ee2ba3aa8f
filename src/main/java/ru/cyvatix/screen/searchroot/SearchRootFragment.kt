/*
 * Chooses which screen the search tab opens from the search manager's current status, and opens it
 * through the router while the fragment is being created. Injection has to run before the status
 * is read, because both collaborators are lateinit fields that stay unset until it does.
 */
package ru.cyvatix.screen.searchroot

import android.os.Bundle

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.AppRouter

import javax.inject.Inject

import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.search.SearchManager
import ru.cyvatix.ui.fragment.BaseFragment

class SearchRootFragment : BaseFragment() {

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var searchManager: SearchManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.get().inject(this)

        // SEARCHING, ERROR and CANCELED all lead to the searching screen and FINISHED leads to
        // results. Every other status, and a null status, falls through to a fresh search form.
        val fragment: Fragment = when (searchManager.searchStatus) {
            CyvatixSearchStatus.SEARCHING, CyvatixSearchStatus.ERROR, CyvatixSearchStatus.CANCELED -> SearchingFragmentFactory.createFragment()
            CyvatixSearchStatus.FINISHED -> ResultsFragment()
            else -> SearchFormFragment.newInstance()
        }
        appRouter.openScreen(fragment, SearchTab)
    }
}
