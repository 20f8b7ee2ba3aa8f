/*
 * Restore-filters list item that renders the presenter's view model. It dims the title and button
 * and disables itself until search results are final, showing a shimmer only while results are
 * still loading. The disabled state lives in the layout's own isEnabled, which touch interception
 * reads to show a hint toast. Apply-button clicks become restore actions for the presenter.
 * Instances come from create, which inflates the layout and wires in the Dagger component and a
 * shared shimmer animator.
 */
package com.calbelor.ui.screen.filters.restore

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
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_restore_filters.view.*

class RestoreFiltersView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<RestoreFiltersContract.View, RestoreFiltersPresenter>(context, attrs),
    RestoreFiltersContract.View {

    private lateinit var component: RestoreFiltersComponent

    // Both alpha levels are read from dimension resources as floats and applied to the title and
    // the button alike.
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    // While disabled, touches show a hint that the search has not completed yet
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        // The result still comes from the default implementation, so showing the toast does not by
        // itself block the touch.
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: RestoreFiltersViewModel) {
        if (viewModel is RestoreFiltersViewModel.NotInitialized) {
            bindToNotInitialized(viewModel)
        } else {
            bindToInitialized()
        }
    }

    private fun bindToNotInitialized(viewModel: RestoreFiltersViewModel.NotInitialized) {
        restoreTitle.alpha = notInitializedAlpha
        applyButton.isEnabled = false
        applyButton.alpha = notInitializedAlpha
        shimmerLayout.isActive = viewModel.isLoading
        // Setting isEnabled to false is what makes onInterceptTouchEvent show the toast.
        isEnabled = false
    }

    private fun bindToInitialized() {
        restoreTitle.alpha = initializedAlpha
        applyButton.isEnabled = true
        applyButton.alpha = initializedAlpha
        shimmerLayout.isActive = false
        isEnabled = true
    }

    override fun createPresenter(): RestoreFiltersPresenter {
        return component.presenter()
    }

    override fun observeViewActions(): Observable<RestoreFiltersContract.ViewAction> {
        return applyButton.singleClicks()
            .map { RestoreFiltersContract.ViewAction.OnRestoreClicked }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): RestoreFiltersView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_item_restore_filters, parent, false) as RestoreFiltersView)
                .also { view ->
                    view.component = DaggerRestoreFiltersComponent.factory().create(filtersComponent)
                    view.shimmerLayout.valueAnimator = shimmerAnimator
                }
        }
    }
}
