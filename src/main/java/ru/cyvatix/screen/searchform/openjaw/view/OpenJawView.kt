/*
 * Hosts the open-jaw search form: it inflates its layout, keeps one segment view per view-model
 * segment inside the animated segments container, and forwards user clicks to an external
 * listener. The presenter comes from the injected component and pushes state through updateView,
 * which first removes surplus segment views, then adds missing ones with animation and rebinds
 * every segment to its data. Saved instance state is wrapped in an OpenJawViewSavedState that the
 * presenter fills on save and reads back on restore.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchButton
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.ui.toast.Toasts

class OpenJawView(
    context: Context,
    private val component: SearchFormViewComponent,
    numberOfSegments: Int,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<OpenJawMvpView, OpenJawSearchFormPresenter>(context), OpenJawMvpView {

    /**
     * Set through setOpenJawSearchViewListener; clicks that arrive while it is null are dropped by
     * the safe calls.
     */
    var listener: OpenJawSearchViewListener? = null
    /**
     * scrollY of the main ScrollView when an animated insert starts; each animation frame scrolls
     * to this value plus the height grown so far.
     */
    private var scrollViewStartPosition = 0

    init {
        // The presenter is assigned before setUp runs; setUp inflates the layout that every later
        // findViewById call depends on.
        presenter = createPresenter()
        setUp(numberOfSegments)
    }

    override fun createPresenter(): OpenJawSearchFormPresenter {
        return component.openJawSearchFormPresenter
    }

    override fun updateView(viewModel: OpenJawSearchFormViewModel) {
        val segmentsSize = viewModel.segments.size

        // Removal runs before the add loop, so children at indices at or beyond segmentsSize fade
        // out while lower ones are kept and reused.
        removeRedundantViews(segmentsSize)

        updateSegmentsView(segmentsSize, viewModel)

        findViewById<OpenJawSegmentCountView>(R.id.segmentsCountView)
            .updateView(
                enableAddSegmentButton = viewModel.enableAddSegmentButton,
                enableRemoveSegmentButton = viewModel.enableRemoveSegmentButton
            )
        findViewById<SearchPassengersAndTripClassView>(R.id.passengersAndTripClassView)
            .updateView(viewModel.passengers, viewModel.tripClass)
    }

    private fun updateSegmentsView(segmentsSize: Int, viewModel: OpenJawSearchFormViewModel) {
        for (i in 0..(segmentsSize - 1)) {
            val childSegmentView = findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).getChildAt(i)
            val segmentView: OpenJawSegmentView = when {
                // A missing child at index i is created and inserted with animation; an existing
                // child is reused and only rebound to its segment data.
                childSegmentView == null -> OpenJawSegmentView(context).also { addSegmentView(it, i, withAnimation = true) }
                else -> childSegmentView as OpenJawSegmentView
            }
            segmentView.updateView(viewModel.segments[i])
        }

    }


    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun setOpenJawSearchViewListener(listener: OpenJawSearchViewListener) {
        this.listener = listener
    }

    override fun showNoInternetToast() = Toasts.showNoInternet(context)

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The presenter adds its own state to a wrapper built around the framework's superState.
        return presenter.onSaveInstanceState(OpenJawViewSavedState(superState))
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Other state types go straight to the superclass, so only states produced by
        // onSaveInstanceState reach the presenter.
        if (state !is OpenJawViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        presenter.onRestoreInstanceState(state)
    }

    private fun createEmptySegments(numberOfSegments: Int) {
        for (i in 0..(numberOfSegments - 1)) {
            addSegmentView(OpenJawSegmentView(context), i, withAnimation = false)
        }
    }

    private fun setUp(numberOfSegments: Int) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.open_jaw_search_view, this, true) as OpenJawView
        setUpListeners()
        // The starting segments are added without animation, so the form already shows them all
        // when it first appears.
        createEmptySegments(numberOfSegments)
    }

    private fun setUpListeners() {

        findViewById<OpenJawSegmentCountView>(R.id.segmentsCountView).setOpenJawSegmentCountViewListener(object : OpenJawSegmentCountView.OpenJawSegmentCountViewListener {
            override fun onIncreaseSegmentsClicked() {
                listener?.onAddOpenJawSegmentClicked()
            }

            override fun onDecreaseSegmentsClicked() {
                listener?.onRemoveOpenJawSegmentClicked()
            }
        })

        findViewById<SearchPassengersAndTripClassView>(R.id.passengersAndTripClassView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                passClickedListener.invoke()
            }
        })

        findViewById<SearchButton>(R.id.openJawSearchButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onSearchButtonClicked()
            }
        })
    }

    private fun addSegmentView(segmentView: OpenJawSegmentView, segmentNumber: Int, withAnimation: Boolean) {
        // The segment index is captured in these closures at creation time, so each view reports
        // the position it was inserted at.
        segmentView.setSegmentViewListener(object : OpenJawSegmentView.OpenJawSegmentViewListener {
            override fun onDepartureClicked() {
                listener?.onOpenJawDepartPlaceClicked(segmentNumber)
            }

            override fun onArrivalClicked() {
                listener?.onOpenJawArrivalPlaceClicked(segmentNumber)
            }

            override fun onDateClicked() {
                listener?.onOpenJawDateClicked(segmentNumber)
            }
        })
        if (withAnimation) {
            // Example: with scrollY 200 and a new segment 150 px tall, the ScrollView moves from
            // 200 to 350 as the container grows, so the scroll position follows the inserted
            // segment.
            scrollViewStartPosition = findViewById<ScrollView>(R.id.svMainContainer).scrollY
            findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout)
                .addViewWithAnimation(segmentView, segmentNumber) {
                    with(findViewById<ScrollView>(R.id.svMainContainer)) {
                        scrollTo(scrollX, scrollViewStartPosition + it)
                    }
                }
        } else {
            findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).addView(segmentView, segmentNumber)
        }
    }

    private fun removeRedundantViews(segmentsSize: Int) {
        if (findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).childCount > segmentsSize) {
            // With segmentsSize 0 no views are removed.
            if (segmentsSize > 0) {
                // Iterates from the last child downward; each view's listener is cleared first, so
                // it stops forwarding clicks during its fade-out.
                for (i in (findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).childCount - 1).downTo(segmentsSize)) {
                    (findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).getChildAt(i) as OpenJawSegmentView).setSegmentViewListener(null)
                    findViewById<OpenJawSegmentsContainer>(R.id.segmentsLayout).removeViewAtWithAnimation(i)
                }
            }
        }
    }

    /**
     * Receives every user action from this view; the segment callbacks carry the zero-based index
     * that the segment view was inserted at.
     */
    interface OpenJawSearchViewListener {

        fun onAddOpenJawSegmentClicked()

        fun onRemoveOpenJawSegmentClicked()

        fun onSearchButtonClicked()

        fun onOpenJawDepartPlaceClicked(segmentNumber: Int)

        fun onOpenJawArrivalPlaceClicked(segmentNumber: Int)

        fun onOpenJawDateClicked(segmentNumber: Int)
    }
}
