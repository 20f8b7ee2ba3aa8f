/*
 * Event class with no fields; subscribers learn only that it fired.
 */
package ru.cyvatix.otto_events

class PassengerCreatedEvent
