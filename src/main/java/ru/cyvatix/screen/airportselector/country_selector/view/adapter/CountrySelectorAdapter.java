/*
 * RecyclerView adapter that passes view-type lookup, holder creation and binding to an
 * AdapterDelegatesManager holding a header delegate and a city delegate. Each call hands over the
 * whole item list plus a position, so each delegate can decide which items it handles.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;

public class CountrySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Starts empty, so getItemCount returns 0 until setAdapterItems is called.
	 */
	private List<CountryItem> items = new ArrayList<>();
	private AdapterDelegatesManager<List<CountryItem>> delegatesManager;

	public CountrySelectorAdapter() {
		delegatesManager = new AdapterDelegatesManager<>();
		// Each added delegate receives its own view type, which is how getItemViewType and
		// onCreateViewHolder stay in step.
		delegatesManager.addDelegate(new HeaderCountryDelegate())
				.addDelegate(new CityItemDelegate());
	}

	/**
	 * Keeps the caller's list reference and sends no notify call, so the list on screen changes
	 * only after the caller triggers one.
	 */
	public void setAdapterItems(List<CountryItem> items) {
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		return delegatesManager.getItemViewType(items, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		delegatesManager.onBindViewHolder(items, position, holder);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
