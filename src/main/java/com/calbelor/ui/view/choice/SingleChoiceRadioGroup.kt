/*
 * Keeps at most one of its `SingleChoiceRadioButton` children checked. It does this by hooking
 * each child's listener once inflation finishes. A user check is reported outward first. All other
 * buttons are then unchecked, and the new id becomes the current one. `setChecked` changes the
 * selection from code without calling the outward listener.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SingleChoiceRadioGroup(
  context: Context,
  attrs: AttributeSet
) : LinearLayout(context, attrs) {

  var onItemCheckedListener: (id: Int) -> Unit = {}

  private lateinit var radioButtons: List<SingleChoiceRadioButton>
  /**
   * A value of 0 means no child was found checked during setup.
   */
  private var checkedViewId: Int = 0

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Only direct children of this type are collected, and only once, so buttons added later are
    // not managed.
    radioButtons = (0 until childCount)
      .map { getChildAt(it) }
      .filterIsInstance<SingleChoiceRadioButton>()
      .onEach(::setUpRadioButton)
  }

  private fun setUpRadioButton(radioButton: SingleChoiceRadioButton) {
    radioButton.onItemCheckedListener = { onItemChecked(it) }
    if (radioButton.isChecked) checkedViewId = radioButton.id
  }

  private fun onItemChecked(viewId: Int) {
    // Clicking the button that is already checked does nothing and reports nothing.
    if (viewId == checkedViewId) return

    onItemCheckedListener.invoke(viewId)

    radioButtons
      .filter { it.id != viewId }
      .forEach { setUnchecked(it) }

    checkedViewId = viewId
  }

  private fun setUnchecked(radioButton: SingleChoiceRadioButton) {
    // The child's listener is replaced with a no-op while it is unchecked. Afterwards it is
    // restored to route back into `onItemChecked`.
    radioButton.onItemCheckedListener = {}
    radioButton.isChecked = false
    radioButton.onItemCheckedListener = { onItemChecked(it) }
  }

  /**
   * If no child has this id, every button ends up unchecked.
   */
  fun setChecked(viewId: Int) {
    radioButtons.forEach { it.isChecked = it.id == viewId }
    checkedViewId = viewId
  }
}
