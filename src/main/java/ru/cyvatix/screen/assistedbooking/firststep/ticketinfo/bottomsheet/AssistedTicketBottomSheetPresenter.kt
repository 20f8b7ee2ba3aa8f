/*
 * On every attach, the screen-scoped presenter builds the ticket rows through the interactor
 * synchronously and hands them straight to the view, with no loading state or error handling.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import cyvatix.common.di.scope.ScreenScope
import ru.cyvatix.mvp.util.BasePresenter
import javax.inject.Inject

@ScreenScope
class AssistedTicketBottomSheetPresenter @Inject constructor(
    private val interactor: AssistedTicketBottomSheetInteractor
) : BasePresenter<AssistedTicketBottomSheetView>() {

    override fun attachView(view: AssistedTicketBottomSheetView) {
        super.attachView(view)
        view.setData(interactor.loadData())
    }
}
