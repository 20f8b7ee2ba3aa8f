package ru.cyvatix.screen.documents.nationalityPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * Bottom-sheet list of countries for the nationality of a document; a tap reports the country and
 * closes the sheet. Same form as DocumentTypePickerFragment, whose list layouts it shares.
 */
class NationalityPickerFragment : BaseFragment() {

    private lateinit var countries: List<Country>
    private lateinit var onNationalitySelected: (Country) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list and the callback live only in this instance, so it is kept across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_document_type_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the system after the process was killed, the picker has neither the list
        // nor the callback, so it removes itself instead of showing a list that reports to no one.
        if (!::countries.isInitialized) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        checkNotNull(requireView().findViewById<RecyclerView>(R.id.recyclerView)!!).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CountriesAdapter(countries) { country ->
                onNationalitySelected(country)
                baseActivity.onBackPressed()
            }
        }
    }

    private class CountriesAdapter(
        private val countries: List<Country>,
        private val onItemClick: (Country) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = countries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_document_type, parent, false)
            return object : RecyclerView.ViewHolder(itemView) {}.apply {
                itemView.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClick(countries[position])
                        }
                    }
                })
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            checkNotNull(holder.itemView.findViewById<TextView>(R.id.textView)!!).text = countries[position].name
        }
    }

    companion object {
        fun create(countries: List<Country>, onNationalitySelected: (Country) -> Unit): NationalityPickerFragment {
            return NationalityPickerFragment().apply {
                this.countries = countries
                this.onNationalitySelected = onNationalitySelected
            }
        }
    }
}
