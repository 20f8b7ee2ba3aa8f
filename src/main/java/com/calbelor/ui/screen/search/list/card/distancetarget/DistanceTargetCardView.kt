/*
 * Shows a results-list card where the user picks a maximum distance on a seek bar and applies it.
 * Instances come from create(), which inflates the layout and hands in the list's shared action
 * relay. Dragging the seek bar emits the max value on the tracking stream, and the apply button
 * emits the chosen max on the distance stream and then asks the list to remove this card. The
 * presenter feeds models back through bindTo, where a tracking model touches only the button and
 * label, and a full model also resets the range, selection and title.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cyvatix.common.mvp.view.layout.MvpCardView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.distance.DistanceFilterSeekBar
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.card.ResultsItemViewAction
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable

class DistanceTargetCardView(context: Context, attrs: AttributeSet) :
	MvpCardView<DistanceTargetCardContract.View, DistanceTargetCardPresenter>(context, attrs),
	DistanceTargetCardContract.View {

	/**
	 * Set only in create(), so a card inflated any other way throws when apply or close is
	 * clicked.
	 */
	private lateinit var viewActions: PublishRelay<Any>

	/**
	 * Emits continuously while the thumb is dragged, whereas distanceChanges emits only when apply
	 * is clicked.
	 */
	private val distanceTrackingChanges = PublishRelay.create<Double>()
	private val distanceChanges = PublishRelay.create<Double>()

	companion object {
		fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): DistanceTargetCardView {
			val parentContext = parent.context
			// attachToRoot is false, so the parent only supplies layout params, and the cast
			// succeeds only if the layout's root element is this class.
			return (parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.hl_card_filter_distance, parent, false)
				.let { view ->
					(view as DistanceTargetCardView).also {
						it.viewActions = viewActions
					}
				}
		}
	}

	override fun createPresenter(): DistanceTargetCardPresenter {
		// Builds the dependency component from the app-wide component singletons, then takes the
		// presenter from the card component built on top of it.
		return DaggerDistanceTargetCardComponent.factory()
			.create(
				DaggerDistanceTargetCardDependenciesComponent.factory()
					.create(
						ApplicationComponent.get(),
						CoreProfileComponent.get(),
						CoreUtilsComponent.get(),
						CoreFiltersComponent.get(),
						CalbelorSdkComponent.get()
					)
			)
			.presenter()
	}

	override fun distanceChanges(): Observable<Double> {
		return distanceChanges
	}

	override fun distanceTrackingChanges(): Observable<Double> {
		return distanceTrackingChanges
	}

	override fun distanceLabelClicks(): Observable<Unit> {
		return findViewById<FilterLabelView>(R.id.labelView).singleClicks()
	}

	override fun bindTo(viewModel: DistanceTargetCardModel) = when (viewModel) {
		is DistanceTargetCardModel.TrackingModel -> bindTrackingModel(viewModel)
		is DistanceTargetCardModel.FullModel -> bindFullModel(viewModel)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		findViewById<com.calbelor.ui.screen.filters.distance.DistanceFilterSeekBar>(R.id.seekBar).setOnRangeSeekBarChangeListener(
			object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
				override fun onRangeSeekBarValuesChanged(
					bar: OldRangeSeekBar,
					minValue: Double,
					maxValue: Double
				) { /* not used */
				}

				override fun onRangeSeekBarTracking(
					rangeSeekBar: OldRangeSeekBar,
					selectedMinValue: Double,
					selectedMaxValue: Double
				) {
					// Only the max thumb is forwarded and the min value is ignored, so dragging
					// the max to 5.0 emits 5.0.
					distanceTrackingChanges.accept(selectedMaxValue)
				}

				override fun onStopTrackingTouch() { /* not used */
				}
			}
		)

		findViewById<Button>(R.id.applyButton).setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				// The distance is emitted before RemoveCard, so the presenter receives the value
				// before the list is asked to drop the card.
				distanceChanges.accept(findViewById<DistanceFilterSeekBar>(R.id.seekBar).selectedMaxValue.toDouble())
				viewActions.accept(ResultsItemViewAction.RemoveCard(ResultsItemModel.ClosableDistanceFilter))
			}
		})

		findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				// Closing removes the card without emitting on distanceChanges, so the dragged
				// value is not applied.
				viewActions.accept(ResultsItemViewAction.RemoveCard(ResultsItemModel.ClosableDistanceFilter))
			}
		})
	}

	private fun bindFullModel(viewModel: DistanceTargetCardModel.FullModel) {
		findViewById<Button>(R.id.applyButton).isEnabled = viewModel.isEnabled
		findViewById<DistanceFilterSeekBar>(R.id.seekBar).run {
			setRangeValues(
				viewModel.availableRange.start.toDouble(),
				viewModel.availableRange.endInclusive.toDouble()
			)
			// Assigned after setRangeValues so the selection is placed within the new bounds.
			selectedMaxValue = viewModel.distance
		}
		findViewById<TextView>(R.id.titleView).text = viewModel.targetTitle
		findViewById<FilterLabelView>(R.id.labelView).text = viewModel.distanceLabel
		// The label shows as checked whenever the model is not in its default state.
		findViewById<FilterLabelView>(R.id.labelView).isChecked = !viewModel.isDefaultState
	}

	/**
	 * Leaves the seek bar untouched, so binding during a drag does not reset the thumb under the
	 * user's finger.
	 */
	private fun bindTrackingModel(viewModel: DistanceTargetCardModel.TrackingModel) {
		findViewById<Button>(R.id.applyButton).isEnabled = viewModel.isEnabled
		findViewById<FilterLabelView>(R.id.labelView).text = viewModel.distanceLabel
		findViewById<FilterLabelView>(R.id.labelView).isChecked = !viewModel.isDefaultState
	}
}
