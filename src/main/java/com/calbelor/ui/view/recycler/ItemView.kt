package com.calbelor.ui.view.recycler


/**
 * A view (or MVP view) that shows one model. A view overrides the form it needs: the plain one, or
 * the payload one when it applies partial updates (which by default rebinds the whole model). A
 * view with nothing to bind, such as a placeholder row, overrides neither.
 */
interface ItemView<in T> {

    /**
     * Empty by default, so rows with nothing to bind override nothing.
     */
    fun bindTo(model: T) {
    }

    /**
     * The default ignores payloads and rebinds the whole model.
     */
    fun bindTo(model: T, payloads: List<Any>) {
        bindTo(model)
    }
}
