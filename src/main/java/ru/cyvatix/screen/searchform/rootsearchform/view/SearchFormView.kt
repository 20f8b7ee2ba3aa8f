/*
 * A search-form container that builds its presenter from a Dagger component at construction time.
 * In SDK builds it hides the tabbed content and shows a single SimpleSearchView. Otherwise it
 * waits for the presenter to call loadViews, which builds a pager adapter (with the presenter as
 * callback) and binds the pager and the sliding tabs to it. Page selections go back to
 * presenter.onPageSelected. Saved state is wrapped in SearchViewSavedState and handed to the
 * presenter in both directions.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import com.ixdelia.utils.BuildInfo

import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.di.DaggerSearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.SlidingTabLayout
import ru.cyvatix.ui.views.fixed_view.ViewPager

import timber.log.Timber

class SearchFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : MvpFrameLayout<SearchFormMvpView, SearchFormViewPresenter>(context, attrs), SearchFormMvpView {

    /**
     * Read only in setUpSlidingTabs, so it must be set before loadViews runs to pick the overlay
     * tab layout and indicator colour.
     */
    var isOverlay: Boolean = false
    private var onSearchStarted: () -> Unit = {}
    private var openJawSegmentsCount: Int = 0
    private var pagerAdapter: SearchFormPagerAdapter? = null
    private val component: SearchFormViewComponent
    private var centerAdapterViews: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.search_form, this, true)
        // Must run before setUpSdkView, which passes centerAdapterViews to SimpleSearchView;
        // otherwise the attribute would be ignored and stay false.
        readAttrs(context, attrs)
        component = DaggerSearchFormViewComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
        // createPresenter returns this same instance, so the view and the MVP base class share one
        // presenter.
        presenter = component.searchFormViewPresenter
        if (isSdk) {
            setUpSdkView(context)
        }
    }

    private fun setUpSdkView(context: Context) {
        // The tabbed content is hidden rather than removed, and the simple search view is added as
        // an extra child of this layout.
        findViewById<LinearLayout>(R.id.contentContainer).visibility = View.GONE
        addView(
            SimpleSearchView(context, component, centerAdapterViews) { presenter.openPassengersView() }
        )
    }

    private fun readAttrs(context: Context, attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SearchFormView)
        // Falls back to false when the layout does not set the attribute.
        centerAdapterViews = styledAttributes.getBoolean(R.styleable.SearchFormView_center_simple_search, false)
        // The typed array must be recycled once its values have been read.
        styledAttributes.recycle()
    }

    override fun createPresenter(): SearchFormViewPresenter {
        return super.presenter
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun loadViews(openJawSegmentsCount: Int) {
        // In SDK mode pagerAdapter stays null, so the calendar-opening methods below do nothing
        // through their safe calls.
        if (isSdk) {
            return
        }
        this.openJawSegmentsCount = openJawSegmentsCount
        // Throws ClassCastException if the presenter does not implement the adapter's Callback.
        val callback = presenter as SearchFormPagerAdapter.Callback
        pagerAdapter = SearchFormPagerAdapter(
            context,
            component,
            centerAdapterViews,
            openJawSegmentsCount,
            callback
        ) { presenter.openPassengersView() }
        // The pager needs its adapter first, because setUpSlidingTabs binds to the pager and reads
        // its current item.
        setUpViewPager()
        setUpSlidingTabs()
    }

    override fun switchToPage(selectedPage: Int, withAnim: Boolean) {
        findViewById<ViewPager>(R.id.viewPagerSearchForm).setCurrentItem(selectedPage, withAnim)
    }

    override fun onSearchStarted() {
        onSearchStarted.invoke()
    }

    /**
     * The presenter receives the wrapper around the superclass state and returns the Parcelable
     * that is actually saved, so it can add its own fields.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = SearchViewSavedState(superState)
        return presenter.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of another type carries no presenter data and goes straight to the superclass.
        if (state !is SearchViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // The wrapped superclass state must be unwrapped before it is passed up, or the superclass
        // would receive an unknown type.
        super.onRestoreInstanceState(state.superState)
        presenter.onRestoreInstanceState(state)
    }

    override fun openOpenJawCalendar() {
        // Index 0 opens the date picker of the first open-jaw segment.
        pagerAdapter?.openJawView?.listener?.onOpenJawDateClicked(0)
    }

    override fun openSimpleSearchCalendar() {
        pagerAdapter?.simpleSearchView?.listener?.onDirectDateClicked()
    }

    private fun setUpViewPager() {
        val gestureDetector = GestureDetectorCompat(context, TapGestureListener())
        val viewPager = findViewById<ViewPager>(R.id.viewPagerSearchForm)
        viewPager.adapter = pagerAdapter
        // With a limit of 2, up to two pages on each side of the current one stay built.
        viewPager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        // Taps are only observed; the touch is left for the pager to handle
        viewPager.setOnTouchListener { _, event ->
            try {
                gestureDetector.onTouchEvent(event)
            } catch (e: Exception) {
                // Exceptions from gesture detection are logged and swallowed so that a failure
                // does not break scrolling.
                Timber.tag("SearchFormView").e(e)
            }

            // Returning false leaves the event unconsumed, so the pager still swipes.
            false
        }

        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
        })
    }

    private fun setUpSlidingTabs() {
        val slidingTabLayout = findViewById<SlidingTabLayout>(R.id.slidingTabs)

        val color = if (isOverlay) {
            R.color.search_form_sliding_tabs_indicator_overlay
        } else {
            R.color.search_form_sliding_tabs_indicator
        }

        val tabLayout = if (isOverlay) {
            R.layout.search_form_sliding_tab_view_overlay
        } else {
            R.layout.search_form_sliding_tab_view
        }

        slidingTabLayout.setCustomTabView(tabLayout, R.id.text)
        slidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(slidingTabLayout.context, color))
        slidingTabLayout.setDistributeEvenly(true)
        slidingTabLayout.setViewPager(findViewById<ViewPager>(R.id.viewPagerSearchForm))
        val viewPager = slidingTabLayout.viewPager
        // Syncs the highlighted tab with the page already shown, for example after state has been
        // restored.
        slidingTabLayout.setCurrentTabPosition(viewPager.currentItem)
        slidingTabLayout.invalidate()
    }

    /**
     * Computed on every access from the build info rather than cached.
     */
    private val isSdk: Boolean
        get() = CyvatixDependencies.get()
            .appBuildInfo()
            .appType === BuildInfo.AppType.SDK

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A single tap on the pager is forwarded as a click on this whole view, so its own
            // OnClickListener fires.
            this@SearchFormView.callOnClick()
            return false
        }
    }

    companion object {
        private const val OFFSCREEN_PAGE_LIMIT = 2
    }
}
