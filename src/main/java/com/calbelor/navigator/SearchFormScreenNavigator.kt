/*
 * Opens the search form through the router's dedicated call, passing optional search parameters
 * into the feature's dependencies.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.dependencies.searchFormFeatureDependencies
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import javax.inject.Inject
import javax.inject.Singleton

interface SearchFormScreenNavigator {

    /**
     * Defaults to false when the caller omits it; the override below inherits this default.
     */
    fun openSearchForm(searchParams: SearchParams?, fromBack: Boolean = false)

    @Singleton
    class Impl @Inject constructor(
        private val router: AppRouter
    ) : SearchFormScreenNavigator {

        // A null searchParams is passed on unchanged, and fromBack goes straight to the router,
        // which decides how the form is shown.
        override fun openSearchForm(searchParams: SearchParams?, fromBack: Boolean) {
            router.openSearchForm(
                SearchFormFragment.create(
                    searchFormFeatureDependencies(searchParams)
                ),
                fromBack
            )
        }
    }
}
