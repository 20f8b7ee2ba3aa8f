package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R

/**
 * Empty-state card whose new-document button currently does nothing when clicked.
 */
class ProfileDocumentsEmptyView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvNewDocument).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
            }
        })
    }
}
