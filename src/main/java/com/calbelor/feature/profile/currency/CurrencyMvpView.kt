/*
 * Defines the contract between the currency picker screen and its presenter. The view reports
 * retry taps and chosen items as a stream of actions. It is bound to one loading, error or content
 * state at a time.
 */
package com.calbelor.feature.profile.currency

import cyvatix.common.mvp.MvpView
import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface CurrencyMvpView : MvpView, ItemView<CurrencyMvpView.ViewModel> {

    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        object RetryClicked : ViewAction()

        data class ItemSelected(val item: CurrencyItemModel) : ViewAction()
    }

    sealed class ViewModel {
        object Loading : ViewModel()

        object Error : ViewModel()

        /**
         * Only this state carries items; highlightCount is counted over the whole list and does
         * not depend on where the popular entries sit.
         */
        data class Content(
            val data: List<CurrencyItemModel>,
            // number of popular currencies in the list
            val highlightCount: Int
        ) : ViewModel()
    }
}
