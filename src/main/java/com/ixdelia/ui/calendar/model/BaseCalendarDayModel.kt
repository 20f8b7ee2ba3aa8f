package com.ixdelia.ui.calendar.model

/**
 * The model a day cell of the calendar is bound to.
 */
interface BaseCalendarDayModel
