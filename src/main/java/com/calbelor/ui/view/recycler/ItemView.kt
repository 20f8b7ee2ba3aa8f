package com.calbelor.ui.view.recycler

/**
 * A view (or MVP view) that shows one model. Views that can apply partial updates override the
 * payload form; the others get a full rebind.
 */
interface ItemView<in T> {

    fun bindTo(model: T)

    fun bindTo(model: T, payloads: List<Any>) {
        bindTo(model)
    }
}
