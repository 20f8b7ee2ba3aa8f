/*
 * Hosts the hotel reviews screen as a tab strip over a pager whose pages are the summarized and
 * detailed review fragments. The pages are built from child subcomponents of a ReviewsComponent,
 * which comes from the create factory or a restored snapshot. bindTo gets a ReviewsModel that sets
 * the pager's tabs and, on a fresh start, the selected tab. Each tab that is shown or selected
 * goes into a relay, which tabsSwitching exposes. The snapshot keeps the component itself along
 * with the children's snapshots, so a recreated fragment reuses the same graph.
 */
package com.calbelor.ui.screen.hotel.reviews

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cyvatix.common.mvp.MvpView
import com.google.android.material.tabs.TabLayout
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.view.pager.RtlViewPager
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_reviews.view.*

class ReviewsFragment : BaseMvpFragment<ReviewsView, ReviewsPresenter, ReviewsFragment.ReviewsSnapshot>(), ReviewsView {

    // Set by create() or restoreStateFromSnapshot. onViewCreated, createPresenter and the pager
    // adapter read it, so it must be set before any of them run, or lateinit access throws.
    private lateinit var component: ReviewsComponent
    // A PublishRelay emits only to current subscribers, so tabs reported while nobody subscribes
    // are dropped.
    private val tabsSwitchingStream = PublishRelay.create<ReviewTab>()

    override fun bindTo(model: ReviewsModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_reviews

    override fun bindTo(model: ReviewsModel) {
        requireView().viewPager.adapter = PagerAdapter(model.availableTabs)
        // Hides the tab strip when there is at most one tab, for example a list holding only
        // DETAILED.
        requireView().tabLayout.isGone = model.availableTabs.size <= 1
        // Selects initialTab only when there is no initial snapshot, so the pager keeps its own
        // position otherwise. If initialTab is missing from the list, indexOf gives -1, getTabAt
        // returns null and nothing is selected.
        if (hasInitialSnapshot().not()) {
            requireView().tabLayout
                .getTabAt(model.availableTabs.indexOf(model.initialTab))
                ?.select()
        }
        // Report the tab that is shown once the pager is bound
        model.availableTabs.getOrNull(requireView().viewPager.currentItem)?.let(tabsSwitchingStream::accept)
    }

    override fun tabsSwitching(): Observable<ReviewTab> = tabsSwitchingStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.router().onActivityCreated(activity)
        // Phones stretch the tabs across the width, and other devices center them.
        requireView().tabLayout.tabGravity = if (AndroidUtils.isPhone(context)) {
            TabLayout.GRAVITY_FILL
        } else {
            TabLayout.GRAVITY_CENTER
        }
        requireView().tabLayout.setupWithViewPager(requireView().viewPager)
        requireView().viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The tab of the page, as the pager's adapter lists the available tabs.
                tabsSwitchingStream.accept((requireView().viewPager.adapter as PagerAdapter).tabs[position])
            }
        })
    }

    override fun onDestroyView() {
        // Matches the onActivityCreated call made in onViewCreated.
        component.router().onActivityDestroyed()
        super.onDestroyView()
    }

    override fun createPresenter(): ReviewsPresenter = component.presenter()

    override fun takeSnapshot(): ReviewsSnapshot = ReviewsSnapshot(
        component = component,
        childSnapshots = takeChildSnapshots()
    )

    // Reuses the saved component instance, so the presenter and the pages come from the same graph
    // as before recreation.
    override fun restoreStateFromSnapshot(snapshot: ReviewsSnapshot) {
        component = snapshot.component
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    private inner class PagerAdapter(
        val tabs: List<ReviewTab>
    ) : FragmentStatePagerAdapter(childFragmentManager) {

        override fun getCount() = tabs.size

        /**
         * Asks the component for a fresh child subcomponent on each call.
         * FragmentStatePagerAdapter calls this only for a page that has no fragment yet.
         */
        override fun getItem(position: Int): BaseMvpFragment<out MvpView, *, *> =
            when (tabs[position]) {
                ReviewTab.SUMMARIZED -> SummarizedReviewsFragment.create(component.summarizedReviewsComponent())
                ReviewTab.DETAILED -> DetailedReviewsFragment.create(component.detailedReviewsComponent())
            }

        override fun getPageTitle(position: Int) = when (tabs[position]) {
            ReviewTab.SUMMARIZED -> getString(R.string.hl_hotel_reviews_summarized)
            ReviewTab.DETAILED -> getString(R.string.hl_hotel_reviews_detailed)
        }
    }

    // Kept in memory rather than in a Bundle, because it holds the live component object.
    class ReviewsSnapshot(val component: ReviewsComponent, val childSnapshots: Map<String, Any?>)

    companion object {

        /**
         * Sets the component on the instance rather than in the arguments, so after recreation it
         * comes back only through the snapshot.
         */
        fun create(component: ReviewsComponent): ReviewsFragment =
            ReviewsFragment().apply {
                this.component = component
            }
    }
}
