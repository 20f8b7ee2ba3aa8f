/*
 * Custom ConstraintLayout that inflates the search button's content into itself in its constructor
 * and gives itself a shadow background. It also sets an accessibility description by inserting the
 * button's label text into a format string.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cyvatix.base.R

class SearchButton @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
  init {
    val typeService = Context.LAYOUT_INFLATER_SERVICE
    val inflater = getContext().getSystemService(typeService) as LayoutInflater
    inflater.inflate(R.layout.search_button_layout, this, true)
    setBackgroundResource(R.drawable.search_button_shadow)
    makeContentDescription()
  }

  private fun makeContentDescription() {
    val res = resources
    contentDescription = res.getString(
      R.string.tb_button_format,
      res.getString(R.string.search_btn_text)
    )
  }
}
