/*
 * Drives the footer's update and remove buttons, and the divider between them, from a subscription
 * status. setStatus picks a pair of ActionState values for each status. setupState looks up the
 * child views by id and passes each pair member to setupButton. It then sets the divider from the
 * visibility the buttons end up with, so the divider must be handled after both buttons. The child
 * views with these ids have to be in the layout before setStatus is called.
 */
package ru.cyvatix.screen.subscriptionsall.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus

class SubscriptionsSimpleFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The update button is shown only for UnknownPrice and DisappearedFromResult, and only the
     * remove button ever gets InProgress, which happens while Removing.
     */
    fun setStatus(subscriptionStatus: SubscriptionStatus) {
        when (subscriptionStatus) {
            is SubscriptionStatus.Updated ->
                setupState(ActionState.Hidden, ActionState.Default)
            is SubscriptionStatus.Removing ->
                setupState(ActionState.Hidden, ActionState.InProgress)
            is SubscriptionStatus.Updating ->
                setupState(ActionState.Hidden, ActionState.Default)
            is SubscriptionStatus.Outdated ->
                setupState(ActionState.Hidden, ActionState.Default)
            is SubscriptionStatus.UnknownPrice ->
                setupState(ActionState.Default, ActionState.Default)
            is SubscriptionStatus.DisappearedFromResult ->
                setupState(ActionState.Default, ActionState.Default)
        }
    }

    private fun setupState(updateState: ActionState, removeState: ActionState) {
        setupButton(
            button = findViewById<LinearLayout>(R.id.btnUpdate),
            icon = findViewById<ImageView>(R.id.updateIcon),
            progress = null,
            state = updateState
        )

        // Only the remove button is given a progress view, so only it can show a spinner.
        setupButton(
            button = findViewById<LinearLayout>(R.id.btnRemove),
            icon = findViewById<ImageView>(R.id.removeIcon),
            progress = findViewById<ProgressBar>(R.id.removeProgress),
            state = removeState
        )

        // The divider is shown only when both buttons are visible
        findViewById<View>(R.id.divider).isVisible = findViewById<LinearLayout>(R.id.btnUpdate).isVisible &&
                findViewById<LinearLayout>(R.id.btnRemove).isVisible
    }

    private fun setupButton(button: View, icon: View, progress: View?, state: ActionState) {
        // Any state that is not a VisibleState just hides the button, and its icon and progress
        // keep whatever visibility they had last.
        if (state is ActionState.VisibleState) {
            button.isVisible = true
            button.isEnabled = state.btnEnabled
            // A disabled button is drawn at half opacity so it looks inactive as well as ignoring
            // taps.
            button.alpha = if (state.btnEnabled) 1f else 0.5f
            icon.isVisible = state.iconVisible
            // The update button passes null here, so this step does nothing for it.
            progress?.isVisible = state.progressVisible
        } else {
            button.isVisible = false
        }
    }
}
