/*
 * States of the subscribe button, passed to the toolbar and side menu.
 */
package ru.cyvatix.screen.searching

enum class SubscribeButtonState {
    HIDDEN,
    SUBSCRIBED,
    UNSUBSCRIBED,
    PROGRESS
}
