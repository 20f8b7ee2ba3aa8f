/*
 * Shows a place search screen: the user types into an autocomplete header and picks a result from
 * a list. onCreate injects the presenter through Dagger and then passes the fragment arguments to
 * it. The picker type read from those arguments also sets the title, the hint and the tablet
 * background. onViewCreated chooses a phone or tablet header, routes text changes to the presenter
 * and builds the list with an adapter that also holds the presenter. The presenter then sends
 * results back through the two update methods, which draw on that adapter.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.hideKeyboard

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.dependency.DaggerSelectAirportComponent
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.SelectAirportAdapter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.ZoneDecorator
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils

class SelectAirportFragment : BaseMvpFragment<SelectAirportMvpView, SelectAirportPresenter>(), SelectAirportMvpView {

    private var pickerType: Int = 0

    private lateinit var selectAirportAdapter: SelectAirportAdapter
    private lateinit var autocompleteView: AutocompleteView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not recreated on configuration changes, so onCreate, and with it
        // injection and argument loading, runs once per instance and the presenter and pickerType
        // survive rotation.
        retainInstance = true
        // The whole activity window neither resizes nor pans when the keyboard opens, so the list
        // keeps its layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Must run before loadArgs, because loadArgs calls setters on the presenter assigned here.
        inject()
        loadArgs()
    }

    private fun inject() {
        presenter = DaggerSelectAirportComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .getSelectAirportPresenter()
    }

    override fun createPresenter(): SelectAirportPresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_airport_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tablet header also gets a picker-specific background and a title. If the found view
        // is not an AutocompleteTabletView, the safe cast yields null and initBackground changes
        // nothing.
        if (isTablet) {
            autocompleteView = view.findViewById(R.id.select_airport_tablet_header)
            initBackground(autocompleteView as? AutocompleteTabletView, pickerType)
            setTitle(chooseTitle())
        } else {
            autocompleteView = view.findViewById(R.id.autocompletePhoneView)
        }
        // The hint checks for a tablet through AndroidUtils rather than the isTablet property used
        // just above.
        autocompleteView.setHintText(makeHintText())
        // A bound method reference, so every text change in the header goes straight to this
        // presenter instance.
        autocompleteView.onSearchTextChanged = presenter::onSearchTextChanged
        setUpViews(view)
    }

    /**
     * For example, pickerType 302 gives the origin string, 301 the destination string, and 0 (no
     * arguments) the city string.
     */
    private fun chooseTitle(): String {
        // 301 picks the destination, 302 the origin
        val res = when (pickerType) {
            302 -> R.string.hint_text_origin
            301 -> R.string.hint_text_destination
            else -> R.string.hint_text_price_map_city
        }

        return getString(res)
    }

    /**
     * On a tablet with pickerType 302, createPlacesTypesString gives something like "airport or
     * city", and that is filled into the hint_text_tablet format. On a phone the hint equals the
     * title.
     */
    private fun makeHintText(): String {
        return if (AndroidUtils.isTablet(requireActivity())) {
            getString(
                R.string.hint_text_tablet,
                createPlacesTypesString(getString(R.string.hint_text_country_vi))
            )
        } else {
            chooseTitle()
        }
    }

    override fun showErrorLoadingToast(throwable: Throwable) {
        Toasts.showErrorLoading(activity, throwable)
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    /**
     * Skipped once the fragment is detached, since activity is then null.
     */
    override fun hideKeyboard() {
        if (activity != null) {
            autocompleteView.hideKeyboard()
            autocompleteView.clearFocus()
        }
    }

    /**
     * Clears any highlight, lets the adapter animate the new list and jumps back to the first row
     * so new results start at the top.
     */
    override fun updateItemsWithAnimation(autocompleteItems: List<AutocompleteItem>, appearWithMovableAnimation: Boolean) {
        selectAirportAdapter.setHighlightedString("")
        selectAirportAdapter.swapItems(autocompleteItems, appearWithMovableAnimation)
        view!!.findViewById<RecyclerView>(R.id.rvSelectedAirport).scrollToPosition(0)
    }

    /**
     * Highlights the typed text in each row and rebinds the whole list with no item animations.
     */
    override fun updateItemsWithoutAnimation(autocompleteItems: List<AutocompleteItem>, text: String) {
        selectAirportAdapter.setItems(autocompleteItems)
        selectAirportAdapter.setHighlightedString(text)
        selectAirportAdapter.notifyDataSetChanged()
    }

    /**
     * An open dialog is closed first and the back press is consumed. Only when no dialog is
     * showing does the base class handle it.
     */
    override fun onBackPressed(): Boolean {
        return if (dialogIsVisible()) {
            dismissDialog()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun showProgressDialog() {
        val dialog = ProgressDialogWindow()
        // Non-cancelable, so the dialog cannot be closed by touch; only onBackPressed above or the
        // presenter can remove it.
        dialog.isCancelable = false

        createDialog(dialog)
    }

    private fun loadArgs() {
        val args = arguments
        // Without arguments, pickerType stays 0 and none of the presenter setters run.
        if (args != null) {
            pickerType = args.getInt(EXTRA_PICKER_TYPE)
            presenter.setPickerType(pickerType)
            presenter.setPlacesType(args.getStringArray(EXTRA_SEARCH_TYPES))
            presenter.setRequestCode(args.getString(EXTRA_REQUEST_CODE))
        }
    }

    /**
     * For 301 the parts are airport, city and country. Index 0 gets a comma, index 1 (size - 2)
     * gets the "or" separator and index 2 (size - 1) gets nothing, which reads "airport, city or
     * country". A single entry matches size - 1 and gets no separator.
     */
    private fun createPlacesTypesString(countryType: String): String {
        val types = when (pickerType) {
            302 -> listOf("airport", "city")
            301 -> listOf("airport", "city", "country")
            else -> listOf("city")
        }

        val result = StringBuilder()
        types.map {
            when (it) {
                "city" -> getString(R.string.hint_text_city)
                "country" -> countryType
                else -> getString(R.string.hint_text_airport)
            }
        }.forEachIndexed { index, s ->
            result.append(s)

            when (index) {
                types.size - 1 -> Unit // do nothing
                types.size - 2 -> result.append(" ").append(getString(R.string.or_separator)).append(" ")
                else -> result.append(getString(R.string.symbol_comma)).append(" ")
            }
        }

        return result.toString()
    }

    private fun setUpViews(v: View) {
        view!!.findViewById<RecyclerView>(R.id.rvSelectedAirport).apply {
            this.setHasFixedSize(false)
            // Any touch on the list hides the keyboard. Returning false lets the list still scroll
            // and handle clicks.
            this.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    autocompleteView.hideKeyboard()
                    autocompleteView.clearFocus()
                    return false
                }

            })

            if (activity != null) {
                this.addItemDecoration(
                    ZoneDecorator(
                        activity!!, R.color.select_airport_item_divider, 0f,
                        resources.getDimensionPixelSize(R.dimen.thin_divider)
                    )
                )
            }
            this.layoutManager = LinearLayoutManager(context)
        }

        //focus on editText
        val vto = v.viewTreeObserver
        // The listener removes itself on its first call, so focus is requested only once, after
        // the views have been laid out.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)

                autocompleteView.focusOnEditText()
            }
        })

        // The update methods depend on selectAirportAdapter, which is first assigned here.
        createRecyclerViewAdapter()
    }

    private fun createRecyclerViewAdapter() {
        selectAirportAdapter = SelectAirportAdapter(presenter)
        view!!.findViewById<RecyclerView>(R.id.rvSelectedAirport).adapter = selectAirportAdapter
    }

    /**
     * Only 302 (origin) gets the departure art; every other picker type, including 0, gets the
     * arrival art.
     */
    private fun initBackground(
        autocompleteTabletView: AutocompleteTabletView?,
        pickerType: Int
    ) {
        // origin picker shows departure, every other picker arrival
        when (pickerType) {
            302 -> {
                autocompleteTabletView?.setBackgroundResource(R.drawable.tablet_overlay_departure)
                autocompleteTabletView?.setBackgroundIconResource(R.drawable.ic_departure)
            }
            else -> {
                autocompleteTabletView?.setBackgroundResource(R.drawable.tablet_overlay_arrival)
                autocompleteTabletView?.setBackgroundIconResource(R.drawable.ic_arrival)
            }
        }
    }

    companion object {
        private const val EXTRA_REQUEST_CODE: String = "extra_request_code"
        private const val EXTRA_PICKER_TYPE: String = "extra_picker_type"
        private const val EXTRA_SEARCH_TYPES: String = "extra_search_types"

        /**
         * The only way to set the arguments, because the keys are private. requestCode may be
         * null, and loadArgs passes it on as read.
         */
        fun newInstance(pickerType: Int, placesTypes: Array<String>, requestCode: String?): SelectAirportFragment {
            return SelectAirportFragment().apply {
                arguments = bundleOf(
                    EXTRA_PICKER_TYPE to pickerType,
                    EXTRA_REQUEST_CODE to requestCode,
                    EXTRA_SEARCH_TYPES to placesTypes
                )
            }
        }
    }
}
