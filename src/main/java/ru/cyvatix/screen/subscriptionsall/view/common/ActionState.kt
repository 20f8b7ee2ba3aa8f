/*
 * Describes how one footer action button is shown: Hidden removes it, while each VisibleState
 * object fixes whether the button is enabled and whether its icon or a progress indicator shows.
 */
package ru.cyvatix.screen.subscriptionsall.view.common

sealed class ActionState {

    object Default: VisibleState(btnEnabled = true, iconVisible = true, progressVisible = false)

    object Disabled: VisibleState(btnEnabled = false, iconVisible = true, progressVisible = false)

    object InProgress: VisibleState(btnEnabled = false, iconVisible = false, progressVisible = true)

    object Hidden: ActionState()

    open class VisibleState(
        val btnEnabled: Boolean,
        val iconVisible: Boolean,
        val progressVisible: Boolean
    ): ActionState()
}
