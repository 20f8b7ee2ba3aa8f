package com.calbelor.ui.view.recycler.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calbelor.ui.view.recycler.ItemView;
import com.calbelor.ui.view.recycler.SimpleViewHolder;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

/**
 * Delegate for one item type of a list of any items: it creates the item's view, wraps it in a
 * {@link SimpleViewHolder} and binds the item to it. With a clicks relay, a click on a row sends its
 * item there. Written in Java so that Kotlin subclasses may take the item of
 * {@link #isForViewType(Object)} as nullable or not.
 */
public abstract class BaseAdapterDelegate<T, V extends View & ItemView<T>>
        extends AbsListItemAdapterDelegate<T, Object, SimpleViewHolder<T, V>> {

    /**
     * null makes the rows not clickable.
     */
    private final PublishRelay<T> clicksRelay;

    public BaseAdapterDelegate() {
        this(null);
    }

    public BaseAdapterDelegate(PublishRelay<T> clicksRelay) {
        this.clicksRelay = clicksRelay;
    }

    /**
     * Decides by the item alone. The list and the position are ignored.
     */
    protected abstract boolean isForViewType(Object item);

    protected abstract V createView(ViewGroup parent);

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List<Object> items, int position) {
        return isForViewType(item);
    }

    @NonNull
    @Override
    public SimpleViewHolder<T, V> onCreateViewHolder(@NonNull ViewGroup parent) {
        // All holders of this delegate share the one relay.
        return new SimpleViewHolder<>(createView(parent), clicksRelay);
    }

    @Override
    protected void onBindViewHolder(@NonNull T item, @NonNull SimpleViewHolder<T, V> holder, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, and the ItemView default turns that into
        // bindTo(model).
        holder.bindTo(item, payloads);
    }
}
