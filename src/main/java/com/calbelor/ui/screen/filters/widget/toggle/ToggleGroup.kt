/*
 * Shows toggle models as wrapping child views and emits the key of whichever child is clicked.
 * Assigning items either rebuilds the children, each made by the first delegate that accepts its
 * model, or keeps them when the keys match. In both cases every child is then rebound to its model
 * and given a fresh click listener. Clicks flow out through a relay exposed by toggles().
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

open class ToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle) {

    /**
     * Lazy, so the delegate list is built only when children are first created.
     */
    private val delegates by lazy { createDelegates() }

    var items: List<ToggleItemModel> by Delegates.observable(emptyList()) { _, old, new ->
        if (!old.canBeAssociatedWith(new)) {
            createChildViews()
        }
        new.forEachIndexed { i, model ->
            (getChildAt(i) as? ItemView<ToggleItemModel>)?.bindTo(model)
            // The listener is replaced on every assignment so a click reports the current model's
            // key.
            getChildAt(i).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    togglesStream.accept(model.key)
                }
            })
        }
    }

    private val togglesStream: PublishRelay<String> = PublishRelay.create()

    fun toggles(): Observable<String> = togglesStream

    init {
        alignItems = AlignItems.FLEX_START
        alignContent = AlignContent.FLEX_START
        flexWrap = FlexWrap.WRAP

        // Default padding applies only when no side, start or end padding came from attributes.
        if (!isPaddingSet()) {
            val padding = resources.getDimensionPixelSize(R.dimen.hl_toggles_group_padding)
            super.setPadding(padding, padding, padding, padding)
        }
    }

    protected open fun createDelegates(): List<ToggleItemDelegate<out ToggleItemModel, *>> =
        listOf(TextToggleItemDelegate(), TextIconToggleItemDelegate())

    private fun isPaddingSet(): Boolean =
        paddingTop != 0 || paddingBottom != 0 || paddingLeft != 0 ||
            paddingRight != 0 || paddingStart != 0 || paddingEnd != 0

    private fun createChildViews() {
        removeAllViews()
        items.forEach { filterModel ->
            delegates.first { delegate -> delegate.isViewForModel(filterModel) }
                .createView(this)
                .also { view -> addView(view) }
        }
    }

    // Existing child views can be rebound only when both lists have the same keys in the same order.
    private fun List<ToggleItemModel>.canBeAssociatedWith(other: List<ToggleItemModel>): Boolean {
        // Lists of different length can never reuse views.
        if (this.size != other.size) return false

        return other.asSequence()
            .mapIndexed { i, newFilter -> this[i] to newFilter }
            .all { (oldFilter, newFilter) -> oldFilter.key == newFilter.key }
    }
}
