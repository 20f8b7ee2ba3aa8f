/*
 * Saves and restores the index of the selected open-jaw segment alongside a view's base saved
 * state. The index is written after the superclass data and read back in the same order, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package ru.cyvatix.screen.searchform.openjaw.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class OpenJawViewSavedState extends View.BaseSavedState {

    /**
     * Used by Parcel to rebuild the state, delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<OpenJawViewSavedState> CREATOR = new Parcelable.Creator<OpenJawViewSavedState>() {
        @Override
        public OpenJawViewSavedState createFromParcel(Parcel in) {
            return new OpenJawViewSavedState(in);
        }

        @Override
        public OpenJawViewSavedState[] newArray(int size) {
            return new OpenJawViewSavedState[size];
        }
    };
    private int selectedSegment;

    /**
     * Wraps a super state; selectedSegment stays 0 until setSelectedSegment is called.
     */
    public OpenJawViewSavedState(Parcelable parcel) {
        super(parcel);
    }

    public OpenJawViewSavedState(Parcel in) {
        super(in);
        // Must come after super(in), which reads the base state first.
        selectedSegment = in.readInt();
    }

    public int getSelectedSegment() {
        return selectedSegment;
    }

    public void setSelectedSegment(int selectedSegment) {
        this.selectedSegment = selectedSegment;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedSegment);
    }
}
