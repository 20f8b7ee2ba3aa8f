/*
 * Makes RadioButtons placed anywhere in a ConstraintLayout act as one exclusive group, found
 * through the helper's referenced ids. Before each layout pass it collects those buttons and gives
 * them one shared listener. A user check goes through setSelection, which unchecks the others and
 * publishes the id on the relay behind observeSelection. Selections set in code emit only when
 * notifyListeners is true.
 */
package com.calbelor.ui.view.constraint

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.RadioButton

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class ConstraintRadioGroup(context: Context, attr: AttributeSet? = null) : ConstraintHelper(context, attr) {
    private val radioButtons = mutableListOf<RadioButton>()
    private val selectionsStream = PublishRelay.create<Int>()
    private val childCheckChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
            // Only checks are handled, not unchecks, and the flag blocks re-entry while
            // setSelection itself toggles buttons.
            if (!ignoreSelections && checked) setSelection(button.id, true)
        }
    }
    private var currentSelectedViewId = EMPTY_SELECTION
    private var ignoreSelections = false

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
        // With this false the helper measures as zero size instead of as a normal view.
        mUseViewMeasure = false
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        for (id in mIds) {
            val button = container.getViewById(id) as? RadioButton
            if (button != null) {
                radioButtons.add(button)
                button.setOnCheckedChangeListener(childCheckChangeListener)
            }
        }
        // Re-applies the stored selection to the buttons just collected, without emitting.
        setSelection(currentSelectedViewId)
    }

    override fun updatePostLayout(container: ConstraintLayout?) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.width = 0
        params.height = 0
    }

    fun observeSelection(): Observable<Int> = selectionsStream

    fun setSelection(@IdRes id: Int, notifyListeners: Boolean = false) {
        // Suppress the child listener while checked states are changed programmatically
        ignoreSelections = true
        radioButtons.forEach { it.isChecked = it.id == id }
        ignoreSelections = false

        currentSelectedViewId = id
        // The empty id is never emitted, so clearSelection never reaches observers.
        if (notifyListeners && id != EMPTY_SELECTION) selectionsStream.accept(id)
    }

    fun clearSelection() = setSelection(EMPTY_SELECTION)

    private companion object {
        const val EMPTY_SELECTION = -1
    }
}
