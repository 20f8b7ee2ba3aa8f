package ru.cyvatix.screen.offers.presentation.adapter

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.screen.offers.presentation.OffersView
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

class AllOffersAdapter(
    viewActions: PublishRelay<OffersView.Action>
) : AsyncListDifferDelegationAdapter<OffersListItem>(AllOffersAdapterItemCallback()) {

    /**
     * One animator for the whole adapter. Every placeholder shimmer shares it, so all pulse in
     * step. It starts at construction and loops while the adapter is attached to a list, each
     * cycle running 0 to 1 over 1600 ms.
     */
    private val shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1600L
        start()
    }

    /**
     * Each delegate claims one OffersListItem subtype in isForViewType.
     */
    init {
        delegatesManager.addDelegate(OffersFiltersAdapterDelegate(viewActions))
        delegatesManager.addDelegate(OffersRoundTripAdapterDelegate(viewActions))
        delegatesManager.addDelegate(OffersOneWayAdapterDelegate(viewActions))
        delegatesManager.addDelegate(OffersPlaceholderAdapterDelegate(shimmerAnimator))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!shimmerAnimator.isStarted) shimmerAnimator.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        shimmerAnimator.cancel()
    }
}
