/*
 * Carries the search form's selected page and a flag for whether passengers and trip class are
 * open through Android view state saving, on top of the superclass state. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, after the super state.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SearchViewSavedState extends View.BaseSavedState {

    public static final Creator<SearchViewSavedState> CREATOR = new Creator<SearchViewSavedState>() {
        @Override
        public SearchViewSavedState createFromParcel(Parcel in) {
            return new SearchViewSavedState(in);
        }

        @Override
        public SearchViewSavedState[] newArray(int size) {
            return new SearchViewSavedState[size];
        }
    };

    private int selectedPage;
    private boolean isPassengersAndTripClassOpen;

    /**
     * Used when saving: the page starts at 0 and the flag at false until the setters fill them.
     */
    public SearchViewSavedState(Parcelable parcel) {
        super(parcel);
    }

    public SearchViewSavedState(Parcel source) {
        super(source);
        selectedPage = source.readInt();
        // The flag travels as an int, and any value other than 1 reads back as false.
        isPassengersAndTripClassOpen = source.readInt() == 1;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    public boolean isPassengersAndTripClassOpen() {
        return isPassengersAndTripClassOpen;
    }

    public void setPassengersAndTripClassOpen(boolean passengersAndTripClassOpen) {
        isPassengersAndTripClassOpen = passengersAndTripClassOpen;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedPage);
        // The order must mirror the Parcel constructor: the page first, then the flag written as 1
        // or 0.
        out.writeInt(isPassengersAndTripClassOpen ? 1 : 0);
    }
}
