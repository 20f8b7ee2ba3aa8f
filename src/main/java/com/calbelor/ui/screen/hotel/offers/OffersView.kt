package com.calbelor.ui.screen.hotel.offers

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/**
 * The offers list of a hotel, grouped by room or by price, and the user's actions on it.
 */
interface OffersView : MvpView {

    val screenActions: Observable<OffersUiAction>

    /**
     * isFiltersInInitialState is true while every offer filter keeps the state the search gave it.
     */
    fun bindTo(items: List<ListItem>, groupByPrice: Boolean, isFiltersInInitialState: Boolean)

    fun showLoading()

    /**
     * Returns the list to its top.
     */
    fun resetScrollState()
}
