package ru.cyvatix.otto_events

/**
 * Event on change dates button click
 */
object ChangeDatesClickEvent
