/*
 * Android view for the districts filter row, inflated from a layout and wired to its own Dagger
 * component built from the parent filters component. The presenter comes from that component, and
 * clicks reach the districts picker through the presenter.
 */
package com.calbelor.ui.screen.filters.districts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView

class DistrictsFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterMvpView<DistrictsFilterContract.View, DistrictsFilterPresenter>(context, attrs),
    DistrictsFilterContract.View {

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent
        ): DistrictsFilterView {
            // The layout root must be a DistrictsFilterView, or the cast throws a
            // ClassCastException.
            return (
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hl_item_filter_districts, parent, false) as DistrictsFilterView
                ).apply {
                    // component is lateinit, so it must be assigned here before anything calls
                    // createPresenter; a view created any other way leaves it unset.
                    component = DaggerDistrictsFilterComponent
                        .factory()
                        .create(filtersComponent)
                }
        }
    }

    private lateinit var component: DistrictsFilterComponent

    override val title: String = getString(R.string.hl_filter_districts)

    override fun createPresenter(): DistrictsFilterPresenter {
        return component.presenter()
    }

    override fun onClick() {
        presenter.chooseDistricts()
    }
}
