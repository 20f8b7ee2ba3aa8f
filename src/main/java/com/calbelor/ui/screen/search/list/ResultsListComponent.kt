/*
 * Gives the results list its presenter and the SearchRouter, which it gets from the parent
 * SearchFeatureComponent graph.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.ui.screen.search.SearchRouter
import cyvatix.common.di.scope.ScreenScope
import dagger.Subcomponent

@ScreenScope
@Subcomponent
interface ResultsListComponent {

    fun presenter(): ResultsListPresenter

    fun router(): SearchRouter
}
