package com.ixdelia.ui.calendar.view

import com.ixdelia.ui.calendar.model.BaseCalendarDayModel

/**
 * A day cell of the calendar.
 */
interface BaseCalendarDayView<M : BaseCalendarDayModel> {

    /**
     * M ties the view to the model type its factory creates.
     */
    fun bind(model: M)
}
