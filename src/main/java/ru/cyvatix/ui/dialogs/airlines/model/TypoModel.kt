package ru.cyvatix.ui.dialogs.airlines.model

/**
 * One reason the user can tick when reporting wrong airline info.
 */
class TypoModel(val text: String) {

    /**
     * Starts unticked; it is mutable so the list can toggle it in place.
     */
    var isChecked: Boolean = false
}
