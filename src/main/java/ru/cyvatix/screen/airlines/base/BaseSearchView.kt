/*
 * Base search screen: subclasses supply the RecyclerView, its FastScroller and an adapter, and
 * this class wires them together after inflation. It first sets up the list, its adapter and a
 * touch listener that hides the keyboard. It then installs a layout manager that shows or hides
 * the fast scroller after each layout pass. On tablets, the profile fragment's attach and detach
 * callbacks add and remove a search bar used as the fragment's custom toolbar view, so attach must
 * come before detach.
 */
package ru.cyvatix.screen.airlines.base

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.hideKeyboard

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout

import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.views.FastScroller
import ru.cyvatix.ui.views.SearchBarView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.data.BundleSavedState

abstract class BaseSearchView<V : MvpView, P : MvpPresenter<V>>(context: Context, attrs: AttributeSet) : MvpRelativeLayout<V, P>(context, attrs), BaseProfileViewCallbacks {

    /**
     * Set only by setUpTabletToolbar, so reading it in onViewDetached before a tablet attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var customView: SearchBarView

    /**
     * Runs once the child views are inflated, so the abstract recyclerView() and fastScroller()
     * accessors can return their views here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpRecyclerView()
        setUpFastScroller()
    }

    private fun setUpFastScroller() {
        recyclerView().layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)

                val firstVisibleItemPosition = findFirstVisibleItemPosition()

                // Visibility is only decided while the list is at the top. For example, 20 items
                // with positions 0 to 7 visible give a count of 8, so the scroller shows; 5 items
                // all visible give 5, which is not more than 5, so it hides.
                if (firstVisibleItemPosition == 0) {
                    val lastVisible = findLastVisibleItemPosition()
                    val visibleItemCount = lastVisible - firstVisibleItemPosition + 1

                    // A null adapter counts as zero items, so the scroller is hidden.
                    fastScroller().visibility = if (recyclerView().adapter?.itemCount ?: 0 > visibleItemCount) View.VISIBLE else View.GONE

                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    // NO_POSITION means no child is laid out, as with an empty list; for any other
                    // first position the visibility is left as it was.
                    fastScroller().visibility = View.GONE
                }
            }
        }

        recyclerView().addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Returning false lets the gesture carry on to the list, so the keyboard closes
            // without blocking scrolling or item taps.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                hideKeyboard()
                return false
            }
        })
        fastScroller().setRecyclerView(recyclerView())
        fastScroller().setViewsToUse(R.layout.recycler_view_fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle)
    }

    private fun setUpRecyclerView() {
        recyclerView().setHasFixedSize(false)
        recyclerView().layoutManager = LinearLayoutManager(context)
        recyclerView().addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                hideKeyboard()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        recyclerView().adapter = setUpAdapter()
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {
        if (AndroidUtils.isTablet(context)) {
            setUpTabletToolbar(profileFragment)
        }
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
        if (AndroidUtils.isTablet(context)) {
            profileFragment.removeTabletCustomView(customView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Wraps the state saved by the superclass in a BundleSavedState.
     */
    fun bundleSavedState(): BundleSavedState? {
        return BundleSavedState(super.onSaveInstanceState())
    }

    abstract fun recyclerView(): RecyclerView
    abstract fun fastScroller(): FastScroller
    abstract fun setUpAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>

    /**
     * Inflating with a null parent drops the layout root's params, so MATCH_PARENT params are
     * passed explicitly when the bar is handed to the fragment.
     */
    private fun setUpTabletToolbar(profileFragment: ProfileFragment) {
        customView = LayoutInflater.from(context).inflate(R.layout.view_search_bar, null) as SearchBarView
        customView.setTitle(title)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        profileFragment.setTabletCustomView(customView, params)
    }
}
