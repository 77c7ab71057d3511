/*
 * Holds a slider view's state across saves. writeToParcel writes its fields after the base view
 * state, and the Parcel constructor reads them back in the same order. The Parcelable constructor
 * wraps the super state when saving.
 */
package com.dorvatia.rootmasterpro.process;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SliderSavedState extends View.BaseSavedState {

    /**
     * Parcelable requires a static CREATOR field; SliderSavedStateCreator builds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new SliderSavedStateCreator();
    float scale;
    float progress;
    float targetProgress;
    int sizeMode;
    int colorIndex;
    int style;
    int width;
    int height;
    boolean enabled;
    boolean visible;
    boolean pressed;

    /**
     * Reads must follow the write order in writeToParcel exactly: two floats, a byte, a float,
     * five ints, then two bytes. Swapping any two would shift every later value.
     */
    SliderSavedState(Parcel parcel) {
        super(parcel);
        this.progress = parcel.readFloat();
        this.targetProgress = parcel.readFloat();
        this.pressed = parcel.readByte() != 0;
        this.scale = parcel.readFloat();
        this.sizeMode = parcel.readInt();
        this.colorIndex = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.style = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
        // the last byte is always read, but only counts when enabled
        this.visible = parcel.readByte() != 0 && this.enabled;
    }

    SliderSavedState(Parcelable superState) {
        super(superState);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.progress);
        parcel.writeFloat(this.targetProgress);
        parcel.writeByte((byte) (this.pressed ? 1 : 0));
        parcel.writeFloat(this.scale);
        parcel.writeInt(this.sizeMode);
        parcel.writeInt(this.colorIndex);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.style);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
        parcel.writeByte((byte) (this.visible ? 1 : 0));
    }

}
