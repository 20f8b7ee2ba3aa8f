package com.calbelor.ui.screen.search.gates

import com.calbelor.ui.screen.search.gates.item.GateViewModel
import cyvatix.common.mvp.MvpView

/**
 * The view only draws the lists handed to it and sends no actions back.
 */
interface GatesView : MvpView {

    /** Shows the booking sites being searched and how far each has got. */
    fun bind(gates: List<GateViewModel>)
}
