/*
 * Builds a checkable row from a title and a radio button inflated from a layout that a style
 * attribute can replace. The title text and the layout id are read from XML attributes during
 * construction. The click handler is wired after inflation finishes. Setting `isChecked` updates
 * both the title's selected state and the inner radio button. A click marks the row checked and
 * then reports the view's id.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.ui.view.R
import kotlin.properties.Delegates

open class SingleChoiceRadioButton(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {

  var onItemCheckedListener: (id: Int) -> Unit = {}
  /**
   * The observer runs only on assignment, so the initial false is not pushed to the child views.
   * It also needs the layout already inflated, because the ids are looked up on each change.
   */
  var isChecked: Boolean by Delegates.observable(false) { _, _, value ->
    findViewById<TextView>(R.id.title).isSelected = value
    findViewById<AppCompatRadioButton>(R.id.radioBtn).isChecked = value
  }

  private var layoutId: Int = R.layout.hl_view_sort_choice_radio_button
  private lateinit var titleText: String

  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.SingleChoiceRadioButton, 0, 0).apply {
      titleText = getText(R.styleable.SingleChoiceRadioButton_titleText).toString()
      // If the attribute is absent, the default sort layout is kept.
      layoutId = getResourceId(R.styleable.SingleChoiceRadioButton_layoutId, layoutId)
      // Returns the typed array to the system; it must not be read after this.
      recycle()
    }

    // Attaches the inflated layout to this view, so it must provide the `title`, `radioBtn` and
    // `clickable` ids.
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
      .let { it as LayoutInflater }
      .inflate(layoutId, this, true)
  }

  fun setText(text: CharSequence) {
    findViewById<TextView>(R.id.title).text = text
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // The title is applied here rather than in `init`, once the view has finished inflating.
    findViewById<TextView>(R.id.title).apply { text = titleText }

    findViewById<View>(R.id.clickable).setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        // The state changes before the listener runs, so a group listener sees this button already
        // checked.
        this@SingleChoiceRadioButton.isChecked = true
        onItemCheckedListener.invoke(id)
      }
    })
  }
}
