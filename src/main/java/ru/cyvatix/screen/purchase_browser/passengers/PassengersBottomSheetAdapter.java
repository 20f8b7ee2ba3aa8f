/*
 * Shows a list of PersonalInfo records as checkable rows and keeps track of which rows the user
 * has ticked. setPassengers replaces the displayed rows. Each bind fills in the name, an optional
 * document label, a document icon and the checkbox state from the selection list. Tapping a row
 * adds its record to that list or removes it, and getSelectedPassengers hands the list out. The
 * selection is separate from the displayed rows, so replacing the rows does not clear it.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;

public class PassengersBottomSheetAdapter extends RecyclerView.Adapter<PassengersBottomSheetAdapter.PassengerViewHolder> {

	/**
	 * The rows in display order. The position passed to onBindViewHolder indexes this list, and
	 * getItemCount reports its size.
	 */
	private final List<PersonalInfo> passengers = new ArrayList<>();
	/**
	 * Holds the ticked records in the order they were tapped. contains and remove match entries by
	 * PersonalInfo equality, so that equality decides which row counts as selected.
	 */
	private final List<PersonalInfo> selectedPassengers = new ArrayList<>();

	/**
	 * Replaces the contents of the list but keeps the same list object. An empty argument yields
	 * zero rows, and a null argument makes addAll throw NullPointerException.
	 */
	public void setPassengers(List<PersonalInfo> information) {
		passengers.clear();
		passengers.addAll(information);
	}

	/**
	 * Returns the adapter's own live list rather than a copy, so later taps change what the caller
	 * already holds.
	 */
	public List<PersonalInfo> getSelectedPassengers() {
		return selectedPassengers;
	}

	@Override
	public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.passenger_bottom_sheet_item, parent, false);
		return new PassengerViewHolder(view);
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onBindViewHolder(PassengerViewHolder holder, int position) {
		final PersonalInfo info = passengers.get(position);
		// The text is the last name, a space, then the first name. For example, first name "A" and
		// last name "B" show as "B A".
		holder.name.setText(info.getLastName() + " " + info.getFirstName());

		int documentStringId = PersonalInfo.getDocumentStringId(passengers.get(position).getDocumentType());
		// A zero id means the type has no label. The view is set to GONE explicitly, because a
		// recycled row could otherwise keep the previous record's label.
		if (documentStringId != 0) {
			holder.document.setText(documentStringId);
			holder.document.setVisibility(View.VISIBLE);
		} else {
			holder.document.setVisibility(View.GONE);
		}

		// The whole row toggles the checkbox, and the selection follows the box's new state. A
		// recycled row takes its checked state from the current selection on every bind.
		holder.checkBox.setChecked(selectedPassengers.contains(info));
		// The lambda captures this bind's info, and the next bind replaces the listener. A
		// recycled holder therefore never acts on a stale record.
		holder.itemView.setOnClickListener(view -> {
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
			if (holder.checkBox.isChecked()) {
				selectedPassengers.add(info);
			} else {
				selectedPassengers.remove(info);
			}
		});

		holder.icon.setImageResource(getIconForType(info.getDocumentType()));
	}

	@DrawableRes
	private int getIconForType(PersonalInfo.DocumentType documentType) {
		// Switching on a null documentType throws NullPointerException. Any constant not listed
		// falls to the default, which uses the same drawable as TRAVEL_PASSPORT.
		switch (documentType) {
			case PASSPORT:
				return R.drawable.ic_doc_passport;
			case TRAVEL_PASSPORT:
				return R.drawable.ic_doc_travel_passport;
			case BIRTH_CERTIFICATE:
				return R.drawable.ic_doc_birth_cert;
			default:
				return R.drawable.ic_doc_travel_passport;
		}
	}

	@Override
	public int getItemCount() {
		return passengers.size();
	}

	/**
	 * Looks up the four child views once per inflated row, so each bind reuses them instead of
	 * calling findViewById again.
	 */
	public static final class PassengerViewHolder extends RecyclerView.ViewHolder {
		final TextView name;
		final TextView document;
		final CheckBox checkBox;
		final ImageView icon;

		private PassengerViewHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.name);
			document = itemView.findViewById(R.id.document_type);
			checkBox = itemView.findViewById(R.id.checkbox);
			icon = itemView.findViewById(R.id.ivIcon);
		}
	}
}
