package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/** The full-screen multiple choice list of this filter. */
interface AgenciesPickerView : MvpView {

    /** Taps on the list rows. */
    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>

    /**
     * Takes only the Initialized model; other states of the filter model never reach this view.
     */
    fun bindTo(model: MultiChoiceFilterModel.Initialized)
}
