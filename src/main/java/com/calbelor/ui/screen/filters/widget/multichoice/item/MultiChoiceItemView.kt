/*
 * Shows one checkable option of a multi-choice filter and reports taps on it. bindTo stores the
 * model and copies its text and checked flag onto the view. While the view is attached, each click
 * from singleClicks writes the view's checked state back into that same model instance and
 * publishes an OnItemClick on viewActions. Both viewActions and bindTo must be set before the
 * first click, or the lateinit access throws.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class MultiChoiceItemView(
    context: Context, attrs: AttributeSet? = null
) : CheckableTextView(context, attrs), ItemView<MultiChoiceFilterModel.Item>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    lateinit var viewActions: PublishRelay<OnItemClick>

    private lateinit var model: MultiChoiceFilterModel.Item
    override fun bindTo(model: MultiChoiceFilterModel.Item) {
        this.model = model
        setText(model.text)
        isChecked = model.checked
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        singleClicks().subscribeBy(
            onError = { Timber.w(it) },
            onNext = {
                model.checked = isChecked
                viewActions.accept(OnItemClick(model))
            }
        ).keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        // Disposing on detach stops a removed or recycled view from keeping its click
        // subscription, and the next attach subscribes afresh.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    data class OnItemClick(val model: MultiChoiceFilterModel.Item)
}
