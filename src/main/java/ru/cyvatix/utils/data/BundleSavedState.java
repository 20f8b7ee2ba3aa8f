/*
 * Carries an arbitrary Bundle inside a view's saved state, next to the superclass state. Saving
 * wraps the parent state with the Parcelable constructor and then sets the bundle; restoring goes
 * through CREATOR and the Parcel constructor.
 */
package ru.cyvatix.utils.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class BundleSavedState extends View.BaseSavedState {

	private Bundle mSavedBundle;

	public static final Parcelable.Creator<BundleSavedState> CREATOR = new Parcelable.Creator<BundleSavedState>() {
		@Override
		public BundleSavedState createFromParcel(Parcel source) {
			return new BundleSavedState(source);
		}

		@Override
		public BundleSavedState[] newArray(int size) {
			return new BundleSavedState[size];
		}
	};

	public BundleSavedState(Parcelable superState) {
		super(superState);

	}

	public BundleSavedState(Parcel source) {
		super(source);
		// Reads the bundle after the superclass fields, matching the order in which writeToParcel
		// writes them.
		mSavedBundle = source.readBundle(getClass().getClassLoader());
	}

	public Bundle getSavedBundle() {
		return mSavedBundle;
	}

	public void setSavedBundle(Bundle mSavedBundle) {
		this.mSavedBundle = mSavedBundle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeBundle(mSavedBundle);
	}
}
