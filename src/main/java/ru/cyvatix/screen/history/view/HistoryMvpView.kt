/*
 * Declares what can be asked of the history list: show its data, remove one row, and show messages
 * for an empty history, a failed removal, a missing connection or an outdated item of a given
 * type.
 */
package ru.cyvatix.screen.history.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.history.model.HistoryViewModel

/**
 * The search history list.
 */
interface HistoryMvpView : MvpView {

    fun onOutdatedItemSelected(type: Int)

    /**
     * Receives the whole list after the removal together with the removed row's position, matching
     * the arguments of HistoryAdapter.removeItem.
     */
    fun removeHistoryItem(historyViewModel: HistoryViewModel, position: Int)

    fun setData(historyViewModel: HistoryViewModel)

    fun showEmptyView()

    fun showHistoryRemoveError()

    fun showNoInternetMessage()
}
