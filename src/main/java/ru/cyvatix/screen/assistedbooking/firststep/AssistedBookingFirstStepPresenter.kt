/*
 * Drives the first step of an assisted booking form. When a view attaches, the presenter resets
 * screen flags, loads the form items from the interactor on an IO thread and hands them to the
 * view on the main thread, and starts listening for document selections. Adapter callbacks do one
 * of three things: update interactor state and reload the whole item list, check connectivity
 * before the router opens an outside page, or validate the form before moving on to payment. Every
 * Rx subscription here is added to the base presenter's disposables, and saving or restoring state
 * is passed straight to the interactor.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.os.Bundle

import cyvatix.common.di.scope.ScreenScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.NoTariffsError
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel

import timber.log.Timber

@ScreenScope
class AssistedBookingFirstStepPresenter @Inject constructor(
    private val interactor: AssistedBookingFirstStepInteractor,
    private val router: AssistedBookingFirstStepRouter
) : BasePresenter<AssistedBookingFirstStepView>(), AssistedBookingFirstStepAdapter.Listener {

    override fun attachView(view: AssistedBookingFirstStepView) {
        super.attachView(view)
        // Clears the flag that specialAbilitiesClicked sets before leaving for the browser, so
        // each attach starts with it false.
        interactor.setSpecialAbilitiesScreenWasOpened(false)
        loadViewModel(view)
        view.setToolbarTitle(interactor.getGateName())
        subscribeToDocumentsUpdate()
        // Reset on every attach so an email suggestion can be offered again on this screen.
        interactor.emailSuggestionDialogShown = false
    }

    override fun onEmailFieldFocusChanged(email: String, focused: Boolean) {
        // Focusing the field clears the shown flag. Leaving it asks for a suggestion for the typed
        // email, which appears only if the interactor allows it.
        if (focused) {
            interactor.emailSuggestionDialogShown = false
        } else {
            openEmailSuggestionDialogIfNeeded(interactor.getEmailSuggestion(email))
        }
    }

    override fun onTransitVisaRequiredClicked() {
        router.openTransitVisaRequired()
    }

    override fun onKiwiGuaranteeClicked() {
        router.openKiwiGuarantee()
    }

    override fun ticketInfoClicked() {
        interactor.logTicketInfoClicked()
        router.openTicketDetailsBottomSheet(interactor.assistedBookingInitData, interactor.assistedBookingInitParams)
    }

    override fun helpIconClicked() {
        router.openHelpBottomSheet(
            AssistedBookingHelpViewModel(
                appName = interactor.getAppName(),
                airlineName = interactor.assistedBookingInitData.gateInfo.rawLabel,
                phone = interactor.assistedBookingInitData.gateInfo.contactNumber
            )
        )
    }

    override fun onTariffSelected(id: String) {
        interactor.logFareChanged()
        // Changing the tariff can change the form, so the whole item list is reloaded rather than
        // patched.
        interactor.setSelectedTariff(id, true)
        loadViewModel(view)
    }

    override fun onTariffInfoClicked(tariffLink: String) {
        if (interactor.isOnline()) {
            interactor.logFareRulesChecked()
            router.openTariffInfo(tariffLink)
        } else view.showNoInternetMessage()
    }

    override fun onSelectFromDocumentsClicked() {
        interactor.sendAutofillEvent()
        if (interactor.isLoggedIn()) router.openPassengersBottomSheet() else router.openLoginScreen()
    }

    override fun termsOfUseClicked() {
        if (interactor.isOnline()) {
            interactor.logEulaChecked()
            router.openTermsOfUse()
        } else {
            view.showNoInternetMessage()
        }
    }

    override fun privacyClicked() {
        if (interactor.isOnline()) {
            interactor.logEulaChecked()
            router.openPrivacy()
        } else {
            view.showNoInternetMessage()
        }
    }

    override fun saveDocumentsStateChanged(saved: Boolean) {
        // Saving documents needs a logged-in user. Otherwise the login screen opens and the list
        // is redrawn from interactor state, whose save flag is left unchanged here.
        if (interactor.isLoggedIn()) {
            interactor.setSaveDocumentsState(saved)
        } else {
            router.openLoginScreen()
            view.notifyDataChange()
        }
    }

    override fun specialAbilitiesClicked() {
        // Offline returns before any buy info is saved or the flag is set.
        if (!interactor.isOnline()) {
            view.showNoInternetMessage()
            return
        }
        interactor.saveBuyInfo()
        interactor.setSpecialAbilitiesScreenWasOpened(true)
        interactor.sendAssistedLeftEvent("OTA website", "assisted booking learn more")
        router.openPurchaseBrowser(interactor.getGateName())
    }

    fun onFareSoldOutDialogBackToSearchClick() = router.goBack()

    fun onBackPressed() = interactor.sendAssistedLeftEvent("close", "assisted booking data form")

    fun saveStateToPrefs() = interactor.saveStateToPrefs()

    fun saveStateToBundle(bundle: Bundle) = interactor.saveStateToBundle(bundle)

    /**
     * Any Throwable from the interactor reaches the caller, who must handle it.
     */
    @Throws(Throwable::class)
    fun restoreStateFromPrefs() = interactor.restoreFromPrefs()

    fun clearPrefs() = interactor.clearPrefs()

    fun restoreStateFromBundle(bundle: Bundle) = interactor.restoreFromBundle(bundle)

    override fun onBuyButtonClicked() {
        // The payment step requires non-null assistedBookingParams; checkNotNull throws
        // IllegalStateException if they are missing despite valid data.
        if (interactor.isDataValid()) {
            router.openPaymentDetails(
                checkNotNull(interactor.assistedBookingParams),
                interactor.assistedBookingInitData,
                interactor.assistedBookingInitParams
            )
        } else {
            // Redraws the list so invalid fields show their state, then scrolls to the first of
            // them. If that item is the contacts block, an email suggestion for the filled address
            // may also be offered.
            view.notifyDataChange()
            val firstInvalidViewPosition = interactor.getFirstInvalidViewPosition()
            view.scrollToItem(firstInvalidViewPosition)
            if (firstInvalidViewPosition == interactor.getContactsIndex()) {
                openEmailSuggestionDialogIfNeeded(interactor.getFilledEmailSuggestion())
            }
        }
    }

    override fun onPassengerChanged() {
        // Captured before the comparison runs, so the callback can tell whether the enabled state
        // flipped. For example, true before and false after turns the save toggle off and redraws
        // the passengers footer. No flip leaves both untouched.
        val isSavePassengerButtonEnabled = interactor.isSavePassengersButtonEnabled()
        val disposable = interactor.compareSavedAndFilledPassengers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (isSavePassengerButtonEnabled != interactor.isSavePassengersButtonEnabled()) {
                        interactor.setSaveDocumentsState(false)
                        view.notifyPassengersFooterChanged()
                    }
                },
                { Timber.e(it) }
            )
        disposable.addTo(disposables)
    }

    override fun onAddBaggage(weight: String, price: Double) {
        interactor.addBaggage(weight, price)
        loadViewModel(view)
    }

    override fun onRemoveBaggage(weight: String, price: Double) {
        interactor.removeBaggage(weight, price)
        loadViewModel(view)
    }

    private fun subscribeToDocumentsUpdate() {
        // Each selection event logs the autofill and redraws the list. An error is only logged and
        // ends this subscription.
        interactor.observeDocumentsSelection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    interactor.logAutofillSelected()
                    view.notifyDataChange()
                },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun loadViewModel(view: AssistedBookingFirstStepView) {
        // The view is passed in explicitly because attachView calls this with its argument.
        // Results and errors are delivered on the main thread.
        val disposable = interactor.loadData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleSuccess(it, view) }, { handleError(view, it) })
        disposable.addTo(disposables)
    }

    private fun handleError(view: AssistedBookingFirstStepView, error: Throwable) {
        Timber.e(error)
        // Any load failure leaves the screen first, then shows an alert: the ticket-unavailable
        // alert for NoTariffsError, a generic error otherwise.
        router.goBack()
        if (error is NoTariffsError) {
            view.showTicketNotAvailableAlert()
        } else {
            view.showError()
        }
    }

    private fun handleSuccess(item: List<AssistedBookingFirstStepItem>, view: AssistedBookingFirstStepView) {
        view.setData(item)
        interactor.initializeOpenedTime()

        // The loaded list must contain at least one TariffGroupViewModel, otherwise first()
        // throws. Only the first group's data is stored, and a sold-out selected fare raises an
        // alert.
        item.filterIsInstance<TariffGroupViewModel>().first().run {
            interactor.setTariffData(this)
            if (isSelectedTariffSoldOut) view.showFareIsSoldOutAlert()
        }

        // -1 means there is no item to edit
        val indexToEdit = interactor.getIndexToEdit()
        if (indexToEdit != -1) {
            // Cleared right after scrolling so later reloads, such as after a tariff or baggage
            // change, do not scroll again.
            view.scrollToItem(indexToEdit)
            interactor.clearIndexToEdit()
        }
        // Checked after the edit index, so if both are pending the baggage scroll is the last one
        // applied.
        if (interactor.getNeedToEditBaggage()) {
            view.scrollToItem(interactor.getBaggageItemIndex())
            interactor.resetNeedToEditBaggage()
        }
    }

    private fun openEmailSuggestionDialogIfNeeded(suggestion: String) {
        if (!interactor.shouldShowEmailSuggestion(suggestion)) return

        // Marked shown before the dialog opens. Applying replaces the contacts data with a copy
        // built from the suggestion and redraws the list; rejecting does nothing.
        interactor.emailSuggestionDialogShown = true
        router.openEmailSuggestionDialog(
            suggestion = suggestion,
            onApply = { interactor.getContactsViewModel().run { data = data.copy(suggestion) }; view.notifyDataChange() },
            onReject = {}
        )
    }
}
