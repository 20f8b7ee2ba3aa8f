package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/** The full-screen multiple choice list of this filter. */
interface ChainsPickerView : MvpView {

    /** Taps on the list rows. */
    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>

    fun bindTo(model: MultiChoiceFilterModel.Initialized)
}
