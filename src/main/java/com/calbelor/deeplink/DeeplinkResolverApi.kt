package com.calbelor.deeplink

/**
 * What the component of this module hands out.
 */
interface DeeplinkResolverApi {

    /**
     * Interactor, view delegate and presenter are handed out separately, so a host can wire its
     * own screen to them.
     */
    fun deeplinkResolverInteractor(): DeeplinkResolverInteractor

    fun deeplinkResolverViewDelegate(): DeeplinkResolverViewDelegate

    fun deeplinkResolverPresenter(): DeeplinkResolverPresenter
}
