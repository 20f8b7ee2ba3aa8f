/*
 * Ties a presenter to the filter view's window attachment. The presenter is created lazily, given
 * the view on attach and released on detach, and both steps are skipped in layout preview.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.util.AttributeSet
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView
import kotlin.LazyThreadSafetyMode.NONE

abstract class MultiChoiceFilterMvpView<V : MvpView, P : MvpPresenter<in V>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterView(context, attrs) {

    protected val presenter: P by lazy(NONE) {
        createPresenter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.attachView(getMvpView())
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.detachView()
        }
        super.onDetachedFromWindow()
    }

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    open fun getMvpView(): V = this as V
}
