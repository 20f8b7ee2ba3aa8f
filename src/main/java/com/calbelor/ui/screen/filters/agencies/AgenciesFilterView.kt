/*
 * Shows the agencies entry of the filters list as a multi-choice filter row, with its title taken
 * from a string resource and its presenter taken from a Dagger component built in create. The
 * component must be set before createPresenter runs, and a click on the row goes to the
 * presenter's chooseAgencies.
 */
package com.calbelor.ui.screen.filters.agencies

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView
import com.ixdelia.ui.shimmer.ShimmerLayout

class AgenciesFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterMvpView<AgenciesFilterContract.View, AgenciesFilterPresenter>(context, attrs),
    AgenciesFilterContract.View {

    companion object {

        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): AgenciesFilterView {
            // The layout's root must be an AgenciesFilterView or the cast throws; passing false
            // inflates it without attaching it, so the parent only supplies layout params.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_filter_agencies,
                parent,
                false
            ) as AgenciesFilterView)
                .also {
                    // Set right after inflation so that createPresenter finds it; a view built any
                    // other way leaves this lateinit unset, and reading it then throws.
                    it.component =
                        DaggerAgenciesFilterComponent.factory().create(filtersComponent)
                }
                .apply { findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAnimator }
        }
    }

    override val title = getString(R.string.hl_filter_agencies)

    private lateinit var component: AgenciesFilterComponent

    /**
     * Routes to the AgenciesFilterContract.View implementation, not the one inherited from
     * MultiChoiceFilterMvpView.
     */
    override fun bindTo(model: FiltersItemModel.AgenciesFilter) {
        super<AgenciesFilterContract.View>.bindTo(model)
    }

    override fun bindTo(model: FiltersItemModel.AgenciesFilter, payloads: List<Any>) {
        super<AgenciesFilterContract.View>.bindTo(model, payloads)
    }

    override fun createPresenter(): AgenciesFilterPresenter {
        return component.presenter()
    }

    override fun onClick() {
        presenter.chooseAgencies()
    }
}
