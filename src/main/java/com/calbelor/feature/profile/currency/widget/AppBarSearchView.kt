/*
 * Search field for an app bar. It sends each text change to callback and shows the clear button
 * only while the text is non-blank. The layout is inflated on construction, and the clear click is
 * wired after inflation. The text subscription lives from attach to detach.
 */
package com.calbelor.feature.profile.currency.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.feature.profile.R
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxbinding3.widget.textChanges

import kotlinx.android.synthetic.main.hl_view_appbar_search.view.*

import timber.log.Timber

class AppBarSearchView(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs), CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    init {
        inflate(context, R.layout.hl_view_appbar_search, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        clearBtn.setOnClickListener(object: MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                searchInputView.text.clear()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // textChanges emits the current text as soon as it is subscribed, so the clear button and
        // callback are brought up to date at once.
        searchInputView.textChanges()
                .map { it.toString() }
                .doOnNext { text ->
                    if (text.isBlank()) {
                        ViewUtils.hideView(clearBtn)
                    } else {
                        ViewUtils.showView(clearBtn)
                    }
                }
                .subscribe({ callback?.invoke(it) }) { Timber.w(it) }
                .keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with onAttachedToWindow, which adds a new subscription on every attach.
        resetCompositeDisposable()
    }

    var callback: ((String) -> Unit)? = null

    fun setHint(@StringRes resId: Int) {
        searchInputView.setHint(resId)
    }
}
