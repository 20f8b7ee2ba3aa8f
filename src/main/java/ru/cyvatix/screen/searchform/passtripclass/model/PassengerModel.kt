/*
 * Carries one passenger category's count plus flags enabling its increment and decrement controls.
 */
package ru.cyvatix.screen.searchform.passtripclass.model

class PassengerModel(var count: Int) {
    var incrementEnabled: Boolean = false
    var decrementEnabled: Boolean = false
}
