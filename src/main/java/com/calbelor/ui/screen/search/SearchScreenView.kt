/*
 * Defines the contract between the search screen and its presenter. The view emits ViewAction
 * events through observeViewActions and receives state, params, progress, errors, filter state,
 * empty results and incomplete-search messages through its bind and show methods.
 */
package com.calbelor.ui.screen.search

import cyvatix.common.mvp.MvpView
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Observable

interface SearchScreenView : MvpView {

    fun observeViewActions(): Observable<ViewAction>
    fun bindState(state: State, skipGates: Boolean)
    fun bindError(error: Throwable)
    fun bindSearchParams(searchParams: SearchParams)
    fun bindProgress(progress: Float)
    fun applyFiltersState(isAvailable: Boolean, isActive: Boolean)
    fun showIncompleteSearchFiltersMessage()
    fun showIncompleteSearchSortMessage()
    fun showIncompleteSearchMapMessage()
    fun bindEmptyResults()

    /**
     * Either Progress or one of two Results forms, List or Map. Nesting them lets code match both
     * results forms as a single case.
     */
    sealed class State {
        object Progress : State()

        sealed class Results : State() {
            object List : Results()
            object Map : Results()
        }
    }

    sealed class ViewAction {
        object OnSortClicked : ViewAction()
        object OnStateSwitchClicked : ViewAction()
        object OnFiltersClicked : ViewAction()
        object OnBackPressed : ViewAction()
        /**
         * fromBack defaults to false here, while OnSearchFormRequested requires it to be given
         * explicitly.
         */
        data class OnDismissSearch(val fromBack: Boolean = false) : ViewAction()

        data class OnSearchFormRequested(val fromBack: Boolean) : ViewAction()
    }
}
