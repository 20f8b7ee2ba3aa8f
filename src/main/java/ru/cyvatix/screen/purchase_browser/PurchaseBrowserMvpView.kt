package ru.cyvatix.screen.purchase_browser

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The agency site browser where the ticket is bought: page loading, the agency logo and the passenger data helper.
 */
interface PurchaseBrowserMvpView : MvpView {

    /**
     * Given script text to run in the page, checking it for passenger fields.
     */
    fun checkPageForPassengerFields(js: String)

    fun hideProgressBar()

    fun loadAgencyLogo(gateId: String)

    fun setProgressBarToDeterminate()

    fun setupTrackingScripts(scripts: List<String>)

    fun showAgencyAdapterServerError()

    fun showExitConfirmationDialog()

    fun showGatePlaceholder(price: String)

    fun showPassengersButton()

    fun showProgressBar()

    fun showUrl(url: String)

    fun showWebPage()

    /**
     * Given script text that fills the passenger fields on the page.
     */
    fun fillPassengersInfo(js: String)

    fun hidePassengersButton()
}
