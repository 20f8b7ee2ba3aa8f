/*
 * Shows a language filter row with a title, a slider and two checkable labels. Slider moves and
 * label clicks become observable streams for the presenter. bindTo redraws the row from a
 * UserLanguageFilterViewModel. The view must be built through create(), which inflates the layout
 * and then injects the Dagger component. The seek bar is set up earlier, during inflation, in
 * onFinishInflate.
 */
package com.calbelor.ui.screen.filters.userlanguage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpLinearLayout
import com.calbelor.core.R
import com.calbelor.core.filters.filter.UserLanguageFilter.Params.State
import com.calbelor.ui.screen.filters.FiltersComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_user_language.view.*

class UserLanguageFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<UserLanguageFilterContract.View, UserLanguageFilterPresenter>(context, attrs),
    UserLanguageFilterContract.View {

    override fun createPresenter(): UserLanguageFilterPresenter {
        // Reads the lateinit component, so this works only after create() has assigned it; before
        // that Kotlin throws UninitializedPropertyAccessException.
        return component.presenter()
    }

    private lateinit var component: UserLanguageFilterComponent

    // Turns the seek bar callback into an Rx stream; a relay has no complete or error events, so
    // subscribers are never terminated by it.
    private val sliderValueChanges = PublishRelay.create<Double>()

    override fun sliderValueChanges(): Observable<Double> = sliderValueChanges

    override fun labelsClicks(): Observable<State> {
        // Both labels feed one stream, and each click is mapped to the State it stands for.
        return Observable.merge(
            lessLabelView.observeClicks().map { State.LESS },
            moreLabelView.observeClicks().map { State.MORE }
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeekBar()
    }

    override fun bindTo(viewModel: UserLanguageFilterViewModel) {
        moreLabelView.isChecked = viewModel.moreLabelChecked
        lessLabelView.isChecked = viewModel.lessLabelChecked
        // Only the upper thumb is set, because the listener reports only maxValue.
        seekBar.selectedMaxValue = viewModel.sliderValue
        titleView.text = viewModel.title
    }

    private fun initSeekBar() {
        seekBar.setShowStepsAsDots(true)
        seekBar.setUseStepsWhileDragging(true)
        seekBar.setRangeValues(1.0, 3.0)
        seekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // Only maxValue is sent and the lower value is ignored, so the slider works as a
                // single value from 1.0 to 3.0.
                sliderValueChanges.accept(maxValue)
            }

            override fun onStopTrackingTouch() {}

            override fun onRangeSeekBarTracking(
                rangeSeekBar: OldRangeSeekBar,
                selectedMinValue: Double,
                selectedMaxValue: Double
            ) {
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): UserLanguageFilterView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_user_language, parent, false)
                .let { it as UserLanguageFilterView }
                .apply {
                    // This is set after inflate returns, so onFinishInflate, which runs inside
                    // inflate, must not touch component.
                    component = DaggerUserLanguageFilterComponent.factory().create(filtersComponent)
                }
        }
    }
}
