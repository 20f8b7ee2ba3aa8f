/*
 * A filter row that shows star-rating toggles and reports which star count the user toggles. Build
 * it with create, which inflates the layout and assigns the Dagger component that createPresenter
 * reads, so the component must be set before the presenter is requested. bindTo pushes view model
 * state into the toggle group and the view's enabled flag, while toggleItem streams the user's
 * choices back out.
 */
package com.calbelor.ui.screen.filters.stars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import io.reactivex.Observable

class StarRatingFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<StarRatingFilterContract.View, StarRatingFilterPresenter>(context, attrs),
    StarRatingFilterContract.View {

    private lateinit var component: StarRatingFilterComponent

    override fun createPresenter(): StarRatingFilterPresenter {
        return component.presenter()
    }

    /**
     * The event is never consumed here, because the superclass result is returned either way.
     * While the view is disabled, each intercepted event also shows a toast.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: StarRatingFilterViewModel) {
        findViewById<StarRatingToggleGroup>(R.id.togglesGroup).apply {
            // key holds the star count as text, so 4 stars become "4". Every item takes the same
            // enabled flag from the view model state.
            items = viewModel.items.map { item ->
                ToggleItemModel.StarRatingItem(
                    key = item.numStars.toString(),
                    checked = item.checked,
                    enabled = viewModel.state == StarRatingFilterViewModel.State.ENABLED,
                    stars = item.numStars
                )
            }
        }
        // This flag controls the toast in onInterceptTouchEvent.
        isEnabled = viewModel.state == StarRatingFilterViewModel.State.ENABLED
    }

    /**
     * toInt throws if an emitted value is not a numeric string.
     */
    override fun toggleItem(): Observable<Int> {
        return findViewById<StarRatingToggleGroup>(R.id.togglesGroup)
            .toggles()
            .map { it.toInt() }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent
        ): StarRatingFilterView {
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_star_rating, parent, false) as StarRatingFilterView
            view.component = DaggerStarRatingFilterComponent.factory().create(filtersComponent)
            return view
        }
    }
}
