package ru.cyvatix.screen.purchase_browser.passengers

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.db.objects.PersonalInfo

/**
 * The sheet listing the saved passengers to fill in on the agency site.
 */
interface PassengersBottomSheetMvpView : MvpView {

    /**
     * Shows the given saved passengers as the sheet's list.
     */
    fun showPassengers(items: List<PersonalInfo>)
}
