/*
 * Contract between OffersPresenter and OffersFragment: three render calls, plus the Action events
 * the list pushes into the presenter's viewActions relay.
 */
package ru.cyvatix.screen.offers.presentation

import cyvatix.common.mvp.MvpView

import org.threeten.bp.DayOfWeek

import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

interface OffersView : MvpView {

    fun bind(offers: List<OffersListItem>)
    fun showError()
    fun showNoResults()

    sealed class Action {
        data class OnOfferClick(val direction: OffersDirection) : Action()
        data class OnWeekdaysSelectedChanged(val dayOfWeek: DayOfWeek, val isSelected: Boolean) : Action()
    }
}
