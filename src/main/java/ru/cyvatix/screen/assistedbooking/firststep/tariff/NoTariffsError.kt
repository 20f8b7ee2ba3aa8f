package ru.cyvatix.screen.assistedbooking.firststep.tariff

/**
 * The ticket has no tariff that can be booked, so the first step cannot be shown.
 */
class NoTariffsError : IllegalStateException("No valid tariffs for assisted booking")
