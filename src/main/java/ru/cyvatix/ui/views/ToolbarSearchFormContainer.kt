/*
 * Finds the child SearchFormView with id searchFormView after inflation, marks it as an overlay,
 * and lets callers switch its page.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView

class ToolbarSearchFormContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LimitedSizeFrameLayout(context, attrs) {

    /**
     * This runs once all children are inflated, so findViewById can reach the search form here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setSearchFormStyle()
    }

    fun selectPage(pageType: Int) {
        findViewById<SearchFormView>(R.id.searchFormView)!!.switchToPage(pageType, false)
    }

    private fun setSearchFormStyle() {
        val searchFormView = findViewById<SearchFormView>(R.id.searchFormView)
        searchFormView.isOverlay = true
    }
}
