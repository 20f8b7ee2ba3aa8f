/*
 * Hosts the airlines search screen as a custom view inflated from a layout, with its presenter
 * built by a Dagger component in init. The base search view gets the RecyclerView, the fast
 * scroller and the adapter through the overridden hooks. setUpAdapter keeps its adapter so that
 * showAirlines can later push presenter data into it. Saving state wraps the base view's state in
 * a bundle that the presenter fills, and restoring reads it back.
 */
package ru.cyvatix.screen.airlines.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.hideKeyboard

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.airlines.base.BaseSearchView
import ru.cyvatix.screen.airlines.dependency.DaggerAirlinesComponent
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter
import ru.cyvatix.ui.views.FastScroller
import ru.cyvatix.utils.data.BundleSavedState

class AirlinesView(context: Context, attrs: AttributeSet)
    : BaseSearchView<AirlinesMvpView, AirlinesPresenter>(context, attrs), AirlinesMvpView {

    /**
     * This is set only inside setUpAdapter, so calling showAirlines before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var airlinesAdapter: AirlinesAdapter

    companion object {
        @JvmStatic
        @Keep
        fun create(parent: ViewGroup): AirlinesView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_airlines, parent, false) as AirlinesView
    }

    init {
        presenter = DaggerAirlinesComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
            .airlinesPresenter()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvTitle)?.text = title

        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only if the drawable resolves; otherwise the decorator
        // keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.divider_airlines)?.let {
            itemDecorator.setDrawable(it)
        }
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecorator)
    }

    override fun recyclerView(): RecyclerView = findViewById(R.id.recyclerView)

    override fun fastScroller(): FastScroller = findViewById(R.id.fastscroller)

    override fun createPresenter(): AirlinesPresenter = presenter

    override fun showAirlines(airlineInfoList: List<AirlineViewModel>) {
        airlinesAdapter.airlines = airlineInfoList
    }

    override fun setUpAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        AirlinesAdapter { presenter.onAirlineClicked(it) }.also { airlinesAdapter = it }

    override fun saveState(): Parcelable? = presenter.saveState(super.bundleSavedState())

    override fun restoreState(savedState: Parcelable?) {
        // A BundleSavedState comes from saveState, so its inner superState goes to the base view
        // and the bundle goes to the presenter. Any other parcelable goes straight to the base
        // view.
        if (savedState is BundleSavedState) {
            super.onRestoreInstanceState(savedState.superState)
            presenter.restoreState(savedState)
        } else {
            super.onRestoreInstanceState(savedState)
        }
    }

    override fun getTitle(): String = resources.getString(R.string.ab_title_airlines)

    override fun getLandscapeMenuItemId() = R.id.btnInformation

    override fun onDetachedFromWindow() {
        // The keyboard is hidden while the view is still attached, before the base teardown runs.
        hideKeyboard()
        super.onDetachedFromWindow()
    }
}
