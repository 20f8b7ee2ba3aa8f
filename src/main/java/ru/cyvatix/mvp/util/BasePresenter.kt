/*
 * Presenter base that tracks whether a view is attached and ties Rx subscriptions to the view's
 * lifetime. Subclasses register disposables through manageSubscription while the view is attached,
 * and detachView disposes them before clearing the flag, so both reset together on each detach.
 */
package ru.cyvatix.mvp.util

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class BasePresenter<V : MvpView> : MvpNullObjectBasePresenter<V>() {

    val disposables = CompositeDisposable()

    private var viewAttached = false

    val isViewAttached: Boolean
        get() = viewAttached

    open override fun attachView(view: V) {
        Timber.i(javaClass.simpleName + " attachView()")
        viewAttached = true
        super.attachView(view)
    }

    override fun detachView(retainInstance: Boolean) {
        Timber.i(javaClass.simpleName + " detachView()")
        // clear() disposes the current items but leaves the container usable, so subscriptions
        // added after the next attach still work.
        disposables.clear()
        super.detachView(retainInstance)
        viewAttached = false
    }

    protected fun manageSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

}
