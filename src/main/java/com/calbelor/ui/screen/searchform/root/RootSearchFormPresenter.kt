/*
 * When the root search form view attaches, the presenter either jumps to the search screen because
 * a background search is still running, or binds the view to the stored search params while it
 * stays attached. In both cases it then ends the hotels tab opening trace. The screen switch goes
 * through the app router on the hotels tab.
 */
package com.calbelor.ui.screen.searchform.root

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker

import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class RootSearchFormPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val performanceTracker: PerformanceTracker,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository
) : BasePresenter<RootSearchFormMvpView>() {

    override fun attachView(view: RootSearchFormMvpView) {
        super.attachView(view)
        if (searchRepository.hasActiveBackgroundSearch()) {
            // The form is not bound here, so the view gets no params while the search screen is
            // shown.
            openSearchFragment()
        } else {
            searchPreferences.searchParams
                .asObservable()
                .subscribeUntilDetach(view::bindTo, Timber::e)
        }

        // Runs after either branch, so the trace ends whether the form or the search screen is
        // shown.
        performanceTracker.stopTracing(PerformanceMetric.HOTELS_TAB_OPEN)
    }

    private fun openSearchFragment() {
        // Clearing the tab's back stack first leaves the search screen as the only entry on the
        // hotels tab.
        appRouter.clearTabBackStack(HotelsTab)
        appRouter.openScreen(
            SearchFragment.create(searchFeatureDependencies()),
            HotelsTab,
            false
        )
    }

    // A search is running in background unless the last emitted one was canceled
    private fun SearchRepository.hasActiveBackgroundSearch(): Boolean =
        searchStream.hasValue()
            && searchStream.value !is Search.Canceled
}
