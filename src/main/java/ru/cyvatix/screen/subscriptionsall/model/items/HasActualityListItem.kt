package ru.cyvatix.screen.subscriptionsall.model.items

/**
 * A row whose flight date may have passed; outdated rows go to the outdated part of the list.
 */
interface HasActualityListItem : AllSubscriptionsListItem {
    /**
     * False means outdated; ShowOutdatedSubscriptionsListItem heads those rows.
     */
    val isActual: Boolean
}
