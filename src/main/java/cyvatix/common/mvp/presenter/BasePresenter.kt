/*
 * Base for presenters that keeps the attached view and ties Rx subscriptions to the attachment.
 * Every subscribeUntilDetach form subscribes and then passes its Disposable to untilDetach, which
 * adds it to one shared composite. detachView clears that composite and then drops the view. When
 * no error callback is given, errors go to ON_ERROR_NOT_IMPLEMENTED.
 */
package cyvatix.common.mvp.presenter

import androidx.annotation.CallSuper
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Presenter that holds its view while attached; subscriptions made with subscribeUntilDetach
 * (or marked untilDetach) are disposed when the view detaches, and the presenter can be attached
 * again afterwards.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V> {

    /**
     * Only ever cleared, never disposed. clear disposes the current subscriptions but keeps the
     * composite usable, so subscriptions made after a later attachView are tracked too.
     */
    private val detachDisposables = CompositeDisposable()

    /**
     * The attached view, or null between detachView and the next attachView.
     */
    var view: V? = null
        /**
         * Only attachView and detachView change the view.
         */
        private set

    /**
     * A subclass that overrides this without calling super leaves view null.
     */
    @CallSuper
    override fun attachView(view: V) {
        this.view = view
    }

    @CallSuper
    override fun detachView() {
        // Subscriptions are disposed before the view reference is dropped.
        detachDisposables.clear()
        view = null
    }

    /**
     * Returns the same Disposable, so it can end a subscribe chain and still be kept by the
     * caller.
     */
    protected fun Disposable.untilDetach(): Disposable {
        detachDisposables.add(this)
        return this
    }

    // Each source type has a one-callback form, so a lone trailing lambda is the value callback,
    // and a form with the error callback last, so `subscribeUntilDetach(onNext) { error -> }` works.

    protected fun <T : Any> Observable<T>.subscribeUntilDetach(onNext: (T) -> Unit): Disposable =
        subscribeBy(onError = ON_ERROR_NOT_IMPLEMENTED, onNext = onNext).untilDetach()

    /**
     * onNext defaults to doing nothing, so a caller that only needs errors can pass onError by
     * name.
     */
    protected fun <T : Any> Observable<T>.subscribeUntilDetach(
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit
    ): Disposable = subscribeBy(onError = onError, onNext = onNext).untilDetach()

    /**
     * Errors are reported through ON_ERROR_NOT_IMPLEMENTED.
     */
    protected fun <T : Any> Flowable<T>.subscribeUntilDetach(onNext: (T) -> Unit): Disposable =
        subscribeBy(onError = ON_ERROR_NOT_IMPLEMENTED, onNext = onNext).untilDetach()

    protected fun <T : Any> Flowable<T>.subscribeUntilDetach(
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit
    ): Disposable = subscribeBy(onError = onError, onNext = onNext).untilDetach()

    /**
     * Errors are reported through ON_ERROR_NOT_IMPLEMENTED.
     */
    protected fun <T : Any> Single<T>.subscribeUntilDetach(onSuccess: (T) -> Unit): Disposable =
        subscribeBy(onError = ON_ERROR_NOT_IMPLEMENTED, onSuccess = onSuccess).untilDetach()

    protected fun <T : Any> Single<T>.subscribeUntilDetach(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit
    ): Disposable = subscribeBy(onError = onError, onSuccess = onSuccess).untilDetach()

    /**
     * A Maybe has just one form, with every callback defaulted. A Maybe that completes empty calls
     * onComplete and not onSuccess.
     */
    protected fun <T : Any> Maybe<T>.subscribeUntilDetach(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = ON_ERROR_NOT_IMPLEMENTED,
        onComplete: () -> Unit = {}
    ): Disposable = subscribeBy(onError = onError, onComplete = onComplete, onSuccess = onSuccess).untilDetach()

    /**
     * Errors are reported through ON_ERROR_NOT_IMPLEMENTED.
     */
    protected fun Completable.subscribeUntilDetach(onComplete: () -> Unit): Disposable =
        subscribeBy(onError = ON_ERROR_NOT_IMPLEMENTED, onComplete = onComplete).untilDetach()

    protected fun Completable.subscribeUntilDetach(
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit
    ): Disposable = subscribeBy(onError = onError, onComplete = onComplete).untilDetach()

    /**
     * On the JVM the extension Observable.subscribeUntilDetach(onNext) has the signature
     * (Observable, Function1). The JvmName keeps this plain function from clashing with it.
     */
    @JvmName("subscribeObservableUntilDetach")
    protected fun <T : Any> subscribeUntilDetach(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        observable.subscribeUntilDetach(onNext = onNext)

    /**
     * A call with only the observable lands here: values are ignored and errors go to
     * ON_ERROR_NOT_IMPLEMENTED.
     */
    @JvmName("subscribeObservableUntilDetach")
    protected fun <T : Any> subscribeUntilDetach(
        observable: Observable<T>,
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = ON_ERROR_NOT_IMPLEMENTED
    ): Disposable = observable.subscribeUntilDetach(onNext = onNext, onError = onError)

    /**
     * The JvmName avoids a JVM signature clash with the one-callback Single extension.
     */
    @JvmName("subscribeSingleUntilDetach")
    protected fun <T : Any> subscribeUntilDetach(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        single.subscribeUntilDetach(onSuccess = onSuccess)

    /**
     * A call with only the single lands here: the result is ignored and errors go to
     * ON_ERROR_NOT_IMPLEMENTED.
     */
    @JvmName("subscribeSingleUntilDetach")
    protected fun <T : Any> subscribeUntilDetach(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = ON_ERROR_NOT_IMPLEMENTED
    ): Disposable = single.subscribeUntilDetach(onSuccess = onSuccess, onError = onError)

    private companion object {
        /** Same as subscribing without an error handler: the error goes to RxJavaPlugins. */
        val ON_ERROR_NOT_IMPLEMENTED: (Throwable) -> Unit = { error ->
            io.reactivex.plugins.RxJavaPlugins.onError(
                io.reactivex.exceptions.OnErrorNotImplementedException(error)
            )
        }
    }
}
