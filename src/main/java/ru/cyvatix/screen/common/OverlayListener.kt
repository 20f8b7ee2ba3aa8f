package ru.cyvatix.screen.common

/**
 * Told by MainActivity when an overlay screen is opened over it or closed.
 */
interface OverlayListener {

    fun onOverlayOpened()

    fun onOverlayClosed()
}
