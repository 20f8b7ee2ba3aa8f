/*
 * Turns each layover hint into the item the ticket details list draws: a plain title for an
 * ordinary layover, and for every other kind a highlighted badge with its own title, background
 * colour and text colour. The when has no else branch and is used as an expression, so adding a
 * LayoverHint value without a case here stops compilation.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem

/**
 * Stateless: the result depends only on the receiver value, so a set of hints can be mapped one by
 * one in any order.
 */
fun LayoverHint.toLayoverViewModel(): TicketDetailsSegmentLayoverItem.Hint {
    return when (this) {
        // The only case that builds a SimpleHint, which carries no colours; LayoverHintProvider
        // falls back to this hint when no detector matched.
        LayoverHint.SIMPLE_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.SimpleHint(textRes = R.string.ticket_layover_title)
        }
        LayoverHint.NIGHT_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_night,
                highlightColorRes = R.color.ticket_details_transfer_night_transfer_hint,
                textColorRes = R.color.white
            )
        }
        // The only hint given a description text besides its title.
        LayoverHint.SIGHTSEEING_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_long,
                descriptionRes = R.string.ticket_layover_description_long,
                highlightColorRes = R.color.pink_500,
                textColorRes = R.color.white
            )
        }
        LayoverHint.SHORT_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_short,
                highlightColorRes = R.color.purple_500,
                textColorRes = R.color.white
            )
        }
        LayoverHint.VISA_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_visa,
                highlightColorRes = R.color.bright_red_500,
                textColorRes = R.color.white
            )
        }
        // Airport change, bus and railway transfers share one lemon background with dark gray text
        // and differ only in title.
        LayoverHint.AIRPORT_CHANGING -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_airport,
                highlightColorRes = R.color.lemon_300,
                textColorRes = R.color.gray_800
            )
        }
        LayoverHint.BUS_TRANSFER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_bus,
                highlightColorRes = R.color.lemon_300,
                textColorRes = R.color.gray_800
            )
        }
        LayoverHint.RAILWAY_TRANSFER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_railway,
                highlightColorRes = R.color.lemon_300,
                textColorRes = R.color.gray_800
            )
        }
        // Shares the bright red colouring with the visa hint.
        LayoverHint.BAGGAGE_RECHECK_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                textRes = R.string.ticket_layover_title_baggage_recheck,
                highlightColorRes = R.color.bright_red_500,
                textColorRes = R.color.white
            )
        }
    }
}
