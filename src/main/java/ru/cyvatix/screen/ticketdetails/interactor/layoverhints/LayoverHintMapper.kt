package ru.cyvatix.screen.ticketdetails.interactor.layoverhints

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem

/**
 * The when has no else branch, so adding a LayoverHint value fails compilation until it gets a
 * mapping here.
 */
fun LayoverHint.toLayoverViewModel(): TicketDetailsSegmentLayoverItem.Hint {
    return when (this) {
        LayoverHint.SIMPLE_LAYOVER -> {
            // The only plain hint: no highlight colours, for layovers no detector flagged.
            TicketDetailsSegmentLayoverItem.Hint.SimpleHint(titleResId = R.string.ticket_layover_title)
        }
        LayoverHint.NIGHT_LAYOVER -> {
            // Night layovers get their own background colour with white text.
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_night,
                backgroundColorResId = R.color.ticket_details_transfer_night_transfer_hint,
                textColorResId = R.color.white
            )
        }
        LayoverHint.SIGHTSEEING_LAYOVER -> {
            // The only hint with a subtitle as well as a title.
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_long,
                subtitleResId = R.string.ticket_layover_description_long,
                backgroundColorResId = R.color.pink_500,
                textColorResId = R.color.white
            )
        }
        LayoverHint.SHORT_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_short,
                backgroundColorResId = R.color.purple_500,
                textColorResId = R.color.white
            )
        }
        LayoverHint.VISA_LAYOVER -> {
            // Visa and baggage recheck share the same red background.
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_visa,
                backgroundColorResId = R.color.bright_red_500,
                textColorResId = R.color.white
            )
        }
        LayoverHint.AIRPORT_CHANGING -> {
            // Airport change, bus and railway share the lemon background with dark gray text,
            // differing only by title.
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_airport,
                backgroundColorResId = R.color.lemon_300,
                textColorResId = R.color.gray_800
            )
        }
        LayoverHint.BUS_TRANSFER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_bus,
                backgroundColorResId = R.color.lemon_300,
                textColorResId = R.color.gray_800
            )
        }
        LayoverHint.RAILWAY_TRANSFER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_railway,
                backgroundColorResId = R.color.lemon_300,
                textColorResId = R.color.gray_800
            )
        }
        LayoverHint.BAGGAGE_RECHECK_LAYOVER -> {
            TicketDetailsSegmentLayoverItem.Hint.HighlightHint(
                titleResId = R.string.ticket_layover_title_baggage_recheck,
                backgroundColorResId = R.color.bright_red_500,
                textColorResId = R.color.white
            )
        }
    }
}
