/*
 * Inflates the vibe filter row and shows its items in a toggle group. The create function sets the
 * lateinit component before anything can call createPresenter. The presenter then pushes models
 * into the group and listens to the group's toggles.
 */
package com.calbelor.ui.screen.filters.vibe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpLinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import io.reactivex.Observable

internal class VibeFilterView : MvpLinearLayout<VibeFilterContract.View, VibeFilterPresenter>, VibeFilterContract.View {

    private lateinit var component: VibeFilterComponent

    companion object {
        /**
         * The layout root must be a VibeFilterView, or the cast throws.
         */
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): VibeFilterView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_vibe, parent, false)
                .let { it as VibeFilterView }
                .also {
                    // The component is built from the parent filters component and later supplies
                    // the presenter.
                    it.component = DaggerVibeFilterComponent.factory()
                        .create(filtersComponent = filtersComponent)
                }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun bindTo(viewModel: VibeFilterViewModel) {
        // Each new model replaces the group's whole item list.
        findViewById<ToggleGroup>(R.id.togglesGroup)!!.items = viewModel.items.map {
            // Items are always enabled. The key carries the badge code that toggles() emits back.
            ToggleItemModel.TextItem(
                key = it.key,
                checked = it.checked,
                enabled = true,
                text = it.title
            )
        }
    }

    override fun createPresenter(): VibeFilterPresenter = component.presenter()

    /**
     * The group is looked up on every call, so the layout must already be inflated.
     */
    override fun toggleItem(): Observable<String> = findViewById<ToggleGroup>(R.id.togglesGroup)
        .toggles()
}
