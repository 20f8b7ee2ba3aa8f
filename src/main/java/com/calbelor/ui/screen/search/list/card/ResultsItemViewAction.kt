/*
 * Holds actions emitted by result cards; RemoveCard carries the card's model.
 */
package com.calbelor.ui.screen.search.list.card

import com.calbelor.ui.screen.search.list.ResultsItemModel

object ResultsItemViewAction {
    data class RemoveCard(val model: ResultsItemModel)
}
