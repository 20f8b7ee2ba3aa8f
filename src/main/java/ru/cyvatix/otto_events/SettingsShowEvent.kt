package ru.cyvatix.otto_events

/**
 * The settings are to be shown.
 */
class SettingsShowEvent
