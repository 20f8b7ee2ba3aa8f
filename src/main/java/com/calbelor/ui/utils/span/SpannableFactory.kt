/*
 * Returns the given text unchanged when it is already a Spannable, and otherwise lets the base
 * factory make one.
 */
package com.calbelor.ui.utils.span

import android.text.Spannable

class SpannableFactory : Spannable.Factory() {

    override fun newSpannable(source: CharSequence?): Spannable {
        return (source as? Spannable) ?: super.newSpannable(source)
    }

    companion object {
        val INSTANCE = SpannableFactory()
    }
}
