/*
 * Turns an ErrorableView's single error-state listener into an RxJava Observable of booleans.
 * Subscribing installs a Listener and emits the current state at once. Each later change is
 * forwarded until disposal clears the listener.
 */
package ru.cyvatix.ui.views.errorable

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ErrorStateObservable(private val errorable: ErrorableView) : Observable<Boolean>() {

    override fun subscribeActual(observer: Observer<in Boolean>) {
        // The view keeps only one listener, so a later subscriber displaces an earlier one.
        setErrorStateListener(observer)
        observer.onNext(errorable.hasError())
    }

    private fun setErrorStateListener(observer: Observer<in Boolean>) {
        val listener = Listener(errorable, observer)
        // onSubscribe comes before the listener is installed and before the first onNext, as the
        // Observer contract requires.
        observer.onSubscribe(listener)
        errorable.setErrorStateListener(listener)
    }

    class Listener(private val errorable: ErrorableView, private val observer: Observer<in Boolean>) : MainThreadDisposable(), ErrorStateListener {

        override fun onDispose() {
            errorable.setErrorStateListener(null)
        }

        override fun stateChanged(error: Boolean) {
            observer.onNext(error)
        }

    }
}
