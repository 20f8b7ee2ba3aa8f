/*
 * Placeholder panel for the search screen: it inflates its layout into itself as a vertical list,
 * shows a title and text through setData, and forwards taps on the show-search-form button to an
 * optional callback.
 */
package ru.cyvatix.screen.searching.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class SearchingPlaceHolder @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private var newSearchCLickListener: (() -> Unit)? = null

  init {
    orientation = VERTICAL
    LayoutInflater.from(getContext()).inflate(R.layout.searching_placeholder_view, this, true)

    // The callback is read at tap time, so it can be set after construction, and a null callback
    // makes the tap do nothing.
    findViewById<Button>(R.id.btnShowSearchForm).setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        newSearchCLickListener?.invoke()
      }
    })
  }

  fun setData(title: String, content: String) {
    findViewById<TextView>(R.id.tvTitle).text = title
    findViewById<TextView>(R.id.tvText).text = content
  }

  fun setOnNewSearchClickListener(listener: (() -> Unit)?) {
    newSearchCLickListener = listener
  }
}
