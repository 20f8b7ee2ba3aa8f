/*
 * Sapsan ticket screen contract: bindData renders the whole model at once; the other three calls
 * show distinct error messages.
 */
package ru.cyvatix.screen.sapsan_ticket

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel

/**
 * The Sapsan train ticket screen.
 */
interface SapsanView : MvpView {

    fun bindData(model: SapsanViewModel)

    fun showDefaultError()

    fun showNoInternetErrorMessage()

    fun showTicketDatePassedMessage()
}
