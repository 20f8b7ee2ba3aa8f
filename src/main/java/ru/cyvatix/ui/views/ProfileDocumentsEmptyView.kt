package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.NewDocumentCreateEvent

/**
 * Empty-state card of the profile's documents; its new-document button asks for a new document,
 * as the documents list's create button does.
 */
class ProfileDocumentsEmptyView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvNewDocument).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                BusProvider.getInstance().post(NewDocumentCreateEvent())
            }
        })
    }
}
