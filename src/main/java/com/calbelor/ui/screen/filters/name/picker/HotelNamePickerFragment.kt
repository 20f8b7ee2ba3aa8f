/*
 * A hotel-name picker screen: the user types a name, sees matching hotels and submits a name. Text
 * typed into `searchView` reaches the presenter through `queryChanges`. The presenter replies
 * through `bindTo`, which either seeds the field, fills the result list or closes the screen.
 * Every way of submitting goes through `deliverResult` into `querySubmitsStream`: an IME action, a
 * tap on a result, a tap on empty list space, or a tap on the overlay. The Dagger component and
 * the current text are carried in a snapshot so a restored screen reuses them.
 */
package com.calbelor.ui.screen.filters.name.picker

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.hideKeyboard
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.name.picker.adapter.HotelNameSearchAdapter
import com.calbelor.ui.screen.filters.name.picker.view.TouchyRecyclerView
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.goneViewsWithAnimation
import com.calbelor.utils.kotlin.showViewsWithAnimation
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.hl_fragment_hotel_name_selector.*
import timber.log.Timber

class HotelNamePickerFragment :
    BaseMvpFragment<HotelNamePickerContract.View, HotelNamePickerPresenter, HotelNamePickerFragment.HotelNameSelectorSnapshot>(),
    HotelNamePickerContract.View {

    private lateinit var component: HotelNamePickerComponent
    /**
     * Mirrors the trimmed search text and is saved in the snapshot. It is updated as a side effect
     * whenever any `queryChanges` stream emits.
     */
    private var name: String = ""

    private val searchAdapter = HotelNameSearchAdapter()
    /**
     * One subject shared by all submit paths; `close` completes it, so subscribers see the stream
     * end.
     */
    private val querySubmitsStream = PublishSubject.create<String>()

    override fun onNavigationIconClicked() {
        hotelList.hideKeyboard()
        super.onNavigationIconClicked()
    }

    override fun bindTo(viewModel: HotelNamePickerViewModel) {
        return when (viewModel) {
            is HotelNamePickerViewModel.Initial -> showInitial(viewModel)
            is HotelNamePickerViewModel.Search -> showSearch(viewModel)
            is HotelNamePickerViewModel.Close -> close()
        }
    }

    override fun queryChanges(): Observable<String> {
        // Each call builds a separate shared chain, so `setUpAppBar` and `setUpOverlay` each hold
        // their own text listener. RxBinding's `textChanges` also emits the current text on
        // subscribe, so both see the initial value at once.
        return searchView.textChanges()
            .map { it.trim().toString().also { name = it } }
            .share()
    }

    override fun querySubmits(): Observable<String> = querySubmitsStream

    /**
     * Keeping the component lets a restored fragment build its presenter from the same graph
     * instead of creating a new one.
     */
    override fun takeSnapshot(): HotelNameSelectorSnapshot = HotelNameSelectorSnapshot(component, name)

    override fun restoreStateFromSnapshot(snapshot: HotelNameSelectorSnapshot) {
        component = snapshot.component
        name = snapshot.name
    }

    override fun createPresenter(): HotelNamePickerPresenter = component.presenter()
    override fun getLayoutId(): Int = R.layout.hl_fragment_hotel_name_selector

    override fun injectDependencies() {
        // The screen component is built on top of a dependencies component assembled from three
        // globally held API components.
        component = DaggerHotelNamePickerComponent.factory().create(
            DaggerHotelNamePickerDependenciesComponent.factory().create(
                coreUtilsApi = CoreUtilsComponent.get(),
                coreFiltersApi = CoreFiltersComponent.get(),
                calbelorSdkApi = CalbelorSdkComponent.get()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so `name` and `component` stay in
        // memory.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resizing keeps the result list and placeholder above the soft keyboard.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        setUpAppBar()
        setUpRecyclerView()
        // This puts back any earlier text before `setUpOverlay` subscribes, so the overlay's first
        // emission reflects it.
        searchView.setText(name)
        setUpOverlay()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun showInitial(initial: HotelNamePickerViewModel.Initial) {
        // The presenter's query is applied only if nothing is typed yet, so restored text "abc" is
        // not overwritten.
        if (name.isEmpty()) {
            searchView.setText(initial.query)
        }
    }

    private fun showSearch(search: HotelNamePickerViewModel.Search) {
        // The adapter is rebound even for an empty result; then the placeholder replaces the list.
        searchAdapter.bindTo(getString(R.string.hl_dp_group_title_hotels), search.items)
        if (search.items.isEmpty()) {
            ViewUtils.showView(placeholderView)
            ViewUtils.hideView(hotelList)
        } else {
            ViewUtils.hideView(placeholderView)
            ViewUtils.showView(hotelList)
        }
    }

    private fun close() {
        // The submit stream is completed before leaving, so no later submit reaches the presenter.
        querySubmitsStream.onComplete()
        activity?.onBackPressed()
    }

    private fun setUpAppBar() {
        searchView.editorActionEvents()
            .throttleFirst(300, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())
            .filter { acceptImeKeyEvent(it) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { event -> deliverResult(event.view.text.toString()) }
            )
            .keepUntilDestroy()

        // Clearing fires `textChanges`, which hides this button and, after the debounce, shows the
        // overlay.
        cancelView.setOnClickListener { searchView.text.clear() }

        queryChanges()
            .observeOn(AppRxSchedulers.ui())
            .map(CharSequence::isNotBlank)
            .subscribe({ ViewUtils.setVisibility(cancelView, it, false) }, Timber::e)
            .keepUntilDestroy()

        // Tapping an empty field shows the overlay at once, without waiting for the debounced
        // stream.
        searchView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                if (searchView.text.isEmpty()) {
                    showViewsWithAnimation(layoutOverlay)
                }
            }
        })

        searchView.requestFocus()
        // The cursor moves to the end only on a fresh start, not when restoring from a snapshot.
        if (snapshot == null) {
            searchView.setSelection(searchView.text.length)
        }

        AndroidUtils.showKeyboardDelayed(searchView, 100L)
    }

    private fun setUpRecyclerView() {
        hotelList.layoutManager = LinearLayoutManager(context)
        // With no item animator, rebinding results on each query does not animate the rows.
        hotelList.itemAnimator = null
        // A tap on list space outside any row submits the typed text as is.
        hotelList.setOnNoChildClickListener(object : TouchyRecyclerView.OnNoChildClickListener {
            override fun onNoChildClick() {
                deliverResult(searchView.text.toString())
            }
        })
        hotelList.setHasFixedSize(true)
        hotelList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any scroll-state change, including the start of a drag, hides the keyboard.
                recyclerView.hideKeyboard()
            }
        })
        searchAdapter
            .observeClicks()
            .subscribe({ deliverResult(it.name) }, { Timber.e(it) })
            .keepUntilDestroy()
        hotelList.adapter = searchAdapter
    }

    private fun setUpOverlay() {
        queryChanges()
            .debounce(300, TimeUnit.MILLISECONDS, AppRxSchedulers.computation())
            .map { it.isEmpty() }
            .distinctUntilChanged()
            .observeOn(AppRxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { isEmpty ->
                    if (isEmpty) showViewsWithAnimation(layoutOverlay)
                    else goneViewsWithAnimation(layoutOverlay)
                }
            )
            .keepUntilDestroy()

        layoutOverlay.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // A tap on the overlay submits whatever is in the field, which may be empty.
                deliverResult(searchView.text.toString())
            }
        })
    }

    // Search/Done IME actions or a hardware Enter key press submit the query
    private fun acceptImeKeyEvent(event: TextViewEditorActionEvent): Boolean {
        val id = event.actionId
        if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_DONE) return true
        // IME actions carry no key event, so this is null and the result is false. A hardware
        // Enter counts only on ACTION_DOWN, so its ACTION_UP is ignored.
        return event.keyEvent?.let { it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_ENTER }
            ?: false
    }

    private fun deliverResult(name: String) {
        // The keyboard is hidden before emitting, so it is gone before the presenter can close the
        // screen.
        hotelList.hideKeyboard()
        querySubmitsStream.onNext(name)
    }

    data class HotelNameSelectorSnapshot(
        val component: HotelNamePickerComponent,
        val name: String
    )
}
