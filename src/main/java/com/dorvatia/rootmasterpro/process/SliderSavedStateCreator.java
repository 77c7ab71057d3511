/*
 * Rebuilds SliderSavedState objects from a Parcel and makes arrays of them, as the
 * Parcelable.Creator contract requires.
 */
package com.dorvatia.rootmasterpro.process;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of SliderSavedState.
 */
final class SliderSavedStateCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel parcel) {
        return new SliderSavedState(parcel);
    }

    public Object[] newArray(int size) {
        return new SliderSavedState[size];
    }
}
