package com.ixdelia.feature.featureflags

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the feature flags, one switch each; toggling a switch hands the flag's id and new state to
 * [onFlagToggled]. Overridden flags are shown in bold.
 */
class FeatureFlagsAdapter(
    private val onFlagToggled: (id: String, isEnabled: Boolean) -> Unit
) : RecyclerView.Adapter<FeatureFlagsAdapter.ViewHolder>() {

    private var items: List<FeatureFlagViewModel> = emptyList()

    fun setData(items: List<FeatureFlagViewModel>) {
        this.items = items
        // The whole list is replaced, so every row is rebound without diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feature_flag, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * checkNotNull fails when the holder is created if item_feature_flag lacks one of these
         * views, not later at bind time.
         */
        private val idView: TextView = checkNotNull(itemView.findViewById(R.id.flagIdView))
        private val descriptionView: TextView = checkNotNull(itemView.findViewById(R.id.flagDescriptionView))
        private val switchView: CompoundButton = checkNotNull(itemView.findViewById(R.id.flagSwitchView))

        fun bind(item: FeatureFlagViewModel) {
            idView.text = item.id
            // The typeface is set both ways, because a recycled row may still be bold from an
            // earlier flag.
            idView.setTypeface(null, if (item.isOverridden) Typeface.BOLD else Typeface.NORMAL)
            descriptionView.text = item.description
            // The listener is dropped while the state is set, so binding does not count as a toggle.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = item.isEnabled
            // The listener captures this item, so it is replaced on every bind to report the right
            // id for the row.
            switchView.setOnCheckedChangeListener { _, isChecked -> onFlagToggled(item.id, isChecked) }
        }
    }
}
