/*
 * Placeholder shown on the subscriptions screen in one of two states. For a user who is not logged
 * in, it shows the login button with the login texts. For a list with no subscriptions, it hides
 * the button and shows the empty-list texts. Instances come from inflating
 * log_in_stub_view_layout.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.onSafeClick
import kotlinx.android.synthetic.main.log_in_stub_view_layout.view.*
import ru.cyvatix.base.R

class SubscriptionStubView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {

        /**
         * The layout's root must be a SubscriptionStubView or the cast fails. Because attachToRoot
         * is false, the caller must add the view to the parent itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup): SubscriptionStubView {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.log_in_stub_view_layout, parent, false) as SubscriptionStubView
        }
    }

    /**
     * The child views are only available after inflation finishes, so setup happens here. The bell
     * image is set once and does not depend on the state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        btnLogin.onSafeClick { }
        ivLogo.setImageResource(R.drawable.img_bell)
    }

    /**
     * Each state sets the button visibility and both texts, so switching between states leaves no
     * stale values.
     */
    fun setViewState(state: State) {
        when (state) {
            State.NotLoggedIn -> {
                btnLogin.visibility = View.VISIBLE
                tvTitle.setText(R.string.login_stub_title_new)
                tvContent.setText(R.string.login_stub_content_new)
            }
            State.EmptySubscriptions -> {
                btnLogin.visibility = View.GONE
                tvTitle.setText(R.string.empty_subscriptions_stub_title)
                tvContent.setText(R.string.empty_subscriptions_stub_content)
            }
        }
    }

    /**
     * Sealed with object cases, so the when in setViewState covers every state without an else
     * branch.
     */
    sealed class State {
        object NotLoggedIn : State()
        object EmptySubscriptions : State()
    }
}
