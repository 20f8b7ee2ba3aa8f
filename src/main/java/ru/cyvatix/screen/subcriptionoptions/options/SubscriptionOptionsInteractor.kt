/*
 * Maps the screen's on/off flexibility to the repository's numeric degree and back, and removes a
 * subscription by first loading the direction it refers to.
 */
package ru.cyvatix.screen.subcriptionoptions.options

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository

class SubscriptionOptionsInteractor @Inject constructor(private val directionSubscriptionsRepository: DirectionSubscriptionsRepository) {

    fun changeSubscriptionFlexibility(
        directionId: String,
        hasFlexibility: Boolean,
        referringScreen: String,
        source: String
    ) {

        // Flexibility degree: 3 for a flexible subscription, 0 for none
        val newFlexibilityDegree = if (hasFlexibility) 3 else 0
        // The repository takes source before the referring screen, which is the reverse of this
        // method's parameter order.
        directionSubscriptionsRepository.changeFlexibilty(directionId, newFlexibilityDegree, source, referringScreen)
    }

    fun unsubscribe(
        directionId: String,
        source: String,
        referenceScreen: String
    ): Completable {
        // An error loading the direction skips removal and reaches the subscriber; otherwise
        // removeDirection is called with the loaded direction and the result completes.
        return directionSubscriptionsRepository
            .loadDirection(directionId)
            .doOnSuccess {
                directionSubscriptionsRepository.removeDirection(it, source, referenceScreen)
            }.ignoreElement()
    }

    fun getSubscriptionInfo(directionId: String): Single<SubscriptionOptionsViewModel> = directionSubscriptionsRepository
        .loadDirection(directionId)
        .map {
            // Flexible means a positive flexibility degree (changeSubscriptionFlexibility sets 3 or 0).
            SubscriptionOptionsViewModel((it.flexibility ?: 0) > 0)
        }
}
