/*
 * Builds the rows of a destination picker list and turns taps on them into ViewAction values
 * pushed into the relay passed to the constructor. Either setData overload flattens its inputs
 * into a list of Item rows, and updateData swaps that list in and redraws everything.
 * getItemViewType maps each Item to an int type, onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder fills the city, hotel and point-of-interest rows. Fixed rows (spacer,
 * divider, map point, current location) get any listener when they are inflated and are never
 * bound again.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerView.ViewAction
import com.calbelor.ui.view.CurrentLocationView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Emits DestinationClicked, MapPointClicked or UserLocationClicked into actionRelay; whoever
 * subscribes to that relay receives the user's choice.
 */
class DestinationPickerAdapter(private val actionRelay: PublishRelay<ViewAction>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows for every position; only updateData changes it, and each adapter callback
     * indexes it by position.
     */
    private val data = mutableListOf<Item>()

    /**
     * City and hotel share DestinationViewHolder with one layout, while airport and POI share
     * LocationViewHolder with another, so the bind step decides how each looks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_GROUP_TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.hl_view_dp_list_group_title,
                    parent,
                    false
                ) as TextView
                GroupTitleViewHolder(view)
            }
            TYPE_TOP_DIVIDER -> {
                // Anonymous holders have no fields because onBindViewHolder does nothing for these
                // types.
                object : RecyclerView.ViewHolder(inflateTopDivider(parent)) {}
            }
            TYPE_DIVIDER -> {
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hl_view_dp_list_divider, parent, false)
                ) {}
            }
            TYPE_MY_LOCATION -> {
                object : RecyclerView.ViewHolder(inflateMyLocationView(parent)) {}
            }
            TYPE_MAP_POINT -> {
                object : RecyclerView.ViewHolder(inflateMapPointView(parent)) {}
            }
            TYPE_CITY,
            TYPE_HOTEL -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hl_view_dp_list_item, parent, false)
                DestinationViewHolder(view)
            }
            TYPE_AIRPORT,
            TYPE_POI -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hl_view_dp_list_item_location, parent, false)
                LocationViewHolder(view)
            }
            else -> {
                // Reached only for a type that getItemViewType never returns.
                throw IllegalStateException("invalid destination view type: $viewType")
            }
        }

    private fun inflateTopDivider(parent: ViewGroup): Space {
        // A zero-width Space whose height comes from a dimension resource, giving an empty gap
        // above the first list row.
        return Space(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                0,
                parent.context.resources.getDimensionPixelSize(R.dimen.hl_dp_list_top_offset)
            )
        }
    }

    private fun inflateMyLocationView(parent: ViewGroup): CurrentLocationView {
        return (LayoutInflater.from(parent.context)
            .inflate(R.layout.hl_my_location_dp_list_item, parent, false) as CurrentLocationView)
            .apply {
                // Converts the picked location with toCoordinates and emits UserLocationClicked;
                // it is set once per inflated view, not on every bind.
                locationListener = { location ->
                    actionRelay.accept(
                        ViewAction.UserLocationClicked(location.toCoordinates())
                    )
                }
            }
    }

    private fun inflateMapPointView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.hl_destination_map_point_item, parent, false)
            .apply {
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        actionRelay.accept(ViewAction.MapPointClicked)
                    }
                })
            }
    }

    /**
     * Every Item subtype is matched, so the when needs no else branch.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is Item.TopDividerItem -> TYPE_TOP_DIVIDER
            is Item.MyLocationItem -> TYPE_MY_LOCATION
            is Item.MapPointItem -> TYPE_MAP_POINT
            is Item.DividerItem -> TYPE_DIVIDER
            is Item.GroupTitleItem -> TYPE_GROUP_TITLE
            is Item.DestinationCityItem -> TYPE_CITY
            is Item.DestinationHotelItem -> TYPE_HOTEL
            // Points of interest share one layout but airports get their own view type
            is Item.DestinationPoiItem ->
                if ((data[position] as Item.DestinationPoiItem).data.poiData.isAirport()) {
                    // The type depends on the POI's own data, not on the list it came from; a POI
                    // passed in the pois list that isAirport reports as an airport still gets
                    // TYPE_AIRPORT.
                    TYPE_AIRPORT
                } else {
                    TYPE_POI
                }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the view type rather than the Item; types with no branch (dividers, map
        // point, my location) keep whatever their create step set.
        when (getItemViewType(position)) {
            TYPE_GROUP_TITLE -> {
                val groupTitleHolder = holder as GroupTitleViewHolder
                setUpGroupTitle(groupTitleHolder, (data[position] as Item.GroupTitleItem).titleRes)
            }
            TYPE_CITY -> {
                val destinationHolder = holder as DestinationViewHolder
                setUpCity(destinationHolder, (data[position] as Item.DestinationCityItem).data)
            }
            TYPE_HOTEL -> {
                val destinationHolder = holder as DestinationViewHolder
                setUpHotel(destinationHolder, (data[position] as Item.DestinationHotelItem).data)
            }
            TYPE_AIRPORT, TYPE_POI -> {
                val locationHolder = holder as LocationViewHolder
                setUpPoi(locationHolder, (data[position] as Item.DestinationPoiItem).data)
            }
        }
    }

    private fun setUpGroupTitle(holder: GroupTitleViewHolder, @StringRes titleRes: Int) {
        holder.title.text = holder.title.context.getString(titleRes)
    }

    @SuppressLint("SetTextI18n")
    private fun setUpCity(holder: DestinationViewHolder, destination: DestinationData.City) {
        // Both icons are set on every bind because the same holder may have shown a hotel before
        // being reused for a city.
        holder.iconHotel.visibility = GONE
        holder.iconMarker.visibility = VISIBLE

        // Falls back to the country when parentNames is empty, e.g. name "Paris" with empty
        // parentNames and country "France" gives "Paris, France".
        val parentNames = destination.city.parentNames.takeIf(String::isNotEmpty) ?: destination.city.countryName
        holder.destinationName.text = "${destination.city.name}, $parentNames"
        // A count of 0 hides the line, but the plural text is still set; a count of 12 picks the
        // plural form for 12 and puts 12 into it.
        holder.destinationLocation.visibility = if (destination.hotelsCount != 0) VISIBLE else GONE
        holder.destinationLocation.text =
            holder.itemView.context.resources.getQuantityString(
                R.plurals.hl_hotel_num,
                destination.hotelsCount, destination.hotelsCount
            )

        // The listener is replaced on each bind, so a reused row reports the destination it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionRelay.accept(ViewAction.DestinationClicked(destination))
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setUpHotel(holder: DestinationViewHolder, destination: DestinationData.Hotel) {
        holder.iconHotel.visibility = VISIBLE
        holder.iconMarker.visibility = GONE
        // Shows the hotel's name, with its city beneath; unlike a city row there is no country
        // fallback, so an empty parentNames leaves only the city name.
        holder.destinationName.text = destination.hotel.name
        holder.destinationLocation.text = with(destination.hotel.city) {
            if (parentNames.isNotEmpty())
                "$name, $parentNames"
            else
                name
        }

        holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionRelay.accept(ViewAction.DestinationClicked(destination))
            }
        })
    }

    private fun setUpPoi(holder: LocationViewHolder, destination: DestinationData.Poi) {
        // A null locationName shows as an empty label rather than the text "null".
        holder.locationName.text = destination.locationName ?: ""

        holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionRelay.accept(ViewAction.DestinationClicked(destination))
            }
        })
    }

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the list wholesale and redraws every row; there is no diffing, so each call costs a
     * full rebind.
     */
    private fun updateData(data: List<Item>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Search results, grouped in the fixed order cities, hotels, airports, POIs, with a title row
     * only for a non-empty group. For example, 2 cities, 0 hotels, 1 airport and 0 POIs give 5
     * rows: title, city, city, title, airport.
     */
    fun setData(
        cities: List<DestinationData.City>,
        hotels: List<DestinationData.Hotel>,
        airports: List<DestinationData.Poi>,
        pois: List<DestinationData.Poi>
    ) {
        val data = mutableListOf<Item>()
        if (cities.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_cities))
            data.addAll(cities.map { Item.DestinationCityItem(it) })
        }
        if (hotels.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_hotels))
            data.addAll(hotels.map { Item.DestinationHotelItem(it) })
        }
        if (airports.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_airports))
            data.addAll(airports.map { Item.DestinationPoiItem(it) })
        }
        if (pois.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_pois))
            data.addAll(pois.map { Item.DestinationPoiItem(it) })
        }
        updateData(data)
    }

    fun setData(history: List<DestinationData>, locations: List<DestinationData.City>) {
        // These four fixed rows always come first, so two empty lists still give a 4-row list.
        val data = mutableListOf<Item>(
            Item.TopDividerItem,
            Item.MapPointItem,
            Item.DividerItem,
            Item.MyLocationItem
        )
        // Local cities come before history, each with its own title row and only if the list is
        // non-empty.
        if (locations.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_local))
            data.addAll(locations.map { Item.DestinationCityItem(it) })
        }
        if (history.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_history))
            data.addAll(history.map {
                // Each history entry keeps its own row kind; any DestinationData subtype other
                // than City, Hotel or Poi throws and stops the whole update.
                when (it) {
                    is DestinationData.City -> Item.DestinationCityItem(it)
                    is DestinationData.Hotel -> Item.DestinationHotelItem(it)
                    is DestinationData.Poi -> Item.DestinationPoiItem(it)
                    else -> throw IllegalArgumentException("History item isn't defined")
                }
            })
        }
        updateData(data)
    }

    /**
     * The title TextView is the whole item view, so no child lookup is needed.
     */
    class GroupTitleViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * Child views are looked up once when the holder is created, and every later bind reuses them.
     */
    class DestinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconHotel: View = itemView.findViewById(R.id.ic_hotel)
        val iconMarker: View = itemView.findViewById(R.id.ic_marker)
        val destinationName: TextView = itemView.findViewById(R.id.destination_name)
        val destinationLocation: TextView = itemView.findViewById(R.id.destination_location)
    }

    /**
     * Used for both airport and POI rows, which set only the name label.
     */
    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationName: TextView = itemView.findViewById(R.id.locationName)
    }

    /**
     * Objects serve as single shared markers for the fixed rows, while the data classes carry the
     * payload that onBindViewHolder reads back by position.
     */
    sealed class Item {
        object TopDividerItem : Item()
        object DividerItem : Item()
        object MapPointItem : Item()
        object MyLocationItem : Item()
        data class GroupTitleItem(@StringRes val titleRes: Int) : Item()
        data class DestinationCityItem(val data: DestinationData.City) : Item()
        data class DestinationHotelItem(val data: DestinationData.Hotel) : Item()
        data class DestinationPoiItem(val data: DestinationData.Poi) : Item()
    }

    /**
     * The values only need to be distinct, since they are compared only with each other in the
     * adapter callbacks.
     */
    private companion object {
        const val TYPE_GROUP_TITLE = 1
        const val TYPE_TOP_DIVIDER = 2
        const val TYPE_DIVIDER = 3
        const val TYPE_MY_LOCATION = 4
        const val TYPE_MAP_POINT = 5
        const val TYPE_CITY = 6
        const val TYPE_HOTEL = 7
        const val TYPE_AIRPORT = 8
        const val TYPE_POI = 9
    }
}
