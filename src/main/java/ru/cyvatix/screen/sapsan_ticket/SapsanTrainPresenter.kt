/*
 * Drives a train ticket details screen: it loads a view model for the current ticket hash on a
 * background thread and binds it on the main thread. It also records purchase statistics, opens a
 * purchase browser and emails a shortened sharing link. The hash must be set through setTicketHash
 * or onTicketSelected before attachView, because updateView reads it. Each subscription is added
 * to the shared disposables. Purchase errors become view messages, and an outdated search opens a
 * dialog that either returns to the search form or restarts the search.
 */
package ru.cyvatix.screen.sapsan_ticket

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor

import timber.log.Timber

class SapsanTrainPresenter @Inject constructor(
    private val sapsanInteractor: SapsanTrainInteractor,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val ticketSharingInteractor: TicketSharingInteractor,
    private val ticketBuyParamsComposer: TicketBuyParamsComposer,
    private val router: TicketDetailsRouter,
    private val emailRouter: TicketMailRouter,
    private val statsInteractor: TicketStatisticsInteractor
) : BasePresenter<SapsanView>(), SapsanDetailsListener {
    /**
     * Being lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketHash: String

    fun setTicketHash(ticketHash: String) {
        this.ticketHash = ticketHash
        sapsanInteractor.setProposalId(ticketHash)
    }

    override fun attachView(view: SapsanView) {
        super.attachView(view)
        updateView()
    }

    /**
     * Switching tickets updates both the stored hash and the interactor's proposal id before
     * reloading, so both refer to the same ticket.
     */
    override fun onTicketSelected(ticketHash: String) {
        this.ticketHash = ticketHash
        sapsanInteractor.setProposalId(ticketHash)
        updateView()
    }

    fun onBuyButtonClicked() {
        val proposal = proposalTicketStorage.getProposal()
        // The proposal needs at least one agency, since first() throws NoSuchElementException on
        // an empty list; only the first agency is used as the gate code.
        val gateCode = proposalTicketStorage.getAgencies(proposal).first()
        val price = proposal.filteredNativePrices[gateCode]
        // Null when the prices have no entry for the gate code, which is then passed on to the
        // statistics as is.
        val termsCode = price?.keys?.first()
        // Runs on the io scheduler without being awaited, so a failure is only logged.
        val statsSaveObservable = Completable.fromCallable { statsInteractor.saveBoughtTicketStatsParams(gateCode, termsCode, false) }
            .subscribeOn(Schedulers.io())
        statsSaveObservable.subscribe({}, { Timber.e(it) })
            .addTo(disposables)
        // Called right after subscribing, so the purchase flow does not wait for the statistics
        // save.
        openPurchaseBrowser()
    }

    fun onShareButtonClicket() {
        loadShortUrl()
    }

    private fun loadShortUrl() {
        ticketSharingInteractor
            .loadShortUrlLink(sapsanInteractor.getSharingInfo())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                emailRouter.sendEmail(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun updateView() {
        sapsanInteractor.loadSapsanViewModel(ticketHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.bindData(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun openPurchaseBrowser() {
        ticketBuyParamsComposer
            .generateBuyParamsAndGetAgencyName()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                router.openPurchaseBrowser(it)
            }, {
                // The error is mapped to a user-facing message before it is logged.
                handleBuyError(it)
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun handleBuyError(error: Throwable) {
        when (error) {
            is NoInternetException -> view.showNoInternetErrorMessage()
            is OutdatedSearchException -> handleTicketOutdatedError()
            else -> view.showDefaultError()
        }
    }

    private fun handleTicketOutdatedError() {
        statsInteractor.sendTicketOutdated()
        showTicketOutdatedDialog()
    }

    private fun showTicketOutdatedDialog() {
        router.createOutdatedTicketDialog { onUpdateSearchClicked() }
    }

    private fun onUpdateSearchClicked() {
        when {
            // With a past search date, restarting the search is skipped and the user is sent back
            // to the search form instead.
            ticketBuyParamsComposer.isCurrentSearchDatePassed() -> {
                view.showTicketDatePassedMessage()
                router.returnToSearchForm(1)
            }
            else -> {
                // The search restarts before the searching screen opens.
                sapsanInteractor.restartSearch()
                router.openSearchingScreen()
            }
        }
    }
}
