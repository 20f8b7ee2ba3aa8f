/*
 * Runs a destination search screen: the search field's text feeds the presenter as queries, and
 * the presenter's results come back through bindTo to fill the list or a placeholder. Typing is
 * debounced into queries and merged with retry clicks in queryObservable, while taps on list items
 * reach the presenter through a relay shared with the adapter. showLoading cross-fades a progress
 * indicator against the clear button after a short delay. The component must be assigned, through
 * create or a restored snapshot, before createPresenter or takeSnapshot reads it.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.hideKeyboard
import cyvatix.common.ui.util.showKeyboard
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.singleClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber
import java.util.concurrent.TimeUnit
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerView.ViewAction

class DestinationPickerFragment : BaseMvpFragment<DestinationPickerView, DestinationPickerPresenter, DestinationPickerFragment.Snapshot>(),
	DestinationPickerView {

	/**
	 * Shared with the adapter so that item events reach the presenter through actionObservable.
	 */
	private val viewActionRelay: PublishRelay<ViewAction> = PublishRelay.create<ViewAction>()
	private val adapter: DestinationPickerAdapter = DestinationPickerAdapter(viewActionRelay)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		activity?.window?.run {
			// Set before the views are built so the list resizes above the soft keyboard rather
			// than being covered by it.
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		}
		super.onViewCreated(view, savedInstanceState)
		setUpRecyclerView()
		setUpSearchView()
	}

	override fun onDestroyView() {
		// Hides the keyboard before super tears down the view, while the list can still be used to
		// reach it.
		requireView().findViewById<RecyclerView>(R.id.resultsList).hideKeyboard()

		super.onDestroyView()
	}

	private fun setUpRecyclerView() {
		requireView().findViewById<RecyclerView>(R.id.resultsList).apply {
			layoutManager = LinearLayoutManager(this@DestinationPickerFragment.context)
			setHasFixedSize(false)
			adapter = this@DestinationPickerFragment.adapter
		}
	}

	@SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
	private fun setUpSearchView() {
		requireView().findViewById<View>(R.id.layoutOverlay).setOnTouchListener { v, _ ->
			v.hideKeyboard()
			// Returning false leaves the touch unconsumed, so it still reaches the views
			// underneath after the keyboard is hidden.
			false
		}

		requireView().findViewById<MaterialProgressBar>(R.id.activityIndicator).apply {
			visibility = View.VISIBLE
			// The indicator is laid out but transparent; showLoading later fades it in by alpha.
			alpha = 0f
		}

		requireView().findViewById<ImageView>(R.id.cancelView).visibility = View.VISIBLE

		// Typing exactly TEST_CRASH_TRIGGER throws here, and the other search streams filter that
		// value out so it never becomes a query.
		requireView().findViewById<EditText>(R.id.searchView).textChanges().map(CharSequence::toString)
		.filter { it == TEST_CRASH_TRIGGER }
		.subscribe({ throw RuntimeException("TEST CRASH") }, Timber::e)
		.keepUntilDestroy()

		// Without skipInitialValue this also runs on subscription, so the clear button and
		// indicator match the current text at once. For example, empty text hides both and
		// overrides the VISIBLE set above.
		requireView().findViewById<EditText>(R.id.searchView).textChanges().map(CharSequence::toString)
		.filter { it != TEST_CRASH_TRIGGER }.subscribe({ query ->
            requireView().findViewById<ImageView>(R.id.cancelView).visibility =  if (query.isNotBlank()) View.VISIBLE else View.GONE
           requireView().findViewById<MaterialProgressBar>(R.id.activityIndicator).visibility =  (if (query.isBlank()) View.GONE else View.VISIBLE)
        }, Timber::e)
				.keepUntilDestroy()

		// Clearing the text emits an empty string, which hides the clear button through the
		// subscription above and reaches queryObservable after the debounce.
		requireView().findViewById<ImageView>(R.id.cancelView).singleClicks()
				.subscribeBy { requireView().findViewById<EditText>(R.id.searchView).text.clear() }
				.keepUntilDestroy()

		requireView().findViewById<EditText>(R.id.searchView).setOnFocusChangeListener { _, _ ->
			requireView().findViewById<EditText>(R.id.searchView).onFocusChangeListener = null
			requireView().findViewById<EditText>(R.id.searchView).showKeyboard()
		}
		requireView().findViewById<EditText>(R.id.searchView).requestFocus()
	}

	override fun actionObservable(): Observable<ViewAction> {
		return viewActionRelay
	}

	override fun queryObservable(): Observable<String> {
		// Debounced typing and retry clicks emit on separate timings; a retry sends the current
		// text at once, with no debounce.
		return Observable.merge(searchQueryObservable(), retryQueryObservable())
	}

	private fun searchQueryObservable(): Observable<String> {
		// Emits only after 300 ms without a change, so typing "paris" quickly yields one query,
		// delivered on the computation scheduler.
		return requireView().findViewById<EditText>(R.id.searchView).textChanges().skipInitialValue().map(CharSequence::toString)
				.filter { it != TEST_CRASH_TRIGGER }
				.debounce(QUERY_DELAY, TimeUnit.MILLISECONDS, Schedulers.computation())
	}

	private fun retryQueryObservable(): Observable<String> {
		return requireView().findViewById<TextView>(R.id.retryButton).clicks()
				.map { requireView().findViewById<EditText>(R.id.searchView).text.toString() }
				.filter { it.isNotBlank() }
	}

	@Suppress("RedundantSamConstructor")
	override fun showLoading(show: Boolean) {
		// Showing waits 100 ms, hiding waits 200 ms; both fades then run for 200 ms.
		val duration = if (show) ACTIVITY_SHOW_INDICATOR_DELAY else ACTIVITY_HIDE_INDICATOR_DELAY
		requireView().findViewById<MaterialProgressBar>(R.id.activityIndicator).postDelayed({
			// The callback can run after the view is destroyed, so it stops when there is no view.
			val root = view ?: return@postDelayed
			// With show true the indicator fades to alpha 1 and the clear button to 0; with show
			// false the roles swap.
			val from = if (show) root.findViewById<MaterialProgressBar>(R.id.activityIndicator) else root.findViewById<ImageView>(R.id.cancelView)
			val to = if (show.not()) root.findViewById<MaterialProgressBar>(R.id.activityIndicator) else root.findViewById<ImageView>(R.id.cancelView)
			if (from != null && to != null) {
				from.animate()
						.alpha(1f)
						.setListener(null)
						.setDuration(ACTIVITY_HIDE_INDICATOR_DELAY)
						.start()
				to.animate()
						.alpha(0f)
						.setListener(null)
						.setDuration(ACTIVITY_HIDE_INDICATOR_DELAY)
						.start()
			}
		}, duration)
	}

	/**
	 * Maps each model variant to one of four display routines.
	 */
	override fun bindTo(model: DestinationPickerViewModel) = when (model) {
		is DestinationPickerViewModel.Error -> showError(model.reason)
		is DestinationPickerViewModel.Empty -> showEmpty()
		is DestinationPickerViewModel.DefaultContent -> showDefaultContent(model)
		is DestinationPickerViewModel.AutoCompleteContent -> showAutoCompleteContent(model)
	}

	private fun showDefaultContent(model: DestinationPickerViewModel.DefaultContent) {
		adapter.setData(
				model.history,
				model.locations
		)
		showContent()
	}

	private fun showAutoCompleteContent(model: DestinationPickerViewModel.AutoCompleteContent) {
		adapter.setData(
				model.cities,
				model.hotels,
				model.airports,
				model.pois
		)
		showContent()
	}

	private fun showContent() {
		// New results start from the top of the list.
		requireView().findViewById<RecyclerView>(R.id.resultsList).scrollToPosition(0)
		requireView().findViewById<RecyclerView>(R.id.resultsList).alpha = 1f
		requireView().findViewById<RecyclerView>(R.id.resultsList).visibility = View.VISIBLE
		requireView().findViewById<LinearLayout>(R.id.placeholder).visibility = View.GONE
	}

	private fun showEmpty() {
		// If the fragment has no context, the placeholder text is set to null.
		requireView().findViewById<TextView>(R.id.placeholderText).text = context?.getString(R.string.hl_dp_not_found)
		requireView().findViewById<TextView>(R.id.retryButton).visibility = View.GONE
		ViewUtils.hideView(requireView().findViewById<RecyclerView>(R.id.resultsList))
		ViewUtils.showView(requireView().findViewById<LinearLayout>(R.id.placeholder))
	}

	private fun showError(reason: String) {
		requireView().findViewById<TextView>(R.id.placeholderText).text = reason
		// Unlike the empty case, an error shows the retry button, whose clicks resend the current
		// text.
		requireView().findViewById<TextView>(R.id.retryButton).visibility = View.VISIBLE
		ViewUtils.hideView(requireView().findViewById<RecyclerView>(R.id.resultsList))
		ViewUtils.showView(requireView().findViewById<LinearLayout>(R.id.placeholder))
	}

	override fun getLayoutId(): Int = R.layout.hl_fragment_destination_picker

	override fun createPresenter(): DestinationPickerPresenter {
		// Reads the lateinit component, which throws if neither create nor
		// restoreStateFromSnapshot has set it.
		return component.presenter()
	}

	override fun takeSnapshot(): Snapshot {
		return Snapshot(component)
	}

	override fun restoreStateFromSnapshot(snapshot: Snapshot) {
		component = snapshot.component
	}

	private lateinit var component: DestinationPickerComponent

	/**
	 * Carries the component across recreation so that the restored fragment builds its presenter
	 * from the same component.
	 */
	data class Snapshot(val component: DestinationPickerComponent)

	companion object {
		private const val ACTIVITY_SHOW_INDICATOR_DELAY = 100L
		private const val ACTIVITY_HIDE_INDICATOR_DELAY = 200L
		private const val QUERY_DELAY = 300L

		private const val TEST_CRASH_TRIGGER = "achtungachtung"

		/**
		 * Assigns the component right after construction, before any lifecycle call can read it.
		 */
		fun create(component: DestinationPickerComponent): DestinationPickerFragment =
				DestinationPickerFragment().also { it.component = component }
	}
}
