/*
 * One injected singleton holding a mutable yesterdayAllowed flag, initially false.
 */
package ru.cyvatix.screen.calendar.view

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchFormValidatorState @Inject constructor() {
    var yesterdayAllowed = false
}
