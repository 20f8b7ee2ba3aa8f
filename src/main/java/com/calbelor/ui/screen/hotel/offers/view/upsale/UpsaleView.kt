package com.calbelor.ui.screen.hotel.offers.view.upsale

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calbelor.ui.screen.hotel.upsaleTitle
import com.calbelor.ui.view.CheckableTextView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * One checkable row per upsale, titled with what it adds and its extra price. Checking or
 * unchecking a row reports its upsale through [observeCheckedChanges].
 */
class UpsaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A publish relay replays nothing: changes before subscribing are lost.
     */
    private val checkedChanges = PublishRelay.create<UpsaleModel>()

    init {
        orientation = VERTICAL
    }

    fun bindTo(model: UpsaleViewModel) {
        // Rows are rebuilt on every bind, so a row never keeps the listener of an earlier model.
        removeAllViews()
        isVisible = model.items.isNotEmpty()
        model.items.forEach { upsale ->
            addView(CheckableTextView(context).apply {
                setText(upsaleText(upsale))
                isChecked = upsale.enableUpsale
                // A row is disabled only when it is neither a base option nor applied now.
                isEnabled = upsale.isBaseOption || upsale.enableUpsale
                // Reports the upsale as bound. Its enableUpsale is the state before the tap, not
                // the new one.
                onCheckedChange { checkedChanges.accept(upsale) }
            })
        }
    }

    fun observeCheckedChanges(): Observable<UpsaleModel> = checkedChanges

    private fun upsaleText(upsale: UpsaleModel): String {
        val title = when (upsale) {
            is UpsaleModel.MealTypeUpsaleModel -> context.getString(upsale.mealType.upsaleTitle(upsale.refundable))
            is UpsaleModel.BedTypeUpsaleModel -> context.getString(upsale.bedType.upsaleTitle())
        }
        // Example: a price string "12 €" gives "<title> +12 €"; the plus is added here.
        return "$title +${upsale.upsalePrice}"
    }
}
