/*
 * Sealed events for direction subscriptions being added, removed or having their options changed;
 * since every subtype is also an AllSubscriptionsEvent, listeners of that type receive them, and a
 * when over DirectionEvent can be exhaustive.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent

/**
 * Changes of the direction subscriptions, for the subscriptions list.
 */
sealed class DirectionEvent : AllSubscriptionsEvent {

    /**
     * Only Added carries the full database model; the removal events below carry just the
     * direction id.
     */
    data class Added(val directionDb: DirectionSubscriptionDBModel) : DirectionEvent()

    data class RemovingStart(val directionId: String) : DirectionEvent()

    data class RemovingSuccess(val directionId: String) : DirectionEvent()

    data class RemovingError(val directionId: String) : DirectionEvent()

    /**
     * Changing the options (flexibility) of a direction.
     */
    sealed class DirectionOptionsChangesEvent(open val directionId: String) : DirectionEvent() {

        /**
         * Overrides the parent's open id so that both refer to the same value.
         */
        data class Progress(override val directionId: String) : DirectionOptionsChangesEvent(directionId)

        data class Success(
            override val directionId: String,
            val directionDb: DirectionSubscriptionDBModel
        ) : DirectionOptionsChangesEvent(directionId) {

            /** The direction with its changed options (the same as [directionDb]). */
            val newDirectionDb: DirectionSubscriptionDBModel
                get() = directionDb
        }

        data class Error(
            override val directionId: String,
            val throwable: Throwable
        ) : DirectionOptionsChangesEvent(directionId)
    }
}
