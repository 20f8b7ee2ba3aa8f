/*
 * Extends the price filter screen's view and interactor for use as a results-list card, adding
 * toasts for adjustments that leave no hotels and a stream of adjustments to react to.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.ui.screen.filters.price.PriceFilterContract
import io.reactivex.Observable

interface PriceFilterCardContract {

	interface View : PriceFilterContract.View {

		fun showFilterAdjustmentNoHotelsToast()

		fun showFilterAdjustmentNoHotelsExpensiveToast(price: String)

		fun showFilterAdjustmentNoHotelsCheaperToast(price: String)
	}

	interface Interactor : PriceFilterContract.Interactor {

		fun observeAdjustments(): Observable<PriceFilterCardInteractor.Adjustment>
	}
}
