/*
 * Custom layout for the property-type filter: a toggle container of type items, plus two exclude
 * checkboxes inside a shimmer layout. The presenter pushes each view model into bindTo, which
 * rebuilds the items and sets each checkbox's checked, enabled, alpha and shimmer state. The three
 * observable methods expose user toggles for the presenter to forward. create inflates the layout,
 * then sets the Dagger component that createPresenter reads, and gives the shimmer animator to
 * both shimmering widgets.
 */
package com.calbelor.ui.screen.filters.properties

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
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_property_types.view.*

class PropertyTypesFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<PropertyTypesFilterContract.View, PropertyTypesFilterPresenter>(context, attrs),
    PropertyTypesFilterContract.View {

    private lateinit var component: PropertyTypesFilterComponent

    override fun createPresenter(): PropertyTypesFilterPresenter {
        return component.presenter()
    }

    // While this layout is disabled, each touch event it sees shows the uncompleted-search toast.
    // The event still goes on to the default intercept handling, so the toast does not change how
    // touches are routed.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: PropertyTypesFilterViewModel) {
        // Each property type is destructured as id, text, iconResId, checked, state, then passed
        // to the item constructor in its own order: id, checked, state, text, iconResId.
        propertyTypesContainer.items =
            viewModel.propertyTypes.map { (id, text, iconResId, checked, state) ->
                ToggleItemModel.ShimmerableTextIconItem(id, checked, state, text, iconResId)
            }
        

        // Both checkboxes share one alpha: the enabled dimension only when the state is ENABLED,
        // and the disabled dimension for LOADING or any other state.
        val alpha = when (viewModel.excludePropertiesState) {
            ToggleState.ENABLED -> context.getFloatDimension(R.dimen.hl_enabled_alpha)
            else -> context.getFloatDimension(R.dimen.hl_disabled_alpha)
        }
        excludeDormitoriesCheckBox.isChecked = viewModel.excludeDormitories
        excludeDormitoriesCheckBox.isEnabled = viewModel.excludePropertiesState == ToggleState.ENABLED
        excludeDormitoriesCheckBox.alpha = alpha
        excludeSoldOutPropertiesCheckBox.isChecked = viewModel.excludeSoldOutProperties
        excludeSoldOutPropertiesCheckBox.isEnabled = viewModel.excludePropertiesState == ToggleState.ENABLED
        excludeSoldOutPropertiesCheckBox.alpha = alpha
        excludeShimmerLayout.isActive = viewModel.excludePropertiesState == ToggleState.LOADING

        // The layout stays enabled whenever the exclude checkboxes are ENABLED. Otherwise it is
        // enabled only if at least one property type is ENABLED; for example, exclude LOADING with
        // every type LOADING disables it.
        isEnabled = when (viewModel.excludePropertiesState) {
            ToggleState.ENABLED -> true
            else -> viewModel.propertyTypes.any { it.state == ToggleState.ENABLED }
        }
    }

    override fun togglePropertyType(): Observable<String> {
        return propertyTypesContainer.toggles()
    }

    override fun toggleExcludeDormitories(): Observable<Boolean> {
        return excludeDormitoriesCheckBox.checkedChanges()
    }

    override fun toggleExcludeSoldOutProperties(): Observable<Boolean> {
        return excludeSoldOutPropertiesCheckBox.checkedChanges()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): PropertyTypesFilterView {
            val layoutInflater = parent.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val view = layoutInflater.inflate(
                R.layout.hl_item_filter_property_types,
                parent,
                false
            ) as PropertyTypesFilterView
            // The component is built from the parent filters component. It must be assigned before
            // the presenter is requested, because createPresenter reads this lateinit field.
            view.component = DaggerPropertyTypesFilterComponent.factory().create(filtersComponent)
            // The toggle container and the exclude shimmer layout are given the same animator
            // instance passed in by the caller.
            view.propertyTypesContainer.valueAnimator = shimmerAnimator
            view.excludeShimmerLayout.valueAnimator = shimmerAnimator
            return view
        }
    }
}
