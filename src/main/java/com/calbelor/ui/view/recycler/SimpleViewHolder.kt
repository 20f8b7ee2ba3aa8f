package com.calbelor.ui.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Holds one [ItemView] and binds models to it. With a [viewModelStream], a click on the item view
 * pushes the model bound last into that stream.
 */
open class SimpleViewHolder<in T, out V>(
    val view: V,
    viewModelStream: PublishRelay<in T>? = null
) : RecyclerView.ViewHolder(view) where V : View, V : ItemView<T> {

    /**
     * null until the first bind, so a click before it sends nothing.
     */
    private var model: T? = null

    init {
        if (viewModelStream != null) {
            // Set once. The model is read at click time, so a recycled holder sends its current
            // model.
            view.setOnClickListener {
                model?.let { viewModelStream.accept(it) }
            }
        }
    }

    fun bindTo(model: T) {
        this.model = model
        view.bindTo(model)
    }

    fun bindTo(model: T, payloads: List<Any>) {
        this.model = model
        view.bindTo(model, payloads)
    }
}
