/*
 * Forwards a tap on the clear-history row to the adapter's onClearHistorySelected callback through
 * the onSafeClick hook of MonkeySafeClickListener.
 */
package ru.cyvatix.screen.history.view.list

import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener

class ClearHistoryClickListener(
    private val holder: HistoryAdapter.ClearHistoryViewHolder
) : MonkeySafeClickListener() {

    override fun onSafeClick(v: View) {
        holder.adapter.onClearHistorySelected.invoke()
    }
}
