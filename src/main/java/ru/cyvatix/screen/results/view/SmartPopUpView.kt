/*
 * Card-style pop-up whose three buttons forward clicks to an optional SmartPopUpListener. The
 * buttons are wired in onFinishInflate, so the view must come from XML inflation for clicks to be
 * handled. The listener can be set or cleared at any time, and the title and message are set
 * separately.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.LimitedSizeCardView
import ru.cyvatix.ui.views.LimitedSizeScrollView

class SmartPopUpView(context: Context, attrs: AttributeSet) : LimitedSizeCardView(context, attrs) {

    /**
     * While this is null, button clicks are ignored rather than failing.
     */
    private var listener: SmartPopUpListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each click handler reads listener at click time, so a listener set after inflation still
        // receives clicks.
        findViewById<Button>(R.id.smartPopUpAdditionalButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                listener?.onAdditionalButtonClicked()
            }
        })
        findViewById<Button>(R.id.smartPopUpApply).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                listener?.onApplyClicked()
            }
        })
        findViewById<Button>(R.id.smartPopUpDismiss).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                listener?.onDismissClicked()
            }
        })
    }

    fun setTitleText(titleText: String) {
        findViewById<TextView>(R.id.smartPopUpTitle).text = titleText
    }

    /**
     * Showing a message hides contentScrollView. No method here makes it visible again, so the
     * view stays in message mode once this is called.
     */
    fun setMessageText(messageText: String) {
        findViewById<TextView>(R.id.smartPopUpMessage).visibility = View.VISIBLE
        findViewById<LimitedSizeScrollView>(R.id.contentScrollView).visibility = View.GONE
        findViewById<TextView>(R.id.smartPopUpMessage).text = messageText
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setSmartPopUpListener(smartPopUpListener: SmartPopUpListener?) {
        listener = smartPopUpListener
    }

    interface SmartPopUpListener {
        fun onAdditionalButtonClicked()

        fun onApplyClicked()

        fun onDismissClicked()
    }
}
