/*
 * Shows the meals-payment filter as a group of text toggles with a shimmer placeholder, driven by
 * MealsPaymentFilterPresenter. create inflates the layout, builds the Dagger component and hands
 * the given shimmer animator to the layout. The component must be set before createPresenter runs.
 * Each view model rebuilds the toggle items and sets shimmer and enabled state from its state.
 * Toggle events are exposed as a stream.
 */
package com.calbelor.ui.screen.filters.mealspayment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.mealspayment.MealsPaymentFilterViewModel.State.ENABLED
import com.calbelor.ui.screen.filters.mealspayment.MealsPaymentFilterViewModel.State.LOADING
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable

class MealsPaymentFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<MealsPaymentFilterContract.View, MealsPaymentFilterPresenter>(context, attrs),
    MealsPaymentFilterContract.View {

    private lateinit var component: MealsPaymentFilterComponent

    override fun bindTo(model: FiltersItemModel.MealsPaymentFilter) {
        super.bindTo(model)
    }

    override fun bindTo(model: FiltersItemModel.MealsPaymentFilter, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun createPresenter(): MealsPaymentFilterPresenter {
        return component.presenter()
    }

    /**
     * While the layout is disabled, each intercepted touch event shows the error toast. The event
     * still goes to the default handling, so the toast does not block it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled()) Toasts.showUncompletedSearchErrorFilters(
            getContext()
        )
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: MealsPaymentFilterViewModel) {
        val toggleGroup = findViewById<ToggleGroup>(R.id.togglesGroup)
        // Items are only enabled in ENABLED state. For example, with LOADING every item keeps its
        // checked flag but is built with enabled false.
        toggleGroup.items =
            viewModel.items.map { item ->
                ToggleItemModel.TextItem(
                    item.key,
                    item.checked,
                    viewModel.state == ENABLED,
                    item.title
                )
            }
        

        val shimmerLayout = findViewById<ShimmerLayout>(R.id.shimmerLayout)
        shimmerLayout.isActive = viewModel.state == LOADING

        // A disabled layout is what makes onInterceptTouchEvent show the toast.
        isEnabled = viewModel.state == ENABLED
    }

    /**
     * The presenter forwards each emitted value to interactor.toggleItem.
     */
    override fun toggleItem(): Observable<String> {
        return findViewById<ToggleGroup>(R.id.togglesGroup).toggles()
    }

    companion object {

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent, shimmerAnimator: ValueAnimator): MealsPaymentFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_item_filter_meals_payment, parent, false) as MealsPaymentFilterView
            view.component =
                DaggerMealsPaymentFilterComponent.factory().create(filtersComponent)
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAnimator
            return view
        }
    }
}
