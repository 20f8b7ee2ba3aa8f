/*
 * Feeds the onboarding pages to a ViewPager. Each page view is created once and reused whenever
 * the pager returns to that position.
 */
package ru.cyvatix.screen.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class OnboardingPagerAdapter(
    private val pagesData: List<OnboardingItemViewModel>
) : PagerAdapter() {
    /**
     * Holds one slot per page. destroyItem only detaches a view, so a view built here is added
     * back later without setData running again.
     */
    private val views: Array<OnboardingItemView?> = arrayOfNulls(pagesData.size)

    override fun getCount() = pagesData.size

    override fun instantiateItem(container: ViewGroup, position: Int) =
        (views[position] ?: OnboardingItemView(container.context)
            .also { views[position] = it }
            .also { it.setData(pagesData[position]) }
            )
            .also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) = container.removeView(any as View)

    override fun isViewFromObject(view: View, any: Any) = view === any
}
