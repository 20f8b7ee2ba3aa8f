/*
 * Row states for the guest picker: a guest count, or one kid's age keyed by id, each with its
 * buttons' enabled flags.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

sealed class GuestViewModel {

    data class GuestCount(
            val count: Int,
            val incrementEnabled: Boolean,
            val decrementEnabled: Boolean
    ) : GuestViewModel()

    data class KidAge(
            val id: Int,
            val age: Int,
            val incrementEnabled: Boolean,
            val decrementEnabled: Boolean
    ) : GuestViewModel()
}
