/*
 * Supplies the three pages of the search-form pager: history at 0, simple search at 1 and open-jaw
 * search at 2. Views are built lazily on first request and cached in pages, so each position is
 * built at most once and the same instance is returned afterwards. The two search pages share the
 * DI component and the passenger-click callback, and the history page gets the Callback. The typed
 * getters read that cache and assume the page has already been created.
 */
package ru.cyvatix.screen.searchform.rootsearchform.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R
import ru.cyvatix.screen.history.view.HistoryView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView
import ru.cyvatix.ui.views.pageradapter.ViewStatePagerAdapter

class SearchFormPagerAdapter(
	private val context: Context,
	private val component: SearchFormViewComponent,
	private val centerAdapterViews: Boolean,
	private val numberOfOpenJawSegments: Int,
	private val callback: Callback,
	private val passClickedListener: () -> Unit
) : ViewStatePagerAdapter() {
	private var pages = arrayOfNulls<View>(NUMBER_OF_PAGES)

	override fun createView(container: ViewGroup, position: Int): View {
		// Returns the cached view if there is one, otherwise builds it and stores it before
		// returning.
		return pages[position] ?: createItemView(position).also { pages[position] = it }
	}

	/**
	 * Valid only after the pager has created position 2; before that the cache slot is null and
	 * the cast fails.
	 */
	val openJawView: OpenJawView
		get() = pages[2] as OpenJawView

	val simpleSearchView: SimpleSearchView
		get() = pages[1] as SimpleSearchView

	private fun createItemView(position: Int): View {
		// Any position other than 0 or 1 falls to open-jaw, which with NUMBER_OF_PAGES = 3 means
		// only 2.
		return when (position) {
			0 -> createHistoryView(position, callback)
			1 -> createSimpleSearchView(position)
			else -> createOpenJawView(position)
		}
	}

	private fun createHistoryView(position: Int, callback: HistoryView.Callback): View {
		return HistoryView(context).apply {
			this.callback = callback
			// Both id and tag are set to the page index, so the pages carry ids 0, 1 and 2.
			id = position
			tag = position
		}
	}

	private fun createSimpleSearchView(position: Int): View {
		return SimpleSearchView(context, component, centerAdapterViews, passClickedListener).apply {
			id = position
			tag = position
		}
	}

	private fun createOpenJawView(position: Int): View {
		return OpenJawView(context, component, numberOfOpenJawSegments, passClickedListener).apply {
			id = position
			tag = position
		}
	}

	override fun getPageTitle(position: Int): String {
		// Uses the same position mapping as createItemView, so each title matches its page.
		return when (position) {
			0 -> context.getString(R.string.history)
			1 -> context.getString(R.string.simple_search)
			else -> context.getString(R.string.open_jaw_search)
		}
	}

	override fun getCount() = NUMBER_OF_PAGES

	companion object {
		const val NUMBER_OF_PAGES = 3
	}

	/**
	 * Extends HistoryView.Callback, so the adapter's callback can be handed straight to the
	 * history page.
	 */
	interface Callback : HistoryView.Callback
}
