/*
 * Lets a class collect its subscriptions into one CompositeDisposable through the keepUntilDestroy
 * extension and dispose of them all together.
 */
package com.calbelor.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface CompositeDisposableComponent {

    fun Disposable.keepUntilDestroy()
    var composite: CompositeDisposable

    fun resetCompositeDisposable() {
        // clear disposes every held Disposable but leaves the composite usable for new ones.
        composite.clear()
    }

    class Impl : CompositeDisposableComponent {
        override var composite: CompositeDisposable = CompositeDisposable()
        override fun Disposable.keepUntilDestroy() {
            composite.add(this)
        }
    }
}
