/*
 * Renders the visa-stopover filter as a list row with a switch and a title naming the countries
 * that need a stopover visa. The delegate claims only VisaStopoverFilterItem entries, inflates the
 * shared switch layout and hands each item to its ViewHolder. The holder keeps the bound item and
 * one Rx subscription: row clicks toggle the bound filter, and the filter's observe stream,
 * delivered on the main thread, sets the switch. Each bind and each recycle disposes the previous
 * subscription first.
 */
package ru.cyvatix.screen.filters.ui.visastopover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_filter_switch.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import java.util.Locale

class VisaStopoverFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.VisaStopoverFilterItem, FiltersListItem, VisaStopoverFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_filter_switch, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.VisaStopoverFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.VisaStopoverFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Disposing on recycle means an off-screen holder stops following its old filter's stream, and
     * clicks no longer toggle that filter.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        if (viewHolder is ViewHolder) {
            viewHolder.dispose()
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Null while unbound, so a click that arrives between dispose and the next bind does
         * nothing.
         */
        private var data: FiltersListItem.VisaStopoverFilterItem? = null
        private var disposable: Disposable? = null

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    data?.filter?.toggle()
                }
            })
        }

        fun dispose() {
            disposable?.dispose()
            data = null
        }

        fun bind(data: FiltersListItem.VisaStopoverFilterItem) {
            // Drops the old subscription before the new one, so two filters' streams never both
            // drive one reused switch.
            dispose()
            this.data = data
            setTitle()
            // Only the AVAILABLE state enables the row and switch; any other state disables both.
            setEnabled(data.filter.state == Filter.State.AVAILABLE)
            disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    // The switch's checked state copies isEnabled from each emitted value, not the
                    // state checked when binding.
                    filterSwitch.isChecked = it.isEnabled
                }
        }

        private fun setTitle() {
            // A null item, filter or country list gives an empty list and so an empty country
            // string.
            val countriesList: List<String> =
                data?.filter?.countriesWithStopoverVisa?.mapNotNull { countryCode -> countryNameOf(countryCode) }.orEmpty()
            val resources = itemView.resources
            val comma = resources.getString(R.string.symbol_comma)
            val and = resources.getString(R.string.visa_stop_filter_and)
            val nbspace = resources.getString(R.string.symbol_no_break_space)

            // For [A, B, C]: index 0 gives "A, ", index 1 (size − 2) gives "A, B and" plus a
            // no-break space, index 2 appends "C". For one country size − 2 is −1, so it goes to
            // the else branch unchanged; an empty list gives "".
            val countries = countriesList.foldIndexed("") { i, acc, country ->
                when {
                    i < countriesList.size - 2 -> acc + country + comma + " "
                    i == countriesList.size - 2 -> acc + country + " " + and + nbspace
                    else -> acc + country
                }
            }
            tvTitle.text = resources.getString(R.string.filters_title_without_visa_stops, countries)
        }

        /**
         * Four codes use app string resources; any other code goes through a Locale with empty
         * language and displayCountry in the default locale.
         */
        private fun countryNameOf(countryCode: String) =
            when (countryCode.toUpperCase()) {
                "US" -> itemView.resources.getString(R.string.visa_stop_filter_country_us)
                "CA" -> itemView.resources.getString(R.string.visa_stop_filter_country_ca)
                "AU" -> itemView.resources.getString(R.string.visa_stop_filter_country_au)
                "GB" -> itemView.resources.getString(R.string.visa_stop_filter_country_gb)
                else -> Locale("", countryCode).displayCountry
            }

        /**
         * The row and its switch are set together so they never differ in enabled state.
         */
        private fun setEnabled(isEnabled: Boolean) {
            itemView.isEnabled = isEnabled
            filterSwitch.isEnabled = isEnabled
        }

    }
}
