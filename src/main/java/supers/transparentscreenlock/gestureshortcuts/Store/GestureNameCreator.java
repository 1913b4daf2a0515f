/*
 * Rebuilds GestureName objects from a Parcel. It reads the single key string that writeToParcel
 * wrote and hands it to parseName, so the matching subclass comes back.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator interface implementation for the GestureName class.
 */
final class GestureNameCreator implements Parcelable.Creator<GestureName> {

	/**
	 * Constructs a new GestureName object from data found in the Parcel.
	 */
	public GestureName readGestureName(Parcel parcel) {
		// A malformed string makes parseName throw IllegalArgumentException.
		return GestureName.parseName(parcel.readString());
	}

	public GestureName[] newGestureNameArray(int size) {
		// Every slot in the new array starts out null.
		return new GestureName[size];
	}

	/**
	 * @see Parcelable.Creator#createFromParcel
	 */
	@Override
	public GestureName createFromParcel(Parcel parcel) {
		return readGestureName(parcel);
	}

	/**
	 * @see Parcelable.Creator#newArray
	 */
	@Override
	public GestureName[] newArray(int size) {
		return newGestureNameArray(size);
	}
}
