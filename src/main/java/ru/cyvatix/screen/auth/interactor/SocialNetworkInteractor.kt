package ru.cyvatix.screen.auth.interactor

/**
 * The sign-in networks the login screen offers, as their codes, in display order.
 */
interface SocialNetworkInteractor {
    /**
     * The full list of network codes.
     */
    fun getAuthNetworks(): List<String>
    /**
     * The shorter list of network codes.
     */
    fun getAuthNetworkShortList(): List<String>
}
