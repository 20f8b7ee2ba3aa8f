/*
 * Holds one lowercase string constant for a payment method.
 */
package ru.cyvatix.constants

object PaymentMethods {
    const val UZ_CARD = "uzcard"
}
