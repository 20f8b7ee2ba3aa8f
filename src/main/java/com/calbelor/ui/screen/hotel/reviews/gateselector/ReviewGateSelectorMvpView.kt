package com.calbelor.ui.screen.hotel.reviews.gateselector

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

/**
 * The gate selector sheet: lists the gates with reviews, marks the selected one and reports the
 * gate picked.
 */
interface ReviewGateSelectorMvpView : MvpView, ItemView<GateSelector> {
    /**
     * Emits the gate item the user picks in the sheet.
     */
    fun observeSelections(): Observable<ReviewGateItemModel>
}
