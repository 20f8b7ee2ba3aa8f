/*
 * Backs the support screen. On attach it shows the FAQ categories, loaded on an io thread and
 * delivered on the main thread, and keeps the subscription in disposables. The click handlers copy
 * the token to the clipboard, open a router destination, or do both.
 */
package ru.cyvatix.screen.faq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.faq.view.SupportMvpView

import timber.log.Timber

class SupportPresenter @Inject constructor(
    private val faqInteractor: FaqInteractor,
    private val supportRouter: SupportRouter
) : BasePresenter<SupportMvpView>() {

    override fun attachView(view: SupportMvpView) {
        super.attachView(view)
        faqInteractor.loadFaqCategories()
            // With no local copy yet (its first load, started with the profile, may still be on its way),
            // the copy is loaded before it is shown.
            .filter { it.isNotEmpty() }
            .switchIfEmpty(faqInteractor.updateFaq().onErrorComplete().andThen(faqInteractor.loadFaqCategories()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showCategories(it) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The token is copied before the router's sendQuestion is called, so it is already on the
     * clipboard when that runs.
     */
    fun onMailButtonClicked() {
        faqInteractor.copyTokenToClipboard()
        supportRouter.sendQuestion()
    }

    fun onNetworkErrorButtonClicked() {
        supportRouter.sendNetworkTroublesReport()
    }

    /**
     * Copies the same token as the mail button but stays on the screen, confirming with a toast.
     */
    fun onCopyTechInfoClicked() {
        faqInteractor.copyTokenToClipboard()
        view.showInfoCopiedToast()
    }

    fun onCategoryClicked(categoryId: String, categoryName: String) {
        supportRouter.openFaqCategory(categoryId, categoryName)
    }
}
