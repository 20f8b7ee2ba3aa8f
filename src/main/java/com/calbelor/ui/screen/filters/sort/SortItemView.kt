/*
 * Renders the sort filter chip, a label inside a shimmer container, in one of two states pushed by
 * the presenter. Initialized shows the sort title, checked flag and optional location pin at
 * enabled opacity. NotInitialized shows the rank title unchecked, possibly shimmering, at disabled
 * opacity. The view's enabled flag follows these states, and touches while disabled raise a toast.
 * Instances come from create, which wires the DI component and the shimmer animator.
 */
package com.calbelor.ui.screen.filters.sort

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import cyvatix.common.ui.util.getDrawable
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

class SortItemView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<SortItemContract.View, SortItemPresenter>(context, attrs), SortItemContract.View {

    /**
     * Assigned only in create; createPresenter reads it, so a view inflated any other way fails
     * there.
     */
    private lateinit var component: SortItemComponent

    /**
     * Created on first use without locking; it is read only from bindTo, which the presenter calls
     * on the ui scheduler.
     */
    private val locationPinIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        getDrawable(R.drawable.hl_ic_sort_item_location)!!
    }

    override fun bindTo(viewModel: SortItemViewModel) {
        when (viewModel) {
            is SortItemViewModel.Initialized -> bindToInitialized(viewModel)
            is SortItemViewModel.NotInitialized -> bindToNotInitialized(viewModel)
        }
    }

    private fun bindToInitialized(viewModel: SortItemViewModel.Initialized) {
        val labelView = findViewById<FilterLabelView>(R.id.labelView)
        labelView.text = viewModel.title
        labelView.setChecked(viewModel.enabled)

        val icon = locationPinIcon
        // takeIf yields null when the pin is off, which clears an icon left from an earlier
        // ByDistance state.
        labelView.compoundDrawable = icon.takeIf { viewModel.showLocationPin }

        findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.isActive = false
        findViewById<ShimmerLayout>(R.id.shimmerLayout).alpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
        // Re-enabling stops the toast in onInterceptTouchEvent.
        isEnabled = true
    }

    private fun bindToNotInitialized(viewModel: SortItemViewModel.NotInitialized) {
        val labelView = findViewById<FilterLabelView>(R.id.labelView)
        labelView.text = viewModel.title
        labelView.setChecked(false)
        labelView.compoundDrawable = null

        // The shimmer runs only while partial results are loading.
        findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.isActive = viewModel.isLoading
        findViewById<ShimmerLayout>(R.id.shimmerLayout).alpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
        isEnabled = false
    }

    override fun viewClicks(): Observable<Unit> {
        return singleClicks()
    }

    override fun createPresenter(): SortItemPresenter {
        return component.presenter()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Sorting is unavailable until the search is complete; tell the user so on touch
        if (!isEnabled) Toasts.showUncompletedSearchErrorFilters(context)
        // The toast does not consume the event; interception is left to the superclass.
        return super.onInterceptTouchEvent(ev)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAninator: ValueAnimator
        ): SortItemView {
            val view = parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.hl_item_sort, parent, false) as SortItemView
            // The item component is built on the screen's FiltersComponent and must be set before
            // createPresenter runs.
            view.component = DaggerSortItemComponent.factory().create(filtersComponent)
            // The shimmer uses the caller's animator rather than one owned by this item.
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAninator
            return view
        }
    }
}
