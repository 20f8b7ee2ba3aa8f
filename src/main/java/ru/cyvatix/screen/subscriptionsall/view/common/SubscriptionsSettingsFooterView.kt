/*
 * Footer with three actions (update, settings, remove) whose look is derived from the subscription
 * status and the options status. setStatus maps that pair to one ActionState per button.
 * setUpState applies each state, shows labels and dividers depending on which buttons remain
 * visible, and rebuilds a horizontal chain across the row. Child views with the referenced ids
 * must already exist, because the required ones are unwrapped with !! and throw if absent.
 */
package ru.cyvatix.screen.subscriptionsall.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import kotlin.jvm.JvmOverloads

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus

class SubscriptionsSettingsFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    fun setStatus(
        subscriptionStatus: SubscriptionStatus,
        subscriptionOptionsStatus: SubscriptionOptionsStatus
    ) {
        // The triple is ordered update, settings, remove.
        val buttonsState = getButtonsState(subscriptionStatus, subscriptionOptionsStatus)
        setUpState(buttonsState.first, buttonsState.second, buttonsState.third)
    }

    private fun getButtonsState(
        subscriptionStatus: SubscriptionStatus,
        subscriptionOptionsStatus: SubscriptionOptionsStatus
    ): Triple<ActionState, ActionState, ActionState> {
        // Settings shows progress while options are updating and is otherwise enabled. This only
        // matters for statuses that do not hide settings.
        val settingsButtonState = if (subscriptionOptionsStatus == SubscriptionOptionsStatus.Updating)
            ActionState.InProgress else ActionState.Default

        // The when is an expression with no else branch, so every status must be handled. Update
        // appears only for UnknownPrice and DisappearedFromResult. Removing hides update and
        // settings and shows remove's progress. Outdated keeps only remove.
        return when (subscriptionStatus) {
            is SubscriptionStatus.Updated ->
                Triple(ActionState.Hidden, settingsButtonState, ActionState.Default)
            is SubscriptionStatus.Removing ->
                Triple(ActionState.Hidden, ActionState.Hidden, ActionState.InProgress)
            is SubscriptionStatus.Updating ->
                Triple(ActionState.Hidden, settingsButtonState, ActionState.Default)
            is SubscriptionStatus.Outdated ->
                Triple(ActionState.Hidden, ActionState.Hidden, ActionState.Default)
            is SubscriptionStatus.UnknownPrice ->
                Triple(ActionState.Default, settingsButtonState, ActionState.Default)
            is SubscriptionStatus.DisappearedFromResult ->
                Triple(ActionState.Default, ActionState.Hidden, ActionState.Default)
        }
    }

    private fun setUpState(
        updateState: ActionState,
        setupState: ActionState,
        removeState: ActionState
    ) {
        // Update has no progress view, so an InProgress state on it would only disable it and hide
        // its icon.
        setupButton(findViewById<View>(R.id.btnUpdate)!!, findViewById<View>(R.id.updateIcon)!!, null, updateState)
        setupButton(
            findViewById<View>(R.id.btnSettings)!!,
            findViewById<View>(R.id.settingsIcon)!!,
            findViewById<View>(R.id.settingsProgress),
            setupState
        )
        setupButton(
            findViewById<View>(R.id.btnRemove)!!,
            findViewById<View>(R.id.removeIcon)!!,
            findViewById<View>(R.id.removeProgress),
            removeState
        )

        // Settings and remove labels show only when at least one button is hidden. With all three
        // buttons visible, both labels are dropped.
        val isAllButtonsVisible = findViewById<View>(R.id.btnUpdate).isVisible
                && findViewById<View>(R.id.btnSettings).isVisible
                && findViewById<View>(R.id.btnRemove).isVisible

        findViewById<View>(R.id.settingsLabel).isVisible = !isAllButtonsVisible
        findViewById<View>(R.id.removeLabel).isVisible = !isAllButtonsVisible

        // Each divider shows only when both of its neighbouring buttons do. For example, Outdated
        // hides update and settings, so neither divider appears.
        val isFirstDividerVisible = findViewById<View>(R.id.btnUpdate).isVisible
                && findViewById<View>(R.id.btnSettings).isVisible
        findViewById<View>(R.id.firstDivider).isVisible = isFirstDividerVisible

        val isSecondDividerVisible = findViewById<View>(R.id.btnSettings).isVisible
                && findViewById<View>(R.id.btnRemove).isVisible
        findViewById<View>(R.id.secondDivider).isVisible = isSecondDividerVisible

        // Cloning first keeps the existing constraints, and only the horizontal chain is replaced.
        // Update gets weight 2 when all three buttons show; otherwise every element has weight 1.
        // Hidden buttons and dividers are GONE.
        val constraints = ConstraintSet()
        constraints.clone(this)
        constraints.createHorizontalChain(
            ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            intArrayOf(
                R.id.btnUpdate,
                R.id.firstDivider,
                R.id.btnSettings,
                R.id.secondDivider,
                R.id.btnRemove
            ),
            floatArrayOf(
                if (isAllButtonsVisible) 2f else 1f,
                1f,
                1f,
                1f,
                1f
            ),
            ConstraintSet.CHAIN_SPREAD
        )
        constraints.applyTo(this)
    }

    private fun setupButton(button: View, icon: View, progress: View?, state: ActionState) {
        when (state) {
            is ActionState.VisibleState -> {
                // The button is made visible explicitly, because an earlier Hidden state may have
                // hidden it. A disabled button is drawn at half alpha.
                button.isVisible = true
                button.isEnabled = state.btnEnabled
                button.alpha = if (state.btnEnabled) 1f else 0.5f
                icon.isVisible = state.iconVisible
                progress?.isVisible = state.progressVisible
            }
            is ActionState.Hidden -> {
                // Hidden touches only the button; its icon and progress views keep whatever
                // visibility they had.
                button.isVisible = false
            }
        }
    }

}
