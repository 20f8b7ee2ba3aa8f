/*
 * Android view for the chain filter row, titled from the chains filter string. It gets its
 * presenter from a Dagger component built for each view instance and sends clicks to the
 * presenter, which opens the chains picker.
 */
package com.calbelor.ui.screen.filters.chain

import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.ui.util.getString
import com.calbelor.core.R.layout.hl_item_filter_chains
import com.calbelor.core.R.string.hl_filter_chains
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView

class ChainsFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterMvpView<ChainsFilterContract.View, ChainsFilterPresenter>(context, attrs),
    ChainsFilterContract.View {

    /**
     * Set only by create right after inflation, and createPresenter reads it, so reading it before
     * create assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ChainsFilterComponent

    override val title: String = getString(hl_filter_chains)

    override fun createPresenter(): ChainsFilterPresenter = component.presenter()

    override fun onClick() = presenter.chooseChains()

    companion object {

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): ChainsFilterView {
            val inflater = parent.context.getSystemService(LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            // The layout's root must be a ChainsFilterView or this cast fails. attachToRoot is
            // false, so the caller adds the returned view to the parent itself.
            return (inflater.inflate(hl_item_filter_chains, parent, false)
                    as ChainsFilterView)
                .apply {
                    component = DaggerChainsFilterComponent.factory().create(filtersComponent)
                }
        }
    }
}
